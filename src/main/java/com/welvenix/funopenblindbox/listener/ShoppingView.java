/*
 * Result receiver for the mall screens, with one method for each ShoppingContract.Presenter
 * request. Categories arrive as a list of KindModel. Filter, search, list and detail each arrive
 * as one parsed object, and collecting returns an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.FilterBean;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.mvp.model.KindModel;

import java.util.List;

/**
 * 商城的回调（方法名保持原样）。
 */
public interface ShoppingView extends ActivityCallback {
    void onGetCategorysuccess(List<KindModel> list);

    void onGetFilterSuccess(FilterBean data);

    void onGetSearchSuccess(SearchData data);

    void onGetShoppingSuccess(ShoppingList data);

    void onGetShoppingDetailSsuccess(ShoppingDetail data);

    void onGoodsCollectSuccess(Object o);
}
