/*
 * Holds a header row's text and whether a bottom line is drawn under it, and reports the
 * rich-title row type.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Header line inside a rich card.
 */
public class ContentRichTitleItem extends AbstractMissionContentItem {
    private String text;
    private boolean showLine = false;//显示底部线

    /**
     * The text is stored as given, null included; isLast true turns the bottom line off.
     */
    public ContentRichTitleItem(String text, boolean isLast) {
        setText(text);
        setShowLine(!isLast);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public int getItemType() {
        return missionContentRichTitleType;
    }
}
