package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

/**
 * onExtract is declared separately from ComfirmOrderContract$Presenter's, because the types are
 * unrelated.
 */
public abstract class SubmitContract$Presenter extends BaseSpPresenter<SubmitView> {
    public abstract void onExtract(Map<String, Object> map);

    public abstract void preSubmitGoods(Map<String, Object> map);
}
