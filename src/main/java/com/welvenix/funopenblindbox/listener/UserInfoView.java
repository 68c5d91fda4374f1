/*
 * Result receiver for the profile page. Only the user-info call delivers parsed data; logout,
 * quest, authentication and account-cancel each get an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.UserInfoDate;

/**
 * 我的页面的回调。
 */
public interface UserInfoView extends ActivityCallback {
    void onGetUserInfoSuccess(UserInfoDate data);

    void onGetLogoutSuccess(Object o);

    void onGetQuestSuccess(Object o);

    void onGetAuthenticationSuccess(Object o);

    void onGetAccountCancelSuccess(Object o);
}
