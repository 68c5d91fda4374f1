/*
 * Declares the abstract presenter paired with SaleListener; both operations take a string-keyed
 * map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface SaleContract {

    abstract class Presenter extends BaseSpPresenter<SaleListener> {
        public abstract void onGiftChip(Map<String, Object> map);

        public abstract void onSale(Map<String, Object> map);
    }
}
