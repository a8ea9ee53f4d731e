/*
 * Holds the reply to the status request: a target string and two counters.
 */
package com.syvibex.mproduct.Api.Status;

import com.google.gson.annotations.SerializedName;

public class StatusBean  {

    @SerializedName("target")
    private String target;
    /**
     * The JSON keys differ from the field names: "count" fills learnNotificationCount and
     * "messageCount" fills messageCenterMessageCount. Each starts at 0, so a reply without the key
     * keeps 0, while an explicit JSON null sets null.
     */
    @SerializedName("count")
    private Integer learnNotificationCount = 0;
    @SerializedName("messageCount")
    private Integer messageCenterMessageCount = 0;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Integer getLearnNotificationCount() {
        return learnNotificationCount;
    }

    public void setLearnNotificationCount(Integer learnNotificationCount) {
        this.learnNotificationCount = learnNotificationCount;
    }

    public Integer getMessageCenterMessageCount() {
        return messageCenterMessageCount;
    }

    public void setMessageCenterMessageCount(Integer messageCenterMessageCount) {
        this.messageCenterMessageCount = messageCenterMessageCount;
    }
}
