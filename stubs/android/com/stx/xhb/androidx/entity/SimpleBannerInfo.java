// Stand-in for XBanner's SimpleBannerInfo (XBanner is not served): a banner model whose title is
// empty unless the subclass gives one.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
