package com.welvenix.funopenblindbox.startup;

import com.welvenix.funopenblindbox.utils.SpUtils;

/**
 * The stored login: the token DeviceInfo.saveLoginData keeps under "token".
 */
public class StartupHelper {

    private static final StartupHelper INSTANCE = new StartupHelper();

    public static StartupHelper getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return SpUtils.getString("token", "");
    }

    /**
     * Forgets the stored login, so the next requests go out without a token.
     */
    public void logout() {
        SpUtils.putString("token", "");
    }
}
