/*
 * Holds one image URL that Gson reads from a JSON response.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;

public class ImageInfoBean {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
