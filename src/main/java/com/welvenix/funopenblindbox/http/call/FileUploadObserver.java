/*
 * Adapts an RxJava DefaultObserver to upload callbacks: each emitted item goes to onUpLoadSuccess,
 * errors go to onUpLoadFail, and byte counts become a percentage for onProgress.
 */
package com.welvenix.funopenblindbox.http.call;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T>{

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onComplete() {
    }
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplies in long before dividing, so 512 of 2048 bytes gives 51200 / 2048 = 25.
        onProgress((int) (100 * bytesWritten / contentLength));
    }
}
