/*
 * Chip gift and sale results: gifting returns an untyped reply, and selling returns a parsed
 * SaleBean.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.SaleBean;

/**
 * 碎片赠送/出售的回调。
 */
public interface SaleListener extends ActivityCallback {
    void onGiftChipSuccess(Object o);

    void onSaleSuccess(SaleBean data);
}
