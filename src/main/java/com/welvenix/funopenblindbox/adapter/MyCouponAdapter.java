/*
 * Binds each CouponBean to an rv_coupon_item row. The deduction, type text, name, usebox text,
 * start time and end time go into their text views, and tv_use is made a child click target.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.CouponBean;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private Context context;

    public MyCouponAdapter(List<CouponBean> data , Context context) {
        super(R.layout.rv_coupon_item, data);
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
        // Taps on tv_use go to the item-child click listener set on this adapter, not to the row's
        // own click listener.
        helper.addOnClickListener(R.id.tv_use);
    }

}
