package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to ComposeListener, with map-based request parameters.
 */
public abstract class ComposeContract$Presenter extends BaseSpPresenter<ComposeListener> {
    public abstract void onCompose(Map<String, Object> map);

    public abstract void onComposeList(Map<String, Object> map);
}
