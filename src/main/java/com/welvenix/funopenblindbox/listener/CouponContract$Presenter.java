package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to CouponRequestCallback, with map-based request parameters.
 */
public abstract class CouponContract$Presenter extends BaseSpPresenter<CouponRequestCallback> {
    public abstract void getCouponList(Map<String, Object> map);
}
