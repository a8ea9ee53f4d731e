/*
 * List entry for one saved query; it stores the text and reports HISTORY, so HistoryItemProvider
 * renders it.
 */
package com.syvibex.mproduct.Search.fragment.history.item;

public class HistoryItem extends AbstractHistoryItem {

    public HistoryItem(String text) {
        super();
        setText(text);
    }

    @Override
    public HistoryItemType getType() {
        return HistoryItemType.HISTORY;
    }

}
