/*
 * Handles only payment and failure replies as a GoodsView, so a presenter attached to it can be
 * used just for payGoods while list, box and recovery results are ignored. PreviewActivity
 * attaches one to its own separate GoodsPresenter.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.text.TextUtils;

import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.listener.GoodsView;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.List;

/**
 * The GoodsView of a screen that pays its created orders through a second GoodsPresenter
 * (payGoods): shows the payment's answer or the failure; the warehouse results are not used.
 */
class PayGoodsView implements GoodsView {

    @Override
    public void payGoodsSuccess(PayInfoBean data) {
        // Success is shown only when data is non-null and reports paid. Otherwise the server's
        // message is shown, or "未支付" when data is null or its message is empty.
        if (data != null && data.isPaid()) {
            ToastUtils.show("支付成功");
        } else {
            ToastUtils.show(data == null || TextUtils.isEmpty(data.getMsg()) ? "未支付" : data.getMsg());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void recoveryGoodsSuccess(RecoveryBean data) {
    }

    @Override
    public void onGoodsListSuccess(List<GoodsBean> list) {
    }

    @Override
    public void onPropsListSuccess(List<GoodsBean> list) {
    }

    @Override
    public void onBoxListSuccess(List<BoxBean> list) {
    }

    @Override
    public void onChipListSuccess(List<GoodsBean> list) {
    }

    @Override
    public void onOpenBoxSuccess(OpenBoxBean data) {
    }

    @Override
    public void payShowGoodsSuccess(PayShowBean data) {
    }
}
