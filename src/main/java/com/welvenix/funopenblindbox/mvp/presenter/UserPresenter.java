/*
 * Covers the account calls of the user screens: fetching user info, logging out, a quest request,
 * authentication and account cancellation. userInfoModel and logoutModel each serve one method,
 * while questModel is shared by the last three, so each of those three creates it when null.
 * Results go to the view only while it is attached, and failures go to onFailure. Account
 * cancellation is the one case that also shows the server message as a toast.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.UserInfoContract;
import com.welvenix.funopenblindbox.mvp.model.IUserInfoModel;
import com.welvenix.funopenblindbox.mvp.model.LogoutModel;
import com.welvenix.funopenblindbox.mvp.model.MvpUsreInfoModle;
import com.welvenix.funopenblindbox.mvp.model.QuestModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.Map;

public class UserPresenter extends UserInfoContract.Presenter {

    /**
     * Typed as the interface and filled with MvpUsreInfoModle on first use.
     */
    private IUserInfoModel userInfoModel;
    private LogoutModel logoutModel;
    /**
     * Shared by onGetQuest, onGetAuthentication and onGetAccountCancel; whichever runs first
     * creates it.
     */
    private QuestModel questModel;


    @Override
    public void ongetUserInfo(Map<String, Object> params) {
        if (userInfoModel==null)userInfoModel = new MvpUsreInfoModle();
        HttpManager.getInstance().subscribe(userInfoModel.getUserInfo(params),new BaseObserver<UserInfoDate>() {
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

    @Override
    public void onGetLogout(Map<String, Object> params) {
        if (logoutModel==null)logoutModel = new LogoutModel();
        // The logout reply is typed as Object and passed on without inspection.
        HttpManager.getInstance().subscribe(logoutModel.getLogout(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object t, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetLogoutSuccess(t);
                }
            }
        });
    }

    @Override
    public void onGetQuest(Map<String, Object> params) {
        if (questModel==null)questModel = new QuestModel();
        HttpManager.getInstance().subscribe(questModel.getQuest(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object t, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetQuestSuccess(t);
                }
            }
        });
    }

    @Override
    public void onGetAuthentication(Map<String, Object> params) {
        if (questModel==null)questModel = new QuestModel();
        // Authentication uses questModel rather than a model of its own, so it shares the instance
        // created by onGetQuest or onGetAccountCancel if either ran first.
        HttpManager.getInstance().subscribe(questModel.getAuthentication(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object t, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGetAuthenticationSuccess(t);
                }
            }
        });
    }

    @Override
    public void onGetAccountCancel(Map<String, Object> params) {
        if (questModel==null)questModel = new QuestModel();
        // Cancellation failures are not toasted; only onFailure on an attached view sees them.
        HttpManager.getInstance().subscribe(questModel.getAccountCancel(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object t, String msg) {
                // The toast runs before the attach check, so the server message is shown even when
                // no view is attached to receive the result.
                ToastUtils.show(msg);
                if (isViewAttached()){
                    baseMvpView.onGetAccountCancelSuccess(t);
                }
            }
        });
    }
}
