// Stand-in for XBanner's BaseBannerInfo (XBanner is not served): what one banner page shows,
// an image source and an optional title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
