/*
 * Holds one search suggestion: the plain text used as the search keyword, the highlight markup
 * from the server, and the styled display text. The display text starts empty and is filled in and
 * cached the first time the row is bound.
 */
package com.syvibex.mproduct.Search.fragment.tip;

public class SearchTipItem {
    private String normalValue = "";
    private String highLightValue = "";
    private CharSequence highLightDisplayValue = "";//用于表示界面

    public String getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public String getHighLightValue() {
        return highLightValue;
    }

    public void setHighLightValue(String highLightValue) {
        this.highLightValue = highLightValue;
    }

    public CharSequence getHighLightDisplayValue() {
        return highLightDisplayValue;
    }

    public void setHighLightDisplayValue(CharSequence highLightDisplayValue) {
        this.highLightDisplayValue = highLightDisplayValue;
    }
}
