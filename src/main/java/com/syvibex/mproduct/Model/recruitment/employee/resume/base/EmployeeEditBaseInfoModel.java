/*
 * Connects the editing of an employee's base info to three server calls: saving the info, reading
 * it back, and uploading a head image file. Each public method forwards its arguments to an API
 * object that is built on first use and kept in a field. It then relays the outcome by turning the
 * API's onFailure into modelFail and onSuccess into modelSuccess. No state beyond the three cached
 * API objects is held, and the calls do not depend on one another's order.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.base;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.EditEmployeeInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeeEditBaseInfoModel extends BaseRecruitmentModel {

    /**
     * All three fields start null and are filled by the matching private getter at the bottom of
     * the class.
     */
    private EditEmployeeInfoApi editEmployeeInfoApi = null;
    private UpDataToOssApi upDataApi = null;
    private GetEmployeeInfoApi getEmployeeInfoApi = null;

    public EmployeeEditBaseInfoModel() {
        super();
    }

    /**
     * Forwards the edit request. The result is delivered asynchronously through modelCallback
     * rather than returned, and beans are passed on unchanged.
     */
    public void requestEditEmployeeInfo(EditEmployeeInfoApi.EditEmployeeInfoRequestBean requestBean, final BaseModelCallback<EditEmployeeInfoApi.EditEmployeeInfoResultBean> modelCallback) {
        getEditEmployeeInfoApi().requestEditEmployeeInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeInfoApi.EditEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean bean) {
                modelCallback.modelFail(bean);
            }

            @Override
            public void onSuccess(EditEmployeeInfoApi.EditEmployeeInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Works like the info fetch in the advantage model, but this model keeps its own
     * GetEmployeeInfoApi instance, so the two models do not share one.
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
     * Uploads the file at path under name by calling upFileToALiOssWithApi with a fixed first
     * argument "0". The upload's result bean or error bean reaches callback as received.
     */
    public void upUserHead(String path, String name, final BaseModelCallback< UpDataToOssApi.UpDataToOssResultBean> callback){
        getUpDataApi().upFileToALiOssWithApi("0", path, name, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean bean) {
                callback.modelFail(bean);
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean bean) {
                callback.modelSuccess(bean);
            }
        });
    }


    /**
     * Each private getter creates its API object the first time it is asked and returns that same
     * object on later calls.
     */
    private EditEmployeeInfoApi getEditEmployeeInfoApi(){
        if(this.editEmployeeInfoApi == null){
            this.editEmployeeInfoApi = new EditEmployeeInfoApi();
        }
        return this.editEmployeeInfoApi;
    }

    private UpDataToOssApi getUpDataApi(){
        if(this.upDataApi == null){
            this.upDataApi = new UpDataToOssApi();
        }
        return this.upDataApi;
    }

    private GetEmployeeInfoApi getGetEmployeeInfoApi(){
        if(this.getEmployeeInfoApi == null){
            this.getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return this.getEmployeeInfoApi;
    }
}
