package com.welvenix.funopenblindbox.events;

/**
 * Posted when WeChat authorisation ends; carries the auth code to exchange for a token.
 */
public class WxLoginEvent {

    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
