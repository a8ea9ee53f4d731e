/*
 * Holds the style string of a question's type badge, with no setter.
 */
package com.syvibex.mproduct.Api.InfoStream.qa;

import com.google.gson.annotations.SerializedName;

public class TypeBadgeBean {
    @SerializedName("style")
    private String style;

    public String getStyle() {
        return style;
    }
}
