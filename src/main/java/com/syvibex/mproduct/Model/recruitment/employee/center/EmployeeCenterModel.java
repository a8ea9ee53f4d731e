/*
 * Gives callers two employee-side requests: fetching the employee's info and fetching a resume
 * preview. It works like the other recruitment models: a lazily created API object per request
 * kind, with its callback turned into modelFail or modelSuccess. The class extends BaseEduModel,
 * yet its callbacks use BaseRecruitmentModel.BaseModelCallback, which is why both base models are
 * imported. The only state is the two cached API objects.
 */
package com.syvibex.mproduct.Model.recruitment.employee.center;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeeCenterModel extends BaseEduModel {


    private GetEmployeeInfoApi getEmployeeInfoApi = null;
    private EmployeeResumePreviewApi employeeResumePreviewApi = null;

    /**
     * The callback type comes from BaseRecruitmentModel rather than this class's own parent.
     * Callers pass that type, and the result bean reaches it unchanged.
     */
    public void requestGetEmployeeInfo(GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestData, final BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean> modelCallback) {

        getGetEmployeeInfoApi().requestGetEmployeeInfo(requestData, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean requestResultData) {
                modelCallback.modelSuccess(requestResultData);
            }
        });

    }

    /**
     * Forwards the preview request through its own cached API object. A failure goes to modelFail
     * with the API's error bean, and a success goes to modelSuccess with the result as received.
     */
    public void requestResumePreviewRequest(EmployeeResumePreviewApi.ResumePreviewRequestBean requestData, final BaseRecruitmentModel.BaseModelCallback<EmployeeResumePreviewApi.ResumePreviewResultBean> modelCallback) {

        getEmployeeResumePreviewApi().requestResumePreviewRequest(requestData, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EmployeeResumePreviewApi.ResumePreviewResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EmployeeResumePreviewApi.ResumePreviewResultBean requestResultData) {
                modelCallback.modelSuccess(requestResultData);
            }
        });

    }

    /**
     * Creates GetEmployeeInfoApi only when the field is still null, so every info request on this
     * model shares one instance.
     */
    private GetEmployeeInfoApi getGetEmployeeInfoApi() {
        if (getEmployeeInfoApi == null) {
            getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return getEmployeeInfoApi;
    }

    /**
     * Lazily creates the preview API in the same way, kept separate from the info API.
     */
    private EmployeeResumePreviewApi getEmployeeResumePreviewApi() {
        if (employeeResumePreviewApi == null) {
            employeeResumePreviewApi = new EmployeeResumePreviewApi();
        }
        return employeeResumePreviewApi;
    }


}
