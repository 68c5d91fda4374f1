/*
 * Result receiver for the box preview screen, with one method for each PreviewContract.Presenter
 * request. Box creation and roll data arrive in the same types HomeView gets. Collecting returns
 * an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.entity.RollBean;

import java.util.List;

/**
 * 潮盒预览的回调。
 */
public interface PreviewView extends ActivityCallback {
    void onPreviewListSuccess(List<GoodsPreviewBean> list);

    void onGetBoxCreateSuccess(ComfirmOrderRes data);

    void onGoodsCollectSuccess(Object o);

    void preOpenBoxInfoSuccess(List<RollBean> list);
}
