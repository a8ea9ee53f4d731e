/*
 * Reports user info type 0, matching UserInfoTextProvider's view type.
 */
package com.syvibex.mproduct.user_account.UserInfo.item;

public class UserTextInfoItem extends AbstractBaseUserInfoItem {

    @Override
    public int getUserInfoType() {
        return 0;
    }

}
