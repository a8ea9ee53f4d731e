/*
 * Gson-mapped style description for one run of rich text: the text itself, six on/off style flags,
 * size and color strings, and an optional endpoint that makes the run clickable.
 * RichTextHelper.getSpanWhatList reads it through the getters and turns each set value into an
 * Android span. The SerializedName keys are the JSON field names, which differ from the Java field
 * names.
 */
package com.syvibex.mproduct.Utils.RichTextHelper;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;

public class RichStyleText {
    @SerializedName("bold")
    private Boolean isBold;
    @SerializedName("italic")
    private Boolean isItalic;
    @SerializedName("strike")
    private Boolean isStrikeTrough;
    @SerializedName("underLine")
    private Boolean isUnderLine;
    @SerializedName("sup")
    private Boolean isSuperscript;
    @SerializedName("subscript")
    private Boolean isSubscript;
    /**
     * Kept as a string and parsed to an int in getSpanWhatList; a value that fails to parse, or
     * parses to zero or less, adds no size span.
     */
    @SerializedName("size")
    private String textSizePx;
    /**
     * Color strings are converted by ColorUtil.getColorFromStr in getSpanWhatList, with
     * Color.BLACK passed for the text color and Color.WHITE for the background.
     */
    @SerializedName("color")
    private String textColor;
    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("text")
    private String  text;
    /**
     * When non-null, getSpanWhatList wraps it in a RichUrlSpan so the run responds to clicks.
     */
    @SerializedName("endpoint")
    private EndPoint endPoint;

    /**
     * Sets every style flag to false because getSpanWhatList unboxes each flag directly; passing
     * null to a flag setter would make that unboxing throw NullPointerException.
     */
    public RichStyleText(){
        this.isBold=false;
        this.isItalic=false;
        this.isStrikeTrough=false;
        this.isUnderLine=false;
        this.isSubscript=false;
        this.isSuperscript=false;
    }

    public Boolean getBold() {
        return isBold;
    }

    public void setBold(Boolean bold) {
        this.isBold = bold;
    }

    public Boolean getItalic() {
        return isItalic;
    }

    public void setItalic(Boolean italic) {
        this.isItalic = italic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSizePx() {
        return textSizePx;
    }

    public void setTextSizePx(String textSizePx) {
        this.textSizePx = textSizePx;
    }

    public Boolean getStrikeTrough() {
        return isStrikeTrough;
    }

    public void setStrikeTrough(Boolean strikeTrough) {
        this.isStrikeTrough = strikeTrough;
    }

    public Boolean getUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(Boolean underLine) {
        this.isUnderLine = underLine;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Boolean getSuperscript() {
        return isSuperscript;
    }

    public void setSuperscript(Boolean superscript) {
        this.isSuperscript = superscript;
    }

    public Boolean getSubscript() {
        return isSubscript;
    }

    public void setSubscript(Boolean subscript) {
        this.isSubscript = subscript;
    }
}
