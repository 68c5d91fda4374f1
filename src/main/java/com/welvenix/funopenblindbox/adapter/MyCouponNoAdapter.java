/*
 * Shows CouponBean rows in rv_coupon_no_item with the usual deduction, type, name, usebox and time
 * texts. It has no click target; a state image is picked from the coupon's status instead.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.CouponBean;

import java.util.List;

public class MyCouponNoAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private Context context;

    public MyCouponNoAdapter(List<CouponBean> data , Context context) {
        super(R.layout.rv_coupon_no_item, data);
        this.context = context ;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_money, item.getDeduction())
        .setText(R.id.tv_coupontype,item.getTypeStr())
        .setText(R.id.tv_couponname,item.getName())
        .setText(R.id.tv_couponsubtitle,item.getUsebox())
        .setText(R.id.tv_time,item.getStartTime())
        .setText(R.id.tv_time_end,item.getEndTime());
        // Status 1 shows iv_tuikuanzhong, and every other value shows iv_guoqi. Both branches set
        // the image, so a recycled row never keeps the previous coupon's state.
        if (item.getStatus() == 1) {
            helper.setImageResource(R.id.iv_state,R.mipmap.iv_tuikuanzhong);
        } else {
            helper.setImageResource(R.id.iv_state,R.mipmap.iv_guoqi);
        }
    }

}
