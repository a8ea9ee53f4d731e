/*
 * Holds the text of a rich card's title row and whether a line is drawn below it, and reports the
 * title row type.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Title row of a rich card.
 */
public class ContentTitleItem extends AbstractMissionContentItem {
    private String text;
    private boolean showLine = false;//显示底部线

    /**
     * isLast true gives showLine false, so only a row that is not last draws its bottom line.
     */
    public ContentTitleItem(String text, boolean isLast) {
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
        return missionContentTitleType;
    }
}
