/*
 * Fetches a recruiter's basic profile for the display page and passes the outcome to a model-level
 * callback. The API object is created on the first request and reused afterward.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display;

import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Describe：公司招聘者的基础信息请求
 * <p>
 */

public class CompanyJobInfoDisplayModel extends BaseRecruitmentModel {

    // 招聘者的基础信息
    private BossSimpleInfoApi bossSimpleInfoApi = null;

    /**
     * 请求招聘者信息
     */
    public void getBossSimpleInfo(BossSimpleInfoApi.BossSimpleRequestBean requestBean,
                                  final BaseRecruitmentModel.BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean> modelCallback) {
        // The API callback is adapted one to one: failure forwards the error bean and success
        // forwards the result object unchanged to the presenter's callback.
        getBossSimpleInfoApi().getBossSimpleInfoFromEmployee(requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean apiFailureResult) {
                        modelCallback.modelFail(apiFailureResult);
                    }

                    @Override
                    public void onSuccess(BossSimpleInfoApi.BossSimpleResultBean successResult) {
                        modelCallback.modelSuccess(successResult);
                    }
                });
    }

    private BossSimpleInfoApi getBossSimpleInfoApi() {
        // Only one API instance is created per model, and later requests reuse it.
        if (null == bossSimpleInfoApi) {
            bossSimpleInfoApi = new BossSimpleInfoApi();
        }
        return bossSimpleInfoApi;
    }
}
