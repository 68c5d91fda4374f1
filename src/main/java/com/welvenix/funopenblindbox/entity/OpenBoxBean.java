/*
 * Holds the outcome of one box opening as decoded from JSON. There is no constructor with
 * arguments and no setter, so the fields are only filled by reflection, such as the Gson converter
 * the services use.
 */
package com.welvenix.funopenblindbox.entity;

import java.io.Serializable;

/**
 * Result of opening a box. Serializable, so it can be put in a Bundle as "shareData".
 */
public class OpenBoxBean implements Serializable {
    private String nick;
    private String goodsName;
    private String goodsIcon;
    private String goodsPrice;
    private String boxPrice;
    private String shareName;
    private String inviteUrl;
    /**
     * share is a primitive boolean, so a reply without that key reads as false, while the String
     * fields above read as null.
     */
    private boolean share;

    public String getNick() {
        return nick;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getShareName() {
        return shareName;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public boolean isShare() {
        return share;
    }
}
