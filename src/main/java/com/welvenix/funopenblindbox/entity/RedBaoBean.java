/*
 * Holds the popup's flag, title and coupon count; when their keys are missing they read as false,
 * null and 0.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * 红包 popup of the home screen.
 */
public class RedBaoBean {
    private boolean show;
    private String title;
    private int couponNum;

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public int getCouponNum() {
        return couponNum;
    }
}
