/*
 * Wraps two boss-side job requests: switching a posted job to the open state and loading a posted
 * job's details. Each public method gets its API object through its own getter, so the two APIs
 * are created independently on first use and kept for the life of the model. Both methods pass
 * errors to modelFail and result beans to modelSuccess unchanged.
 */
package com.syvibex.mproduct.Model.recruitment.boss.jobView;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.OpenClosePostedJobApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: 修改和保存需要转为发布状态
 */
public class ModifyPostJobModel extends BaseRecruitmentModel {

    /**
     * Both API fields start null and are filled only by their getters, so code in this class
     * should reach them through the getters rather than the fields.
     */
    private PostedJobInfoApi postedJobInfoApi = null;
    private OpenClosePostedJobApi openClosePostedJobApi = null;

    public void requestOpenPostedJobState(OpenClosePostedJobApi.OpenPostedJobRequestBean requestBean, final BaseModelCallback<OpenClosePostedJobApi.OpenPostedJobResultBean> modelCallback) {

        // The open-state request is sent as built by the caller, and any result or error comes
        // back only through modelCallback.
        getOpenClosePostedJobApi().requestOpenPostedJobState(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<OpenClosePostedJobApi.OpenPostedJobResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(OpenClosePostedJobApi.OpenPostedJobResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });

    }

    public void requestGetPostedJobInfoByBoss(PostedJobInfoApi.PostedJobInfoRequestBean requestBean, final BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean> modelCallback) {

        // The request bean goes straight to PostedJobInfoApi, and nothing is checked or added
        // here, so the caller must supply a complete request.
        getPostedJobInfoApi().requestGetPostedJobInfoByEmployee(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(PostedJobInfoApi.PostedJobInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });

    }

    private PostedJobInfoApi getPostedJobInfoApi() {
        if (postedJobInfoApi == null) {
            postedJobInfoApi = new PostedJobInfoApi();
        }
        return postedJobInfoApi;
    }

    private OpenClosePostedJobApi getOpenClosePostedJobApi() {

        if (openClosePostedJobApi == null) {
            openClosePostedJobApi = new OpenClosePostedJobApi();
        }
        return openClosePostedJobApi;
    }
}
