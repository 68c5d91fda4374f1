/*
 * Binds GoodsBean rows in a warehouse list whose button labels and title source depend on the type
 * given to the constructor. When an item carries a fragment icon, that icon and the recombine
 * button appear. Images load through GlideImageLoader with the stored context. The gift button,
 * the content area and the recombine button are child click targets for the owner to handle.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.utils.GlideImageLoader;

import java.util.List;

public class MyWarehouseAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Type 1 gives the sell and extract labels and a title from getGoodsName(). Any other value
     * gives the combine and give labels and a title from getName().
     */
    private int type = 1;

    private Context context;

    public MyWarehouseAdapter(List<GoodsBean> data, int type, Context context) {
        super(R.layout.rv_warehouse_goods_item, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        TextView tv_recombine = helper.getView(R.id.tv_recombine);

        if (type == 1) {
            helper.setText(R.id.tv_sell_btn, "出售");
            helper.setText(R.id.tv_gift_btn, "提取");
            helper.setText(R.id.tv_title, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_sell_btn, "合成");
            helper.setText(R.id.tv_gift_btn, "赠送");
            helper.setText(R.id.tv_title, item.getName());
        }

        ImageView iv_chat = helper.getView(R.id.iv_chat);

        // The icon and tv_recombine are shown only when getFragmentShow() is non-null and its icon
        // is non-empty. Otherwise both are hidden so a recycled row does not keep them.
        if (item.getFragmentShow() != null && !TextUtils.isEmpty(item.getFragmentShow().getIcon())) {
            iv_chat.setVisibility(View.VISIBLE);
            GlideImageLoader.load(context, item.getFragmentShow().getIcon(), iv_chat);
            tv_recombine.setVisibility(View.VISIBLE);

        } else {
            iv_chat.setVisibility(View.GONE);
            tv_recombine.setVisibility(View.GONE);
        }

        // These three views report taps through the adapter's item-child click listener along with
        // the row position.
        helper.addOnClickListener(R.id.tv_gift_btn);
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tv_recombine);
        helper.setText(R.id.tv_num, "数量：" + item.getNum());
        GlideImageLoader.load(context, item.getIcon(), helper.getView(R.id.iv_icon));

    }

}
