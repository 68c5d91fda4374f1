/*
 * Renders each OrderList.ListBean as an order card: time, order number, item count, paid price and
 * a Fresco icon, with a title chosen from the status string. The button opens
 * ViewLogisticsActivity, passing the order id in a Bundle under the key "orderId". Only the last
 * card shows view_bottom.
 */
package com.welvenix.funopenblindbox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderList.ListBean, BaseViewHolder> {

    public MyOrderListAdapter(List<OrderList.ListBean> data) {
        super(R.layout.rv_myorderlist_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.ListBean item) {
        // Only the row whose adapter position equals the data size minus one shows view_bottom.
        // With 5 orders, only position 4 shows it. Both branches set visibility because rows are
        // recycled.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_bottom).setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind and replaces the old one, so the captured
        // item matches the row now shown.
        helper.getView(R.id.tv_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getId());
                ActivityNavigator.startActivity(mContext, ViewLogisticsActivity.class, bundle);
            }
        });
        helper.setText(R.id.tv_order_time, item.getTime());
        // Status "1" shows the awaiting-shipment title and hides view_bottom_gap. Any other status
        // shows the shipped title, relabels the button to view logistics and shows the gap.
        // getStatus() must be non-null here.
        if (item.getStatus().equals("1")) {
            helper.setText(R.id.tv_main_title, "待发货");
            helper.getView(R.id.view_bottom_gap).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_main_title, "已发货");
            helper.setText(R.id.tv_btn,"查看物流");
            helper.getView(R.id.view_bottom_gap).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_code, "订单编号：" + item.getOrderNo());
        // Builds "共N件 实付款：" around the item count, e.g. a count of 3 gives "共3件 实付款：".
        helper.setText(R.id.tv_num, "共" + item.getNum() + "件 实付款：");
        helper.setText(R.id.tv_pay_money, "¥ " + item.getPrice());
		FrescoHelper.loadImage(helper.getView(R.id.iv_icon), item.getIcon());
    }

}
