/*
 * Holds only the style string of a question's status badge. The setter changes it on the object
 * already held.
 */
package com.syvibex.mproduct.Api.InfoStream.qa;

import com.google.gson.annotations.SerializedName;

public class QuestionStatusBadgeBean {
    @SerializedName("style")
    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
