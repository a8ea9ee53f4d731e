/*
 * Fetches the resume data for the boss preview through one BossGetResumeApi object, which is
 * created on first use and then reused. The api's failure and success results are passed to the
 * presenter's callback unchanged.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview.bossView;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * @class describe 招聘模块的简历预览的Model
 */
public class BossViewedResumePreviewModel extends BaseRecruitmentModel {
    /**
     * 请求数据的api
     */
    private BossGetResumeApi getResumeApi = null;

    /**
     * 根据简历id拿到预览所需的简历数据
     * @param requestBean 请求参数
     * @param modelCallback 回调函数
     */
    public void requestGetResumeInfoWithBoss(BossGetResumeApi.BossGetResumeRequestBean requestBean,
                                             BaseModelCallback<BossGetResumeApi.BossGetResumeResultBean> modelCallback) {
        // Failure goes to modelFail with the api's error bean and success goes to modelSuccess
        // with the result bean, so the caller receives exactly one of the two for each api
        // callback.
        getGetResumeApi().requestGetResumeInfoWithBoss(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossGetResumeApi.BossGetResumeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossGetResumeApi.BossGetResumeResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * 获取请求对象
     * @return 请求对象
     */
    private BossGetResumeApi getGetResumeApi() {
        // The api object is created only on the first request. Later requests reuse it.
        if (getResumeApi == null) {
            getResumeApi = new BossGetResumeApi();
        }
        return getResumeApi;
    }
}
