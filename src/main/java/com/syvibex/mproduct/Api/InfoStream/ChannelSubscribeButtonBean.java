/*
 * Holds whether the current user follows a channel. The setter changes the flag on the object a
 * Channel already holds, so the new value shows wherever that Channel is read.
 */
package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;

public class ChannelSubscribeButtonBean {
    @SerializedName("subscribed")
    private boolean subscribed;

    public boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
