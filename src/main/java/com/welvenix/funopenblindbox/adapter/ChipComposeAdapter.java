/*
 * Binds each GoodsBean in a chip-compose list to one item_chip_compose row.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;

import java.util.ArrayList;

/**
 * 碎片可合成的商品：图片、名称、数量与合成按钮(btn_compose，交给 item 子控件点击监听)。
 */
public class ChipComposeAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private Context context;

    public ChipComposeAdapter(Context context) {
        // The list starts empty, so no rows show until the caller supplies data.
        super(R.layout.item_chip_compose, new ArrayList<GoodsBean>());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        FrescoHelper.loadImage(helper.getView(R.id.iv_compose_icon), item.getIcon());
        helper.setText(R.id.tv_compose_name, item.getName());
        // For example, num 3 shows as "x3".
        helper.setText(R.id.tv_compose_num, "x" + item.getNum());
        // Clicks on the button reach the adapter's child-click listener together with the row
        // position; the row itself gets no handler here.
        helper.addOnClickListener(R.id.btn_compose);
    }
}
