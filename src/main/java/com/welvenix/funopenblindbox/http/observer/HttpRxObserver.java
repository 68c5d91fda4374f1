/*
 * Adapts an RxJava observer to three abstract callbacks, passing each result or error with the
 * request tag and converting errors into ApiException first. It keeps the Disposable from
 * onSubscribe so that cancel can stop the stream. onError, onComplete and cancel all set a done
 * flag.
 */
package com.welvenix.funopenblindbox.http.observer;

import com.welvenix.funopenblindbox.api.exception.ApiException;
import com.welvenix.funopenblindbox.api.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one ApiClient request, reporting under its tag. It counts as disposed once the
 * stream has ended or was cancelled.
 */
public abstract class HttpRxObserver<T> implements Observer<T> {

    private final String mTag;
    private Disposable mDisposable;
    /**
     * onNext leaves mDone unset, since a stream may emit before it ends.
     */
    private boolean mDone;

    public HttpRxObserver(String requestTag) {
        mTag = requestTag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t, mTag);
    }

    @Override
    public void onError(Throwable e) {
        mDone = true;
        onError(ExceptionEngine.handleException(e), mTag);
    }

    @Override
    public void onComplete() {
        mDone = true;
    }

    public boolean isDisposed() {
        // Before onSubscribe, mDisposable is null, so only mDone decides the result.
        return mDone || (mDisposable != null && mDisposable.isDisposed());
    }

    /**
     * Cancels the request; no callback follows.
     */
    public void cancel() {
        mDone = true;
        // If cancel runs before subscription there is nothing to dispose, but mDone already makes
        // isDisposed report true.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    protected abstract void onError(ApiException e, String requestTag);

    protected abstract void onStart(Disposable d);

    protected abstract void onSuccess(T response, String requestTag);
}
