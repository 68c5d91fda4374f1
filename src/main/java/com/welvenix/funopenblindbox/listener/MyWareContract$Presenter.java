package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to MyWareView, with map-based request parameters.
 */
public abstract class MyWareContract$Presenter extends BaseSpPresenter<MyWareView> {
    public abstract void onGetUserInfo(Map<String, Object> map);
}
