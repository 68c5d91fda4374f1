/*
 * Declares the abstract presenter paired with ContactPersonView, with a single operation taking a
 * string-keyed map.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface ContactPersonContract {

    abstract class Presenter extends BaseSpPresenter<ContactPersonView> {
        public abstract void onLookContact(Map<String, Object> map);
    }
}
