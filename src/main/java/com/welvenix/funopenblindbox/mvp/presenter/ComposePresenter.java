/*
 * Runs the compose request and the compose list request through one lazily created ComposeModel.
 * Each request is subscribed via HttpManager and its result is forwarded to the view. Every
 * callback first checks isViewAttached, so a view detached mid-request receives nothing.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ChipInfoBean;
import com.welvenix.funopenblindbox.listener.ComposeContract;
import com.welvenix.funopenblindbox.mvp.model.ComposeModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class ComposePresenter extends ComposeContract.Presenter {

    /**
     * Null until onCompose or onComposeList first runs, then reused by both.
     */
    private ComposeModel composeModel;

    @Override
    public void onCompose(Map<String, Object> fieldsMap) {
        if (composeModel == null) {
            composeModel = new ComposeModel();
        }
        // The compose reply carries an untyped Object payload, forwarded as is to
        // onComposeSuccess.
        HttpManager.getInstance().subscribe(composeModel.composeGoods(fieldsMap),
                new BaseObserver<Object>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        if (isViewAttached()) {
                            baseMvpView.onComposeSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void onComposeList(Map<String, Object> fieldsMap) {
        if (composeModel == null) {
            composeModel = new ComposeModel();
        }
        // The list reply is a ChipInfoBean passed to onComposeListSuccess; failures from either
        // request go to the view's onFailure with their code and message.
        HttpManager.getInstance().subscribe(composeModel.composeGoodsList(fieldsMap),
                new BaseObserver<ChipInfoBean>() {
                    @Override
                    protected void onFailure(int code, String errorMsg) {
                        if (isViewAttached()) {
                            baseMvpView.onFailure(code, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ChipInfoBean chipInfoBean, String message) {
                        // The message string from the reply is not passed on; only the bean
                        // reaches the view.
                        if (isViewAttached()) {
                            baseMvpView.onComposeListSuccess(chipInfoBean);
                        }
                    }
                });
    }
}
