/*
 * Declares the abstract presenter paired with CouponRequestCallback; its single operation takes a
 * string-keyed map and returns nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface CouponContract {

    abstract class Presenter extends BaseSpPresenter<CouponRequestCallback> {
        public abstract void getCouponList(Map<String, Object> map);
    }
}
