package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to ResolveListener, with map-based request parameters.
 */
public abstract class ResolveContract$Presenter extends BaseSpPresenter<ResolveListener> {
    public abstract void onResolve(Map<String, Object> map);
}
