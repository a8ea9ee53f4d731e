/*
 * Startup model whose only check, isLogin, is true when both the login token and the edu token
 * stored locally are non-empty.
 */
package com.syvibex.mproduct.Model.loading;

import android.text.TextUtils;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class AppLoadingModel extends BaseEduModel {

    public boolean isLogin(){
        String loginToken = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        return !TextUtils.isEmpty(loginToken) && !TextUtils.isEmpty(eduToken);
    }
}
