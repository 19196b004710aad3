// Stand-in for XBanner's BaseBannerInfo: a banner item's image source and title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
