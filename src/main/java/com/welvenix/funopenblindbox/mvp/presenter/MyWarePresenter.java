/*
 * Fetches user info. It passes the map to a lazily created model, subscribes through HttpManager,
 * and forwards either the UserInfoDate or the failure code and message to the view, only while one
 * is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.MyWareContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.IUserInfoModel;
import com.welvenix.funopenblindbox.mvp.model.MvpUsreInfoModle;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class MyWarePresenter extends MyWareContract.Presenter {
    /**
     * Created on the first onGetUserInfo call and reused afterwards.
     */
    private IUserInfoModel model;
    @Override
    public void onGetUserInfo(Map<String, Object> map) {
        if (model==null)
            model=new MvpUsreInfoModle();
        // Failures go to onFailure and success goes to onGetUserInfoSuccess; nothing is delivered
        // if the view has detached.
        HttpManager.getInstance().subscribe(model.getUserInfo(map), new BaseObserver<UserInfoDate>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(UserInfoDate data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetUserInfoSuccess(data);
                }
            }
        });
    }
}
