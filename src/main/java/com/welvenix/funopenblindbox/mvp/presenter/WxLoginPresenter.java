/*
 * Drives the Wx login steps. One call returns LoginData through BaseObserver, and the other
 * fetches Wx user info with a plain RxJava Observer. Both share one WxLoginModel created by
 * whichever call runs first. Results and errors reach the view only while it is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.entity.WxInfoBean;
import com.welvenix.funopenblindbox.listener.WxLoginContract;
import com.welvenix.funopenblindbox.mvp.model.WxLoginModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WxLoginPresenter extends WxLoginContract.Presenter {

    private WxLoginModel wxLoginModel;

    @Override
    public void onGetMyCallBackInfo(Map<String, Object> params) {
        if (wxLoginModel==null)wxLoginModel  = new WxLoginModel();
        HttpManager.getInstance().subscribe(wxLoginModel.getMyCallBackInfo(params),new BaseObserver<LoginData>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(LoginData loginData, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetMyCallBackSuccess(loginData);
                }
            }
        });
    }

    @Override
    public void onGetWxInfo(Map<String, Object> params) {
        if (wxLoginModel==null)wxLoginModel  = new WxLoginModel();
        // A plain Observer is used here instead of BaseObserver, so the four Observer callbacks
        // are implemented directly and errors arrive as a Throwable.
        HttpManager.getInstance().subscribe(wxLoginModel.getWxInfoResult(params),new Observer<WxInfoBean>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WxInfoBean wxInfoBean) {
                if (isViewAttached()){
                    baseMvpView.onGetWxInfoSuccess(wxInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable carries no server code, so -1 is sent in its place; getMessage may
                // return null, and that value is passed on unchanged.
                String msg = e.getMessage();
                if (isViewAttached()){
                    baseMvpView.onFailure(-1,msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
