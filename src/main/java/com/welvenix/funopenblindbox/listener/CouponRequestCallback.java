/*
 * Receives the loaded coupons as one CouponListBean object rather than as a plain list.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.CouponListBean;

/**
 * 优惠券列表的回调。
 */
public interface CouponRequestCallback extends ActivityCallback {
    void getCouponListSuccess(CouponListBean data);
}
