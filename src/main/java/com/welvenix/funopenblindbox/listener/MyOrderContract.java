/*
 * Declares the abstract presenter paired with MyOrderView, with one operation taking a
 * string-keyed map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface MyOrderContract {

    abstract class Presenter extends BaseSpPresenter<MyOrderView> {
        public abstract void onOrderList(Map<String, Object> map);
    }
}
