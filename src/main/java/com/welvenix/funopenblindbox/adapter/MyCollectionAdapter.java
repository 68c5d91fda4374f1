/*
 * Binds each ShoppingList.GoodsBean in the caller's list to one item_my_collection row.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;

import java.util.List;

/**
 * 我的收藏：图片、名称、趣豆、价格；rl_keep(取消收藏)交给 item 子控件点击监听。
 */
public class MyCollectionAdapter extends BaseQuickAdapter<ShoppingList.GoodsBean, BaseViewHolder> {

    private Context context;

    public MyCollectionAdapter(List<ShoppingList.GoodsBean> data, Context context) {
        super(R.layout.item_my_collection, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingList.GoodsBean item) {
        FrescoHelper.loadImage(helper.getView(R.id.iv_collection_icon), item.getIcon());
        helper.setText(R.id.tv_collection_name, item.getName());
        // Money and price are shown exactly as the getters return them. For example, 120 and 9.9
        // display as "120 趣豆" and "¥ 9.9".
        helper.setText(R.id.tv_collection_money, item.getMoney() + " 趣豆");
        helper.setText(R.id.tv_collection_price, "¥ " + item.getPrice());
        // The rl_keep area is handed to the adapter's child-click listener, which receives the row
        // position.
        helper.addOnClickListener(R.id.rl_keep);
    }
}
