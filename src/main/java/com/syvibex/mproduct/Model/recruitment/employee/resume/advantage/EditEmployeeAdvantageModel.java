/*
 * Gives callers three server calls: one fetch of employee info, and a save and a load through
 * EditEmployeeAdvantageApi. Each public method passes its request bean to an API object and wraps
 * the caller's BaseModelCallback in an API callback, so onFailure becomes modelFail and onSuccess
 * becomes modelSuccess with the same bean. The two API objects are created on first use and then
 * reused by this model instance. No other state is kept, and the methods need no set call order.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.advantage;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeAdvantageApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EditEmployeeAdvantageModel extends BaseRecruitmentModel {

    /**
     * Null until first needed; getEditEmployeeAdvantageApi fills it and returns that same instance
     * afterwards, so the save and load requests share one object.
     */
    private EditEmployeeAdvantageApi editEmployeeAdvantageApi = null;
    private GetEmployeeInfoApi getEmployeeInfoApi = null;

    /**
     * Builds the GetEmployeeInfoApi on the first call and returns the cached one on every later
     * call.
     */
    private GetEmployeeInfoApi getGetEmployeeInfoApi(){
        if(this.getEmployeeInfoApi == null){
            this.getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return this.getEmployeeInfoApi;
    }
    /**
     * The result arrives through the API callback, not as a return value; the error bean or result
     * bean is handed to modelCallback unchanged.
     */
    public void requestGetEmployeeInfo(GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean, final BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean> modelCallback){
        getGetEmployeeInfoApi().requestGetEmployeeInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean bean) {
                modelCallback.modelFail(bean);
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Sends the save request through the shared EditEmployeeAdvantageApi; success and failure go
     * straight to modelCallback with no extra handling.
     */
    public void requestSaveEditAdvantage(EditEmployeeAdvantageApi.EditSaveDataRequestBean requestBean, final BaseModelCallback<EditEmployeeAdvantageApi.EditSaveDataResultBean> modelCallback){
        getEditEmployeeAdvantageApi().requestSaveEditAdvantage(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeAdvantageApi.EditSaveDataResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean){
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditEmployeeAdvantageApi.EditSaveDataResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Loads the stored data with the same API object that requestSaveEditAdvantage uses, so after
     * the first call both go through one instance.
     */
    public void requestGetAdvantage(EditEmployeeAdvantageApi.EditGetAllRequestBean requestBean, final BaseModelCallback<EditEmployeeAdvantageApi.EditGetAllResultBean> modelCallback){
        getEditEmployeeAdvantageApi().requestGetAdvantage(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeAdvantageApi.EditGetAllResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EditEmployeeAdvantageApi.EditGetAllResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Lazy getter: the first call creates the API object and stores it in the field, and later
     * calls return the stored object.
     */
    private EditEmployeeAdvantageApi getEditEmployeeAdvantageApi(){
        if(this.editEmployeeAdvantageApi == null){
            this.editEmployeeAdvantageApi = new EditEmployeeAdvantageApi();
        }
        return this.editEmployeeAdvantageApi;
    }
}
