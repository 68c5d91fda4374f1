/*
 * Holds one banner entry. The XBanner library reads the image through getXBannerUrl, which hands
 * back picture, not pictureBg.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

/**
 * One banner page: picture over its background pictureBg.
 */
public class BannerModel implements BaseBannerInfo {

    private String picture;
    private String pictureBg;
    private String goodId;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureBg() {
        return pictureBg;
    }

    public void setPictureBg(String pictureBg) {
        this.pictureBg = pictureBg;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    @Override
    public Object getXBannerUrl() {
        // The background picture is never passed to the banner through this interface; code that
        // needs it reads getPictureBg.
        return picture;
    }

    @Override
    public String getXBannerTitle() {
        // Returns no title, so this model supplies no caption text.
        return null;
    }
}
