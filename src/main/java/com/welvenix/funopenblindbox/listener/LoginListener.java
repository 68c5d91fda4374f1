/*
 * Phone-login results: only onIndexSuccess carries parsed data, a LoginData. The code,
 * reset-password and set-password calls get an untyped reply.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.LoginData;

/**
 * 手机号登录的回调。
 */
public interface LoginListener extends ActivityCallback {
    void onGetcodeSuccess(Object o);

    void onIndexSuccess(LoginData data);

    void onResetPwdSuccess(Object o);

    void onSetPwdSuccess(Object o);
}
