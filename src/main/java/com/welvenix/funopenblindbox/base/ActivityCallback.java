package com.welvenix.funopenblindbox.base;

/**
 * Common base of every view/callback interface: a request failed with this code and message.
 */
public interface ActivityCallback {
    void onFailure(int code, String msg);
}
