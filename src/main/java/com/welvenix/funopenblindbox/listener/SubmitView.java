/*
 * Goods pickup results: preSubmitGoods returns a ShoppingDetail, while extraction returns only an
 * untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;

/**
 * 提货的回调。
 */
public interface SubmitView extends ActivityCallback {
    void onExtractSuccess(Object o);

    void preSubmitGoodsSuccess(ShoppingDetail data);
}
