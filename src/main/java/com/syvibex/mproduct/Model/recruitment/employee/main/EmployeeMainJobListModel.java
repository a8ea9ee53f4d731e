/*
 * Loads pages of job info for the employee's main list and tracks whether the server reported
 * further pages. Each successful response updates hasMoreJobInfo from its more flag before the
 * caller is notified. Once the flag is false, further requests are skipped until
 * setHasMoreJobInfo(true) is called.
 */
package com.syvibex.mproduct.Model.recruitment.employee.main;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeeMainJobListModel extends BaseRecruitmentModel {

    /*
        get job info
    */
    private boolean hasMoreJobInfo = true;

    /**
     * Setting this back to true is the only way to re-enable requests after the server has
     * reported the last page.
     */
    public void setHasMoreJobInfo(boolean hasMoreJobInfo) {
        this.hasMoreJobInfo = hasMoreJobInfo;
    }

    public boolean isHasMoreJobInfo() {
        return hasMoreJobInfo;
    }

    private JobInfoListApi jobInfoListApi = null;

    public void requestGetJobInfoList(
        JobInfoListApi.JobInfoListRequestBean jobInfoListRequestBean,
        final BaseModelCallback<JobInfoListApi.JobInfoListResultBean> modelCallback
    ) {
        // When the flag is false, no request is sent and neither callback runs, so the caller gets
        // no response at all.
        if(hasMoreJobInfo){
            getJobInfoListApi().requestGetJobInfoList(jobInfoListRequestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<JobInfoListApi.JobInfoListResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                        modelCallback.modelFail(error);
                    }

                    @Override
                    public void onSuccess(JobInfoListApi.JobInfoListResultBean result) {
                        // Updated before modelSuccess, so a caller checking isHasMoreJobInfo
                        // inside its callback already sees the new value.
                        setHasMoreJobInfo(checkHasMore(result.getMore()));
                        modelCallback.modelSuccess(result);
                    }

                });
        }
    }

    private JobInfoListApi getJobInfoListApi(){
        if (jobInfoListApi == null) {
            jobInfoListApi = new JobInfoListApi();
        }
        return jobInfoListApi;
    }

    //a "more" flag of 0 means there is no further page of job info
    private boolean checkHasMore(int hasMore){
        // Any non-zero value, negative ones included, counts as more: 2 gives true, -1 gives true,
        // 0 gives false.
        if(hasMore == 0){
            return false;
        }else{
            return true;
        }
    }


}
