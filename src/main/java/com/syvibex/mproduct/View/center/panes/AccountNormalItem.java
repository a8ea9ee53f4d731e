/*
 * Account row built from a category and an image resource id. Its URL is always empty, and getType
 * follows the category.
 */
package com.syvibex.mproduct.View.center.panes;

public class AccountNormalItem extends AbsAccountListItem {

    public AccountNormalItem(AccountItemEnum itemEnum, Integer imageTipSrcId, String tipText) {
        super(itemEnum, imageTipSrcId, "", tipText);
    }

    @Override
    public int getType() {
        return getItemEnum().getType();
    }

}
