package com.syvibex.mproduct.InfoStream.item;

import com.syvibex.mproduct.Api.InfoStream.BannerInfoBean;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;

/**
 * One page of the feed banner: the image shown, its title (for analytics) and the end point a tap
 * opens.
 */
public class InfoBannerViewModelItem {

    private String title;
    private String url;
    private EndPoint endPoint;

    /**
     * bean must not be null, since its getters are called without a check. The values are read
     * once, here.
     */
    public InfoBannerViewModelItem(BannerInfoBean bean) {
        title = bean.getTitle();
        url = bean.getUrl();
        endPoint = bean.getEndPoint();
    }

    public String getTitle() {
        return title;
    }

    /** The banner image URL. */
    public String getUrl() {
        return url;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }
}
