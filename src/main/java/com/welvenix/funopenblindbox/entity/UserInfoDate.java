/*
 * Holds the profile fields and diamond balance decoded from JSON. When their keys are missing,
 * realNameAuth reads as false and diamond as 0.
 */
package com.welvenix.funopenblindbox.entity;

/**
 * Current user's info.
 */
public class UserInfoDate {
    private String name;
    private String icon;
    private String phone;
    private int diamond;
    private boolean realNameAuth;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public int getDiamond() {
        return diamond;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }
}
