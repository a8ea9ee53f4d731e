/*
 * Issues the two sign-in calls, both as GET requests without parameters. Both parse their reply
 * into SignInInfoBean, so the status query and the sign-in action hand the callback the same
 * shape.
 */
package com.syvibex.mproduct.Api.User.sigin;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class SignInApi extends BaseUwaRecruitmentApi {
    /**
     * 获取签到相关信息
     *
     */
    public void getSignInInfo(UwaRecruitmentApiCallback<SignInInfoBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_SIGN_IN_INFO,null,
                SignInInfoBean.class, callback);
    }

    /**
     * 签到
     * @param callback
     */
    public void signIn(UwaRecruitmentApiCallback<SignInInfoBean> callback) {
        requestDataWithHttpGet(UwaApiNames.USER_SIGN_IN, null,
                SignInInfoBean.class, callback);
    }

}
