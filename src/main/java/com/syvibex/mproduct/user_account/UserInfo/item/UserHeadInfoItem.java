/*
 * Reports user info type 1, matching UserInfoHeadProvider's view type.
 */
package com.syvibex.mproduct.user_account.UserInfo.item;

public class UserHeadInfoItem extends AbstractBaseUserInfoItem {

    @Override
    public int getUserInfoType() {
        return 1;
    }

}
