package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to ContactPersonView, with map-based request parameters.
 */
public abstract class ContactPersonContract$Presenter extends BaseSpPresenter<ContactPersonView> {
    public abstract void onLookContact(Map<String, Object> map);
}
