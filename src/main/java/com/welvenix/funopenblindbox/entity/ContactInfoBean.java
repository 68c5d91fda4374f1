/*
 * Read-only holder of three customer-service contact strings, phone, wechat and qq, with a getter
 * each.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * 客服联系方式.
 */
public class ContactInfoBean {
    private String phone;
    private String wechat;
    private String qq;

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }
}
