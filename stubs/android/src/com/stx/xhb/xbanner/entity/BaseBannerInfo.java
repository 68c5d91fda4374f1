// Stand-in for XBanner's com.stx.xhb.xbanner.entity.BaseBannerInfo (library not served by any registry).
package com.stx.xhb.xbanner.entity;

/**
 * A banner page's model.
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
