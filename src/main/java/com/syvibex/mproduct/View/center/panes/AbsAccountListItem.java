/*
 * Holds the shared data for one row of an account list: a tip text, an optional image resource id
 * or image URL, and a category from AccountItemEnum. The fields are set once in the constructor
 * and only read afterwards. Each subclass supplies its own int row type through getType.
 */
package com.syvibex.mproduct.View.center.panes;

public abstract class AbsAccountListItem {
    protected final String tipText;
    protected final Integer imageTipSrcId;
    protected final String imageTipUrl;
    protected final AccountItemEnum itemEnum;

    protected AbsAccountListItem(AccountItemEnum _itemEnum, Integer _imageTipSrcId, String _imageTipUrl, String _tipText) {
        itemEnum = _itemEnum;
        imageTipSrcId = _imageTipSrcId;
        imageTipUrl = _imageTipUrl;
        tipText = _tipText;
    }

    public Integer getImageTipSrcId() {
        return imageTipSrcId;
    }

    public String getImageTipUrl() {
        return imageTipUrl;
    }

    public String getTipText() {
        return tipText;
    }

    public AccountItemEnum getItemEnum() {
        return itemEnum;
    }

    public abstract int getType();

    /**
     * Each constant carries a fixed int: GO_MARK 0, MESSAGE_FEEDBACK 1, ENDPOINT 2.
     */
    public enum AccountItemEnum{
        GO_MARK(0),MESSAGE_FEEDBACK(1),ENDPOINT(2);
        private final int type;
        AccountItemEnum(int _type) {
            type = _type;
        }
        public int getType() {
            return type;
        }
    }
}
