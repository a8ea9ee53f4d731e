/*
 * Holds a chat-message notification payload that Gson fills from the JSON keys postId and
 * jobUserId. Both are kept as strings and stay null when a key is absent.
 */
package com.syvibex.mproduct.UwaWidget.receiver.receiverBean;

import com.google.gson.annotations.SerializedName;

public class ChatMessageReceiverBean extends BaseReceiverBean {

    @SerializedName("postId")
    private String postId;
    @SerializedName("jobUserId")
    private String jobUserId;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getJobUserId() {
        return jobUserId;
    }

    public void setJobUserId(String jobUserId) {
        this.jobUserId = jobUserId;
    }
}
