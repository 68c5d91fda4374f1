/*
 * Loads text content for five web pages (rules, problems, privacy, agreement and contact), each
 * fetched as a String through one WebModel created on first use. All five success callbacks report
 * through onLookRuleSuccess, so the view receives every page through that single method and has to
 * know which request it made to tell the results apart. Failures from any of them go to onFailure,
 * and nothing reaches the view once it is detached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.listener.WebContract;
import com.welvenix.funopenblindbox.mvp.model.IWebModel;
import com.welvenix.funopenblindbox.mvp.model.WebModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class WebPresenter extends WebContract.Presenter {

    /**
     * Declared as IWebModel and always filled with WebModel; every method checks for null because
     * any of the five may be called first.
     */
    private IWebModel webModel;

    @Override
    public void onLookRule(Map<String, Object> params) {
        if (webModel==null)webModel = new WebModel();
        // The reply body is a String, and the view gets it as received.
        HttpManager.getInstance().subscribe(webModel.lookRule(params),new BaseObserver<String>() {
            @Override
            protected void onFailure(int code, String msg) {
                // onFailure receives only a code and message, with no indication of which of the
                // five pages was requested.
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(String s, String msg) {
                if (isViewAttached()){
                    baseMvpView.onLookRuleSuccess(s);
                }
            }
        });
    }

    @Override
    public void onLookProblem(Map<String, Object> params) {
        if (webModel==null)webModel = new WebModel();
        // Problems use lookProblem but report through onLookRuleSuccess, the same as rules.
        HttpManager.getInstance().subscribe(webModel.lookProblem(params),new BaseObserver<String>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(String s, String msg) {
                if (isViewAttached()){
                    baseMvpView.onLookRuleSuccess(s);
                }
            }
        });
    }

    @Override
    public void onLookPrivac(Map<String, Object> params) {
        if (webModel==null)webModel = new WebModel();
        // The privacy text also arrives through onLookRuleSuccess.
        HttpManager.getInstance().subscribe(webModel.lookPrivacy(params),new BaseObserver<String>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(String s, String msg) {
                if (isViewAttached()){
                    baseMvpView.onLookRuleSuccess(s);
                }
            }
        });
    }

    @Override
    public void onLookAgreement(Map<String, Object> params) {
        if (webModel==null)webModel = new WebModel();
        // Agreement text is delivered through onLookRuleSuccess as well.
        HttpManager.getInstance().subscribe(webModel.lookAgreement(params),new BaseObserver<String>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(String s, String msg) {
                if (isViewAttached()){
                    baseMvpView.onLookRuleSuccess(s);
                }
            }
        });
    }

    @Override
    public void onLookContact(Map<String, Object> params) {
        if (webModel==null)webModel = new WebModel();
        // Contact text also goes to onLookRuleSuccess, making this the fifth request that shares
        // that callback.
        HttpManager.getInstance().subscribe(webModel.lookContact(params),new BaseObserver<String>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(String s, String msg) {
                if (isViewAttached()){
                    baseMvpView.onLookRuleSuccess(s);
                }
            }
        });
    }


}
