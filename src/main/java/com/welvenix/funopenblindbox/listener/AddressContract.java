/*
 * Declares the abstract presenter paired with AddressView.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface AddressContract {

    /**
     * Implicitly public and static as an interface member; each of its four operations takes a
     * string-keyed map and returns nothing.
     */
    abstract class Presenter extends BaseSpPresenter<AddressView> {
        public abstract void onDelAddressList(Map<String, Object> map);

        public abstract void onEditAddressList(Map<String, Object> map);

        public abstract void onGetAddressList(Map<String, Object> map);

        public abstract void onPutAddressList(Map<String, Object> map);
    }
}
