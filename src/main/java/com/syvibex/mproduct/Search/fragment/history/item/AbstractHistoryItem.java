package com.syvibex.mproduct.Search.fragment.history.item;

/**
 * An entry of the search history list: a keyword, or the expand/collapse icon. Its type is the
 * view type that picks the item provider.
 */
public abstract class AbstractHistoryItem {

    public enum HistoryItemType {
        HISTORY(0), ICON(1);

        /**
         * The view type is this number, not the ordinal, so each constant needs its own value and
         * reordering them changes nothing.
         */
        public final int type;

        HistoryItemType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public abstract HistoryItemType getType();
}
