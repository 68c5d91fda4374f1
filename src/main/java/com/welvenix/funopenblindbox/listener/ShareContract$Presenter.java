package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * Abstract presenter bound to ShareInfoView, with map-based request parameters.
 */
public abstract class ShareContract$Presenter extends BaseSpPresenter<ShareInfoView> {
    public abstract void getShareInfo(Map<String, Object> map);
}
