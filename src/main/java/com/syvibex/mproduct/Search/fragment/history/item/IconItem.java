/*
 * Button-style entry of the history list; its ext flag decides which of two images
 * IconItemProvider shows, and it reports ICON as its type.
 */
package com.syvibex.mproduct.Search.fragment.history.item;

public class IconItem extends AbstractHistoryItem {

    public boolean ext = false;

    public IconItem(String text) {
        super();
        setText(text);
    }

    @Override
    public HistoryItemType getType() {
        return HistoryItemType.ICON;
    }

    public boolean isExt() {
        return ext;
    }

    public void setExt(boolean ext) {
        this.ext = ext;
    }

}
