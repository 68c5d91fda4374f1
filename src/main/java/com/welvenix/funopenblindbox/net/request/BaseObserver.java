package com.welvenix.funopenblindbox.net.request;

import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Splits a BaseResponse into onSuccess (code 0, data may be null) and onFailure (the server's code
 * and message unchanged). A thrown error gives its HTTP status, or -1, with the error's message.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(T data, String msg);

    protected abstract void onFailure(int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onFailure(code, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
