/*
 * Handles gifting chips and selling goods through one shared, lazily created model. Each call
 * subscribes through HttpManager and forwards success data or the failure code and message to the
 * view, only while one is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.entity.SaleBean;
import com.welvenix.funopenblindbox.listener.SaleContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.SaleModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class SalePresenter extends SaleContract.Presenter {
    /**
     * Shared by onGiftChip and onSale; whichever runs first creates it.
     */
    private SaleModel model;
    @Override
    public void onGiftChip(Map<String, Object> map) {
        if (model==null)
            model=new SaleModel();
        // The gift result is passed through as a plain Object.
        HttpManager.getInstance().subscribe(model.giftChip(map), new BaseObserver<Object>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onGiftChipSuccess(data);
                }
            }
        });
    }

    @Override
    public void onSale(Map<String, Object> map) {
        if (model==null)
            model=new SaleModel();
        // A sale returns a SaleBean, which reaches the view through onSaleSuccess.
        HttpManager.getInstance().subscribe(model.saleGoods(map), new BaseObserver<SaleBean>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(SaleBean data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onSaleSuccess(data);
                }
            }
        });
    }
}
