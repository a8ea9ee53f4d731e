package com.syvibex.mproduct.user_account.UserInfo.item;

/**
 * One row of the profile list: a label (key) and its value; the subclass type picks the provider
 * that draws the row.
 */
public abstract class AbstractBaseUserInfoItem {

    protected CharSequence infoKey;
    protected String infoValue;

    /**
     * Each subclass returns its own type value, which picks the provider that draws the row.
     */
    public abstract int getUserInfoType();

    public CharSequence getInfoKey() {
        return infoKey;
    }

    public String getInfoValue() {
        return infoValue;
    }
}
