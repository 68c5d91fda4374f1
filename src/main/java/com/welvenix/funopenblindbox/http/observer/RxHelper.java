package com.welvenix.funopenblindbox.http.observer;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenix.funopenblindbox.http.function.HttpResultFunction;
import com.welvenix.funopenblindbox.http.function.ServerResultFunction;
import com.welvenix.funopenblindbox.http.retrofit.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Joins an ApiClient request to its result checks and the activity's lifecycle.
 */
public class RxHelper {

    /**
     * Emits the data text of a successful reply (see ServerResultFunction) or fails with an
     * ApiException. Runs on the io scheduler, delivers on the main thread, and ends at the given
     * activity event (no binding when activity is null).
     */
    public static Observable<Object> bindToLifecycle(Observable<BaseResult> apiObservable,
                                                     RxAppCompatActivity activity, ActivityEvent event, String tag) {
        Observable<Object> observable = apiObservable
                .map(new ServerResultFunction(tag))
                .onErrorResumeNext(new HttpResultFunction<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (activity != null) {
            observable = observable.compose(activity.<Object>bindUntilEvent(event));
        }
        return observable;
    }
}
