/*
 * One feed tag with an id and title. The title setter and selected flag let the client change a
 * tag in place after Gson fills it. selected reads false when the reply omits it.
 */
package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;

public class InfoTag {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("selected")
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
