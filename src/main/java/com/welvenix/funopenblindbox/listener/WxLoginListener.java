/*
 * WeChat login results: the callback-info request yields LoginData, the same type phone login
 * gets, and the WeChat info request yields WxInfoBean.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.entity.WxInfoBean;

/**
 * 微信登录的回调。onFailure gets code -1 for a network error.
 */
public interface WxLoginListener extends ActivityCallback {
    void onGetMyCallBackSuccess(LoginData data);

    void onGetWxInfoSuccess(WxInfoBean data);
}
