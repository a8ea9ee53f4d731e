/*
 * Fetches an employee resume preview through one lazily created EmployeeResumePreviewApi and
 * relays the outcome to the caller's BaseModelCallback. The API's onFailure error goes to
 * modelFail and its onSuccess result goes to modelSuccess, with no change in between. The getter
 * creates the API on the first request and returns that same instance for every later one.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.preview;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeeResumePreviewModel extends BaseRecruitmentModel {
    private EmployeeResumePreviewApi employeeResumePreviewApi = null;

    //雇员简历预览
    public void requestResumePreviewRequest(
            EmployeeResumePreviewApi.ResumePreviewRequestBean requestBean,
            final BaseModelCallback<EmployeeResumePreviewApi.ResumePreviewResultBean> modelCallback) {

        getEmployeeResumePreviewApi().requestResumePreviewRequest(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EmployeeResumePreviewApi.ResumePreviewResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EmployeeResumePreviewApi.ResumePreviewResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //用于获取api实例
    private EmployeeResumePreviewApi getEmployeeResumePreviewApi() {

        // A null field means no request has run yet on this model.
        if (employeeResumePreviewApi == null) {
            employeeResumePreviewApi = new EmployeeResumePreviewApi();
        }

        return employeeResumePreviewApi;
    }
}
