/*
 * Binds each tracking step to one row of a vertical timeline, drawing connector lines by position
 * and splitting the step's time into a date part and a clock part.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.StrackBean;
import com.welvenix.funopenblindbox.utils.TimeUtil;

import java.util.List;

public class ViewLogisticsAdapter extends BaseQuickAdapter<StrackBean.TracesBean, BaseViewHolder> {
    public ViewLogisticsAdapter(@Nullable List<StrackBean.TracesBean> data, Context ctx) {
        super(R.layout.item_wuliu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrackBean.TracesBean item) {
        // The first row shows the start line instead of the middle lines. With a single step, that
        // row also gets the end marker, so both styles apply to it.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.line1_m).setVisibility(View.INVISIBLE);
            helper.getView(R.id.line1_start).setVisibility(View.VISIBLE);
            helper.getView(R.id.line2_m).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line1_m).setVisibility(View.VISIBLE);
            helper.getView(R.id.line1_start).setVisibility(View.GONE);
            helper.getView(R.id.line2_m).setVisibility(View.VISIBLE);
        }
        // Only the last row shows the end marker. Each branch sets visibility both ways because
        // rows are recycled.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.iv_over).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_over).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getAcceptStation());
        helper.setText(R.id.tv_statu, item.getAction());
        // The accept time is parsed with the full date-time pattern and then formatted twice, once
        // as month-day and once as hours-minutes-seconds.
        helper.setText(R.id.tv_timed, TimeUtil.longToString(TimeUtil.stringToLong(item.getAcceptTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
        helper.setText(R.id.tv_timeh, TimeUtil.longToString(TimeUtil.stringToLong(item.getAcceptTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss"));
    }
}
