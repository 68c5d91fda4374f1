/*
 * Binds ShoppingList.GoodsBean products into rv_choose_product_item rows. Each row shows a Fresco
 * icon, the name, the money value, a fixed "趣豆" label, the price with a ¥ prefix and a collect
 * image. A fragment badge loads through GlideImageLoader when the product has one.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.utils.GlideImageLoader;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ShoppingList.GoodsBean, BaseViewHolder> {

    private Context context;

    public ProductListAdapter(List<ShoppingList.GoodsBean> data, Context context) {
        super(R.layout.rv_choose_product_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingList.GoodsBean item) {
        FrescoHelper.loadImage(helper.getView(R.id.iv_icon), item.getIcon());
        helper.setText(R.id.tv_title, item.getName());
        // Concatenating with "" turns the money value into a String before it is passed to
        // setText.
        helper.setText(R.id.tv_pay_money, item.getMoney() + "");
        helper.setText(R.id.tv_hot, "趣豆");
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        ImageView iv_keep = helper.getView(R.id.iv_keep);
        // isCollect 1 shows ic_true_keep and tags the image "1"; any other value shows
        // ic_false_keep and tags it "0". The string tag keeps the shown state on the view, and
        // rl_keep is the registered tap target.
        if (item.getIsCollect() == 1) {
            iv_keep.setImageResource(R.mipmap.ic_true_keep);
            iv_keep.setTag("1");
        } else {
            iv_keep.setImageResource(R.mipmap.ic_false_keep);
            iv_keep.setTag("0");
        }
        helper.addOnClickListener(R.id.rl_keep);

        ImageView iv_chat = helper.getView(R.id.iv_chat);

        // The badge is hidden when the fragment icon is null or empty. It is set on every bind
        // because rows are recycled.
        if (TextUtils.isEmpty(item.getFragmentIcon())) {
            iv_chat.setVisibility(View.GONE);
        } else {
            iv_chat.setVisibility(View.VISIBLE);
            GlideImageLoader.load(context, item.getFragmentIcon(), iv_chat);
        }

    }

}
