package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of a feed carousel item (style "styleCarousel", list bannerInfoBeanList): its title,
 * image URL and where a tap leads.
 */
public class BannerInfoBean {
    /**
     * Null when the server omits it.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    /**
     * endPoint is null when the server sends no tap target, so check it before opening anything.
     */
    @SerializedName("endPoint")
    private EndPoint endPoint;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }
}
