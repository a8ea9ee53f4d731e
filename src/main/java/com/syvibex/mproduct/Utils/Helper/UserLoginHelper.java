/*
 * Treats the user as logged in only when both the login token and the edu token stored in
 * LocalSharePreference are non-empty.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.text.TextUtils;

import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class UserLoginHelper {

    public static Boolean isLogin(){
        boolean isLogin;
        String loginToken = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        if (TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(eduToken)) isLogin = false;
        else isLogin = true;
        return isLogin;
    }

}
