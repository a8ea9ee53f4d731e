/*
 * Holds a shelf title row's text and whether a bottom line is drawn under it, and reports the
 * shelf title row type.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Title row above the clips of a shelf.
 */
public class ShelfTitleItem extends AbstractMissionContentItem {
    private String text;
    private boolean showLine = false;//显示底部线

    /**
     * Text is kept as given, null included; isLast true turns the bottom line off.
     */
    public ShelfTitleItem(String text, boolean isLast) {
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
        return missionContentShelfTitleType;
    }
}
