/*
 * Result receiver for the collection screen. Collecting returns an untyped reply, and the list
 * arrives as goods entries nested in ShoppingList.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.ShoppingList;

import java.util.List;

/**
 * 我的收藏的回调。
 */
public interface CollectionView extends ActivityCallback {
    void onGoodsCollectSuccess(Object o);

    void onGoodsListSuccess(List<ShoppingList.GoodsBean> list);
}
