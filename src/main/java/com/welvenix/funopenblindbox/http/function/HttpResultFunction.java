/*
 * Replaces any upstream Throwable with an error Observable carrying ExceptionEngine's converted
 * exception, matching the function shape that onErrorResumeNext takes.
 */
package com.welvenix.funopenblindbox.http.function;

import com.welvenix.funopenblindbox.api.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 网络异常处理
 */
public class HttpResultFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
