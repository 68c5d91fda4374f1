/*
 * Loads the user's order list. It passes the map to a lazily created model, subscribes through
 * HttpManager, and sends the OrderList or the failure code and message to the view, only while one
 * is attached.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.listener.MyOrderContract;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.IMyOrderModel;
import com.welvenix.funopenblindbox.mvp.model.MyOrderModle;
import com.welvenix.funopenblindbox.net.request.BaseObserver;

import java.util.Map;

public class MyOrderPresenter extends MyOrderContract.Presenter {
    /**
     * Created on the first onOrderList call and reused afterwards.
     */
    private IMyOrderModel model;
    @Override
    public void onOrderList(Map<String,Object> map) {
        if (model ==null)
            model = new MyOrderModle();
        // Failures reach the view through onFailure; success delivers the parsed OrderList.
        HttpManager.getInstance().subscribe(model.getOrderList(map), new BaseObserver<OrderList>() {
            @Override
            protected void onFailure(int code, String msg) {
                if (isViewAttached()){
                    baseMvpView.onFailure(code,msg);
                }
            }

            @Override
            public void onSuccess(OrderList data, String msg) {
                if (isViewAttached()){
                    baseMvpView.onOrderListSuccess(data);
                }
            }
        });
    }
}
