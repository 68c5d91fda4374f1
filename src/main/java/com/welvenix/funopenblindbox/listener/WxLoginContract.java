/*
 * Contract for WeChat login. The presenter is typed to WxLoginListener, whose two success methods
 * mirror its two map-taking requests, onGetMyCallBackInfo and onGetWxInfo.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.mvp.presenter.BaseSpPresenter;

import java.util.Map;

public interface WxLoginContract {

    /**
     * Abstract presenter bound to WxLoginListener, with map-based request parameters.
     */
    abstract class Presenter extends BaseSpPresenter<WxLoginListener> {
        public abstract void onGetMyCallBackInfo(Map<String, Object> map);

        public abstract void onGetWxInfo(Map<String, Object> map);
    }
}
