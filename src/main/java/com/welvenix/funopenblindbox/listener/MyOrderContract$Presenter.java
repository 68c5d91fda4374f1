package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to MyOrderView, with map-based request parameters.
 */
public abstract class MyOrderContract$Presenter extends BaseSpPresenter<MyOrderView> {
    public abstract void onOrderList(Map<String, Object> map);
}
