package com.welvenix.funopenblindbox.entity;

/**
 * WeChat OAuth token reply, bound to its JSON keys as is (no BaseResponse wrapper).
 */
public class WxInfoBean {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
