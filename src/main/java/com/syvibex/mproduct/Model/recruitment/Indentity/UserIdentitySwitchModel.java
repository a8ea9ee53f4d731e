/*
 * Forwards an identity-switch request to a UserIdentitySwitchApi and relays its outcome to a model
 * callback. requestSwitchUserIdentity is the single entry point. It gets the API through
 * getUserIdentitySwitchApi, which keeps one instance per model. It then maps the API's onFailure
 * and onSuccess onto modelFail and modelSuccess without altering the error or result bean.
 */
package com.syvibex.mproduct.Model.recruitment.Indentity;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UserIdentitySwitchApi.UserIdentitySwitchApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: 身份切换请求数据
 */
public class UserIdentitySwitchModel extends BaseRecruitmentModel {

    /**
     * Null until the first request; from then on the same instance serves every call made on this
     * model.
     */
    private UserIdentitySwitchApi userIdentitySwitchApi = null;

    public void requestSwitchUserIdentity(UserIdentitySwitchApi.UserIdentitySwitchRequestBean requestBean, final BaseModelCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean> modelCallback) {

        // Nothing is returned here, and the outcome reaches the caller only through modelCallback,
        // carrying whatever bean the API delivered.
        getUserIdentitySwitchApi().requestSwitchUserIdentity(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(UserIdentitySwitchApi.UserIdentitySwitchResultBean resultBeanBean) {
                modelCallback.modelSuccess(resultBeanBean);
            }
        });
    }

    private UserIdentitySwitchApi getUserIdentitySwitchApi() {
        if (userIdentitySwitchApi == null) {
            userIdentitySwitchApi = new UserIdentitySwitchApi();
        }
        return userIdentitySwitchApi;
    }
}
