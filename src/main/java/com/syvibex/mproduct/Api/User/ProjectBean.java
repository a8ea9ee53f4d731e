/*
 * Carries one project record that Gson maps field by field from JSON through SerializedName keys.
 * The text fields have getters and setters, while the displayed flag can only be read.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;

public class ProjectBean {
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("displayed")
    private boolean displayed;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDisplayed() {
        return displayed;
    }
}
