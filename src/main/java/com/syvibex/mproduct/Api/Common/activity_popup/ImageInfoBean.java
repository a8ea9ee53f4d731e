/*
 * Holds an image URL and its size as read from JSON. height and width are strings, so callers must
 * parse them before using them as numbers.
 */
package com.syvibex.mproduct.Api.Common.activity_popup;

import com.google.gson.annotations.SerializedName;

public class ImageInfoBean {
    @SerializedName("height")
    private String height;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private String width;

    public String getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }
}
