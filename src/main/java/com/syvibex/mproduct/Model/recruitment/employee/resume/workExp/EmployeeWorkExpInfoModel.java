/*
 * Sends a resume's work-experience save, delete and update requests through one lazily built
 * EditEmployeeJobWorkExpApi and relays each outcome to the caller's BaseModelCallback. Failures go
 * straight to modelFail. On success, save and update first report an analytics event through the
 * SaHelper singleton and then call modelSuccess, while delete reports none. The API getter is
 * public, so code outside this model can reach the same shared instance.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.workExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobWorkExpApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

public class EmployeeWorkExpInfoModel extends BaseRecruitmentModel {

    private EditEmployeeJobWorkExpApi editEmployeeJobWorkExpApi=null;

    //获取Api实例
    public EditEmployeeJobWorkExpApi getEditEmployeeJobWorkExpApi(){

        if (editEmployeeJobWorkExpApi==null){
            editEmployeeJobWorkExpApi=new EditEmployeeJobWorkExpApi();
        }

        return editEmployeeJobWorkExpApi;
    }

    //编辑工作经验
    public void requestSaveEditWorkExp(
            final EditEmployeeJobWorkExpApi.EditSaveRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobWorkExpApi.EditSaveResultBean> modelCallback){
        // requestBean is final here because the success callback below reads it to build the
        // event.
        getEditEmployeeJobWorkExpApi().requestSaveEditWorkExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobWorkExpApi.EditSaveResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobWorkExpApi.EditSaveResultBean result) {
                // The event gets both the request and the server's result, and it runs before
                // modelSuccess, so the caller hears of the success only after the event call
                // returns.
                SaHelper.getInstance().CreateWorkExperienceEvent(requestBean,result);//埋点
                modelCallback.modelSuccess(result);
            }
        });
    }

    //删除工作经验
    public void requestDeleteEditWorkExp(
            EditEmployeeJobWorkExpApi.EditDeleteRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobWorkExpApi.EditDeleteResultBean> modelCallback){
        getEditEmployeeJobWorkExpApi().requestDeleteEditWorkExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobWorkExpApi.EditDeleteResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobWorkExpApi.EditDeleteResultBean result) {
                // Delete sends no event, so the result goes straight to the caller.
                modelCallback.modelSuccess(result);
            }
        });
    }

    //更新工作经验
    public void requestUpDataEditWorkExp(
            final EditEmployeeJobWorkExpApi.EditUpDataRequestBean requestBean,
            final BaseModelCallback<EditEmployeeJobWorkExpApi.EditUpDataResultBean> modelCallback){
        getEditEmployeeJobWorkExpApi().requestUpDataEditWorkExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobWorkExpApi.EditUpDataResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeJobWorkExpApi.EditUpDataResultBean result) {
                // Unlike save, the update event receives only the request bean and not the result.
                SaHelper.getInstance().UpDataWorkExperienceEvent(requestBean);//埋点
                modelCallback.modelSuccess(result);
            }
        });
    }


}
