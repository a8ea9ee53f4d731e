/*
 * Sends a boss's job posting to the server, either as a new record or as an update to an existing
 * one, and defines integer codes for posting and licence review states. requestCreateInfo goes
 * through EditPostJobApi and requestModifyPostJobInfo through UpDataPostedJobApi. Each API is
 * created on first use by its own getter and then reused. Both methods relay failure or success to
 * the caller's BaseModelCallback without altering the beans. The posting and licence codes
 * overlap, with 0, 1 and 2 in both groups, so a value can only be read once it is known which
 * status it came from.
 */
package com.syvibex.mproduct.Model.recruitment.boss.jobinfo;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.EditPostJobApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.UpDataPostedJobApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: boss编辑和重新上传执照创建job
 */
public class BossEditPostJobInfoModel extends BaseRecruitmentModel {

    /**
     * Each API field stays null until its getter first runs, so the create and update paths never
     * share an instance.
     */
    private EditPostJobApi editPostJobApi = null;
    private UpDataPostedJobApi upDataPostedJobApi = null;

    //工作状态
    public static class PostJobStatusType {

        //审核中
        public final static int postStatusAudit = 0;
        //审核通过
        public final static int postStatusPass = 1;
        //审核不通过
        public final static int postStatusFail = 2;

        //执照审核状态 -- 未上传执照
        public static final int licenceStatusNo = 0;
        //执照审核状态 -- 审核通过
        public static final int licenceStatusSuccess = 1;
        //执照审核状态 -- 审核不通过
        public static final int licenceStatusFail = 2;
    }

    //更新招聘任务请求
    public void requestModifyPostJobInfo(UpDataPostedJobApi.UpDataPostedJobRequestBean requestBean, final BaseModelCallback<UpDataPostedJobApi.UpDataPostedJobResultBean> modelCallback) {

        // An update uses a different API and request bean type from creation, so an edit must
        // build an UpDataPostedJobRequestBean rather than reuse the create bean.
        getUpDataPostedJobApi().requestModifyPostJobInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataPostedJobApi.UpDataPostedJobResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(UpDataPostedJobApi.UpDataPostedJobResultBean editPostJobResultBean) {
                modelCallback.modelSuccess(editPostJobResultBean);
            }
        });
    }

    //创建招聘任务请求
    public void requestCreateInfo(EditPostJobApi.EditPostJobRequestBean requestBean, final BaseModelCallback<EditPostJobApi.EditPostJobResultBean> modelCallback) {

        // Creation calls requestCreatePostJobInfo on EditPostJobApi, and the caller receives the
        // result through modelCallback rather than as a return value.
        getEditPostJobApi().requestCreatePostJobInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditPostJobApi.EditPostJobResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditPostJobApi.EditPostJobResultBean editPostJobResultBean) {
                modelCallback.modelSuccess(editPostJobResultBean);
            }
        });
    }

    private UpDataPostedJobApi getUpDataPostedJobApi() {

        if (upDataPostedJobApi == null) {
            upDataPostedJobApi = new UpDataPostedJobApi();
        }
        return upDataPostedJobApi;
    }

    private EditPostJobApi getEditPostJobApi() {

        if (editPostJobApi == null) {
            editPostJobApi = new EditPostJobApi();
        }
        return editPostJobApi;
    }
}
