/*
 * Sends a resolve request for goods. It passes the map to a lazily created model, subscribes
 * through HttpManager, and reports success data or the failure code and message to the view, only
 * while one is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.listener.ResolveContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.ResolveModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class ResolvePresenter extends ResolveContract.Presenter {
    /**
     * Created on the first onResolve call and reused afterwards.
     */
    private ResolveModel model;
    @Override
    public void onResolve(Map<String, Object> map) {
        if (model==null)
            model=new ResolveModel();
        // The result is passed to onResolveSuccess as a plain Object.
        HttpManager.getInstance().subscribe(model.resolveGoods(map), new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onResolveSuccess(data);
                }
            }
        });
    }
}
