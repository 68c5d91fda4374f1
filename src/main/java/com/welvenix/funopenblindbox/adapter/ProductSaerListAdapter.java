/*
 * Binds SearchData.GoodsBean search results into the rv_choose_product_item layout, with an icon
 * via Fresco, name, money with the "趣豆" label, price prefixed by ¥, a collect image and an
 * optional fragment badge loaded through GlideImageLoader.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.utils.GlideImageLoader;

import java.util.List;

public class ProductSaerListAdapter extends BaseQuickAdapter<SearchData.GoodsBean, BaseViewHolder> {

    private Context context;

    public ProductSaerListAdapter(List<SearchData.GoodsBean> data, Context context) {
        super(R.layout.rv_choose_product_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchData.GoodsBean item) {
        FrescoHelper.loadImage(helper.getView(R.id.iv_icon), item.getIcon());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_pay_money, item.getMoney() + "");
        helper.setText(R.id.tv_hot, "趣豆");
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        ImageView iv_keep = helper.getView(R.id.iv_keep);
        // isCollect 1 selects ic_true_keep with tag "1"; every other value selects ic_false_keep
        // with tag "0". The tag stores the displayed state on the image itself.
        if (item.getIsCollect() == 1) {
            iv_keep.setImageResource(R.mipmap.ic_true_keep);
            iv_keep.setTag("1");
        } else {
            iv_keep.setImageResource(R.mipmap.ic_false_keep);
            iv_keep.setTag("0");
        }
        // Taps on rl_keep reach the item-child click listener with the row position.
        helper.addOnClickListener(R.id.rl_keep);

        ImageView iv_chat = helper.getView(R.id.iv_chat);

        // A null or empty fragment icon hides the badge, and both branches set visibility so
        // recycled rows stay correct.
        if (TextUtils.isEmpty(item.getFragmentIcon())) {
            iv_chat.setVisibility(View.GONE);
        } else {
            iv_chat.setVisibility(View.VISIBLE);
            GlideImageLoader.load(context, item.getFragmentIcon(), iv_chat);
        }

    }

}
