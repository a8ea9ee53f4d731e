/*
 * Fixed-type row whose only state is whether to draw a bottom line.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Divider closing a rich card.
 */
public class ContentBottomDivideItem extends AbstractMissionContentItem {
    private boolean showLine = false;//显示底部线

    public ContentBottomDivideItem(boolean isLast) {
        // The line is drawn unless this card is the last one, so the list does not end on a line.
        setShowLine(!isLast);
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public int getItemType() {
        return missionContentCardDivideType;
    }
}
