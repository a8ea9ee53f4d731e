/*
 * Gson-mapped message-centre row with getters only, filled solely by deserialisation.
 */
package com.syvibex.mproduct.user_account.message_center;

import com.google.gson.annotations.SerializedName;

/**
 * One message-centre row: icon, title, content, time and whether it has been read.
 */
public class MessageCenterListItemBean {

    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    /**
     * A primitive, so a JSON entry without "read" keeps false and shows as unread.
     */
    @SerializedName("read")
    private boolean read;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }
}
