/*
 * Bridges a caller's BaseModelCallback to the three job-exception calls of one
 * EditEmployeeJobExceptionApi: fetching the current exception status, editing it and creating a
 * new one. Each public method hands its request bean to the shared API instance along with an
 * anonymous UwaRecruitmentApiCallback. That callback passes onFailure's error to modelFail and
 * onSuccess's result to modelSuccess unchanged, with no checks or conversion. The private getter
 * creates the API object on first use, and all three methods then reuse it for the life of this
 * model.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.exception;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobExceptionApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EditEmployeeJobExceptionModel extends BaseRecruitmentModel {

    /**
     * Null until the first request, and only the getter below assigns it, so read it through that
     * getter rather than directly.
     */
    private EditEmployeeJobExceptionApi editEmployeeJobExceptionApi = null;

    //获取异常状态信息
    public void requestGetEmployeeJobException(
            EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean> modelCallback) {
        // The error bean goes to modelFail as-is and the result to modelSuccess; this method adds
        // no thread switch or filtering of its own.
        getEditEmployeeJobExceptionApi().requestGetEmployeeJobException(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //请求编辑异常
    public void requestEditEmployeeJobException(
            EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean> modelCallback) {
        getEditEmployeeJobExceptionApi().requestEditEmployeeJobException(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //创建异常
    public void requestCreateEmployeeJobExceptionNew(
            EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean> modelCallback) {

        // Creation reuses the edit request and result bean types, so a field added to
        // EditEmployeeJobExceptionRequestBean reaches both the edit call and the create call.
        getEditEmployeeJobExceptionApi().requestCreateEmployeeJobExceptionNew(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });

    }

    //用于获取api实例
    private EditEmployeeJobExceptionApi getEditEmployeeJobExceptionApi() {

        // Lazy creation: whichever request method runs first builds the API, and later calls get
        // that same object.
        if (editEmployeeJobExceptionApi == null) {
            editEmployeeJobExceptionApi = new EditEmployeeJobExceptionApi();
        }

        return editEmployeeJobExceptionApi;
    }
}
