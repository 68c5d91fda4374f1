package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to StrackView, with map-based request parameters.
 */
public abstract class StrackContract$Presenter extends BaseSpPresenter<StrackView> {
    public abstract void getStrackList(Map<String, Object> map);
}
