/*
 * Receives the share gift as a list of CouponBean, through a method named like ShareInfoView's.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.CouponBean;

import java.util.List;

/**
 * 分享礼包的回调。
 */
public interface ShareGiftView extends ActivityCallback {
    void getShareInfoSuccess(List<CouponBean> list);
}
