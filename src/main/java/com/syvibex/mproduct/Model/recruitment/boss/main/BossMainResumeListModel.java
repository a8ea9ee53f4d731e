/*
 * Loads pages of resumes for a posted job and tracks whether the server reports more pages. After
 * each successful page, hasMoreJobInfo is set from the result's more value and then the callback
 * runs. A failed request calls modelFail and leaves the flag as it was, so callers can read
 * isHasMoreJobInfo before asking for another page.
 */
package com.syvibex.mproduct.Model.recruitment.boss.main;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class BossMainResumeListModel extends BaseRecruitmentModel {

    /**
     * Starts true so the first page can be requested before any response has been seen.
     */
    private boolean hasMoreJobInfo = true;
    private PostedJobSimpleResumeListApi postedJobSimpleResumeListApi = null;

    public void setHasMoreJobInfo(boolean hasMoreJobInfo) {
        this.hasMoreJobInfo = hasMoreJobInfo;
    }

    public boolean isHasMoreJobInfo() {
        return hasMoreJobInfo;
    }

    public BossMainResumeListModel() {
    }

    /**
     * The request bean is passed through as is; paging parameters, if any, come from the caller.
     */
    public void requestPostedJobSimpleResumeList(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListRequestBean requestBean, final BaseModelCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean> modelCallback) {
        getPostedJobSimpleResumeListApi().requestEmployeeSimpleInfoList(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean successBean) {
                //判断是否还有更多信息
                setHasMoreJobInfo(checkHasMore(successBean.getMore()));
                // The flag is updated before this call, so code in modelSuccess already reads the
                // value for this page.
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    /**
     * Lazily creates the resume-list client and reuses it for every later page.
     */
    private PostedJobSimpleResumeListApi getPostedJobSimpleResumeListApi() {
        if (postedJobSimpleResumeListApi == null) {
            postedJobSimpleResumeListApi = new PostedJobSimpleResumeListApi();
        }
        return postedJobSimpleResumeListApi;
    }

    /*------------------------- private method ----------------------------*/

    private boolean checkHasMore(int more) {
        // Only 0 means no more pages; any other value, for example 1, 5 or -1, counts as more.
        if (more == 0) {
            return false;
        }
        return true;
    }

}
