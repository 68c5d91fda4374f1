/*
 * Runs the login screens' calls: requesting a code, logging in, and resetting or setting a
 * password. Each method passes its map to a lazily created model, subscribes through HttpManager,
 * and sends the result to the matching view callback. Results are forwarded only while a view is
 * attached. A successful login also posts a LoginSuccessEvent on the default EventBus, whether or
 * not a view is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.events.LoginSuccessEvent;
import com.welvenix.funopenblindbox.listener.LoginContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.ILoginModel;
import com.welvenix.funopenblindbox.mvp.model.LonginModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Created by whichever method runs first, then reused by all four.
     */
    private ILoginModel model;

    @Override
    public void onGetcode(Map<String,Object> map) {
        // The if guards only this assignment; the subscribe below runs on every call.
        if (model==null)
           model=new LonginModel();
            HttpManager.getInstance().subscribe(model.getcode(map), new BaseObserver<Object>() {
                @Override
                protected void onFailure(int code, String msg) {
                    // Results and failures are dropped when no view is attached.
                    if (isViewAttached()){
                        baseMvpView.onFailure(code,msg);
                    }
                }

                @Override
                public void onSuccess(Object data, String msg) {
                    if (isViewAttached()){
                        baseMvpView.onGetcodeSuccess(data);
                    }
                }
            });
        }


    @Override
    public void onIndex(Map<String,Object> map) {
        if (model==null)
            model=new LonginModel();
        // Login; the response is parsed as LoginData.
        HttpManager.getInstance().subscribe(model.index(map), new BaseObserver<LoginData>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(LoginData data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onIndexSuccess(data);
                }
                // Posted even with no view attached, so other EventBus subscribers still learn of
                // the login.
                EventBus.getDefault().post(new LoginSuccessEvent());
            }
        });
    }

    @Override
    public void onResetPwd(Map<String,Object> map) {
        if (model==null)
            model=new LonginModel();
        // The reset result is passed through as a plain Object.
        HttpManager.getInstance().subscribe(model.resetPwd(map), new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                  baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onResetPwdSuccess(data);
                }
            }
        });

    }

    @Override
    public void onSetPwd(Map<String,Object> map) {
        if (model==null)
            model=new LonginModel();
        // The set-password result is passed through as a plain Object.
        HttpManager.getInstance().subscribe(model.setPwd(map), new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                baseMvpView.onFailure(code,msg);
            }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onSetPwdSuccess(data);
                }

            }
        });
    }
}
