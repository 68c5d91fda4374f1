/*
 * Declares the abstract presenter paired with ConfirmView; its three operations each take a
 * string-keyed map and return nothing.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ComfirmOrderContract {

    abstract class Presenter extends BaseSpPresenter<ConfirmView> {
        public abstract void onComfirmOrder(Map<String, Object> map);

        public abstract void onExtract(Map<String, Object> map);

        public abstract void onGetAddressList(Map<String, Object> map);
    }
}
