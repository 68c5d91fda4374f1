/*
 * Holds the texts, images and link shown on the invite page, decoded from JSON without setters.
 */
package com.welvenix.funopenblindbox.entity;

import java.util.List;

/**
 * Invite/share page content.
 */
public class ShareInfoBean {
    /**
     * adImg and bgImg are null rather than empty when the reply omits them, so check them before
     * iterating.
     */
    private List<String> adImg;
    private List<String> bgImg;
    private String userIcon;
    private String userName;
    private String title;
    private String content;
    private String inviteUrl;

    public List<String> getAdImg() {
        return adImg;
    }

    public List<String> getBgImg() {
        return bgImg;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }
}
