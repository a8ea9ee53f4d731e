/*
 * Fetches the user's status flags through an inherited GET call with no parameters, parsing the
 * reply into UserStatusBean for the callback.
 */
package com.syvibex.mproduct.Api.User.status;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class UserStatusApi extends BaseUwaRecruitmentApi {
    /**
     * 获取用户状态信息
     */
    public void getUserStatusInfo(UwaRecruitmentApiCallback<UserStatusBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_SIGN_IN_STATUS, null,
                UserStatusBean.class, callback);
    }

}
