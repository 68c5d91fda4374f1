/*
 * Handles two order steps, extraction and a pre-submit of goods, both through one SubmitModel
 * created by whichever method runs first. Each request is subscribed through HttpManager, and its
 * outcome is forwarded to the view only while the view is attached. Failures in both cases use the
 * common onFailure callback with the server's code and message.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.listener.SubmitContract;
import com.welvenix.funopenblindbox.mvp.model.SubmitModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class SubmitPresenter extends SubmitContract.Presenter {

    private SubmitModel submitModel;

    @Override
    public void onExtract(Map<String, Object> params) {
        if (submitModel==null)submitModel = new SubmitModel();
        // The extraction reply is typed as Object, so no particular shape is assumed for it before
        // it reaches onExtractSuccess.
        HttpManager.getInstance().subscribe(submitModel.extract(params),new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object submitBeans, String msg) {
                if (isViewAttached()){
                    baseMvpView.onExtractSuccess(submitBeans);
                }
            }
        });
    }

    @Override
    public void preSubmitGoods(Map<String, Object> params) {
        if (submitModel==null)submitModel = new SubmitModel();
        // Pre-submit returns a ShoppingDetail, the same type the shopping detail request uses.
        HttpManager.getInstance().subscribe(submitModel.submitGoods(params),new BaseObserver<ShoppingDetail>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(ShoppingDetail detailBean, String msg) {
                if (isViewAttached()){
                    baseMvpView.preSubmitGoodsSuccess(detailBean);
                }
            }
        });
    }
}
