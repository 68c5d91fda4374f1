/*
 * Receives the user's account data as UserInfoDate, the type that UserInfoView and HomeView also
 * get.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.UserInfoDate;

/**
 * 用户资产的回调。
 */
public interface MyWareView extends ActivityCallback {
    void onGetUserInfoSuccess(UserInfoDate data);
}
