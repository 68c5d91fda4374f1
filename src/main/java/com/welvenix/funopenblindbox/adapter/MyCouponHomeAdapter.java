/*
 * Fills rv_coupon_item_home rows from CouponBean with the same six text fields as the other coupon
 * list, and registers tv_use as a child click target that the owner handles.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.CouponBean;

import java.util.List;

public class MyCouponHomeAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    private Context context;

    public MyCouponHomeAdapter(List<CouponBean> data , Context context) {
        super(R.layout.rv_coupon_item_home, data);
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
        // Registering tv_use here, on each bind, lets the owner's item-child click listener
        // receive the tap together with the row position.
        helper.addOnClickListener(R.id.tv_use);
    }

}
