/*
 * Wraps the server calls for an employee's education-experience entries: save, delete, update and
 * list. Each method forwards its request bean to one EditEmployeeEduExpInfoApi that is created on
 * first use and then reused. It turns the API callback into modelFail or modelSuccess on the
 * caller's BaseModelCallback. Save and update also report to SaHelper after the server succeeds,
 * using the request bean they captured; delete and list do not. Nothing else is shared between
 * calls.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.eduExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeEduExpInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

public class EmployeeEditEduExpInfoModel extends BaseRecruitmentModel {

    /**
     * The single API object behind all four requests; it stays null until
     * getEditEmployeeEduExpInfoApi creates it.
     */
    private EditEmployeeEduExpInfoApi editEmployeeEduExpInfoApi = null;

    public EmployeeEditEduExpInfoModel() {
        super();
    }

    private EditEmployeeEduExpInfoApi getEditEmployeeEduExpInfoApi(){
        if(this.editEmployeeEduExpInfoApi == null){
            this.editEmployeeEduExpInfoApi = new EditEmployeeEduExpInfoApi();
        }
        return this.editEmployeeEduExpInfoApi;
    }
    /**
     * requestBean is final so that the anonymous callback can still read it when the response
     * comes back.
     */
    public void requestSaveEditEduExp(final  EditEmployeeEduExpInfoApi.EditSaveRequestBean requestBean, final BaseModelCallback<EditEmployeeEduExpInfoApi.EditSaveResultBean> modelCallback){
        getEditEmployeeEduExpInfoApi().requestSaveEditEduExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeEduExpInfoApi.EditSaveResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean bean) {
                modelCallback.modelFail(bean);
            }

            @Override
            public void onSuccess(EditEmployeeEduExpInfoApi.EditSaveResultBean bean) {
                // Runs only on success and before modelSuccess, with both the sent request and the
                // server's result. If it threw, the caller would not be told of the success.
                SaHelper.getInstance().CreateSchoolExperienceEvent(requestBean, bean);
                modelCallback.modelSuccess(bean);
            }
        });
    }
    /**
     * No SaHelper event on this path: failure and success are passed through to modelCallback
     * unchanged.
     */
    public void requestDeleteEditEduExp(EditEmployeeEduExpInfoApi.EditDeleteRequestBean requestBean, final BaseModelCallback<EditEmployeeEduExpInfoApi.EditDeleteResultBean> modelCallback){
        getEditEmployeeEduExpInfoApi().requestDeleteEditEduExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeEduExpInfoApi.EditDeleteResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditEmployeeEduExpInfoApi.EditDeleteResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }
    /**
     * requestBean is final for the same reason as in the save method: the success callback passes
     * it to SaHelper.
     */
    public void requestUpDataEditEduExp(final EditEmployeeEduExpInfoApi.EditUpDataRequestBean requestBean, final BaseModelCallback<EditEmployeeEduExpInfoApi.EditUpDataResultBean> modelCallback){
        getEditEmployeeEduExpInfoApi().requestUpDataEditEduExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeEduExpInfoApi.EditUpDataResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean bean) {
                modelCallback.modelFail(bean);
            }

            @Override
            public void onSuccess(EditEmployeeEduExpInfoApi.EditUpDataResultBean bean) {
                // Unlike the save path, only the request bean is reported, and again before the
                // caller's modelSuccess.
                SaHelper.getInstance().UpDataSchoolExperienceEvent(requestBean);
                modelCallback.modelSuccess(bean);
            }
        });
    }
    /**
     * Fetches the stored entries; the result bean goes to the caller as received, with no SaHelper
     * event.
     */
    public void requestGetAllEditEduExp(EditEmployeeEduExpInfoApi.EditGetAllRequestBean requestBean, final BaseModelCallback<EditEmployeeEduExpInfoApi.EditGetAllResultBean> modelCallback){
        getEditEmployeeEduExpInfoApi().requestGetAllEditEduExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeEduExpInfoApi.EditGetAllResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditEmployeeEduExpInfoApi.EditGetAllResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }
}
