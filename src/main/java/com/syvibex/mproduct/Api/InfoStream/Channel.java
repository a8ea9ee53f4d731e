/*
 * Holds a channel's id, title and avatar plus its subscribe button state, as nested in a feed
 * item. Gson fills it and it has no setters, but the nested ChannelSubscribeButtonBean can be
 * changed in place.
 */
package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;

public class Channel {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("channelSubscribeButtonBean")
    private ChannelSubscribeButtonBean channelSubscribeButtonBean;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public ChannelSubscribeButtonBean getChannelSubscribeButtonBean() {
        return channelSubscribeButtonBean;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
