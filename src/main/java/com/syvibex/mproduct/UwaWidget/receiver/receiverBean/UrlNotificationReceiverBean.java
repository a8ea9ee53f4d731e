/*
 * Holds a notification payload carrying one URL, read by Gson from the "url" key. It is null when
 * missing.
 */
package com.syvibex.mproduct.UwaWidget.receiver.receiverBean;

import com.google.gson.annotations.SerializedName;

public class UrlNotificationReceiverBean extends BaseReceiverBean {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
