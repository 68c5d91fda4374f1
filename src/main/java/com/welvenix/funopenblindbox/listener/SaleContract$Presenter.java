package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to SaleListener, with map-based request parameters.
 */
public abstract class SaleContract$Presenter extends BaseSpPresenter<SaleListener> {
    public abstract void onGiftChip(Map<String, Object> map);

    public abstract void onSale(Map<String, Object> map);
}
