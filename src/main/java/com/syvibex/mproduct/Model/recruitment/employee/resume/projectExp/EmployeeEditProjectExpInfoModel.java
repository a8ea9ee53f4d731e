/*
 * Relays the four project-experience operations of a resume (save, delete, update and get-all)
 * from a caller to one shared EditEmployeeProjectExpInfoApi and back. Each public method passes
 * its request bean straight to the matching API call. It wraps the caller's BaseModelCallback in
 * an anonymous UwaRecruitmentApiCallback whose onFailure calls modelFail and whose onSuccess calls
 * modelSuccess with the unchanged bean. The private getter builds the API on first use and hands
 * out that one instance afterwards, so all four operations share it. None of the methods depends
 * on another having run first.
 */
package com.syvibex.mproduct.Model.recruitment.employee.resume.projectExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeProjectExpInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeeEditProjectExpInfoModel extends BaseRecruitmentModel {

    /**
     * Only the getter fills this in, so it stays null until the first request on this model.
     */
    private EditEmployeeProjectExpInfoApi editEmployeeProjectExpInfoApi = null;

    //用于获取api实例
    private EditEmployeeProjectExpInfoApi getEditEmployeeProjectExpInfoApi() {

        // Any of the four request methods can be the first caller; whichever runs first creates
        // the instance the others then reuse.
        if (editEmployeeProjectExpInfoApi==null){
            editEmployeeProjectExpInfoApi=new EditEmployeeProjectExpInfoApi();
        }

        return editEmployeeProjectExpInfoApi;
    }

    //雇员编辑项目经验
    public void requestSaveEditProjectExp(
            EditEmployeeProjectExpInfoApi.EditSaveRequestBean requestBean,
            final BaseModelCallback<EditEmployeeProjectExpInfoApi.EditSaveResultBean> modelCallback){
        // modelCallback is final because the anonymous callback below captures it; requestBean is
        // not used inside the callback, so it needs no such marker.
        getEditEmployeeProjectExpInfoApi().requestSaveEditProjectExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeProjectExpInfoApi.EditSaveResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeProjectExpInfoApi.EditSaveResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //雇员删除项目经验
    public void requestDeleteEditProjectExp(
            EditEmployeeProjectExpInfoApi.EditDeleteRequestBean requestBean,
            final BaseModelCallback<EditEmployeeProjectExpInfoApi.EditDeleteResultBean> modelCallback){
        getEditEmployeeProjectExpInfoApi().requestDeleteEditProjectExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeProjectExpInfoApi.EditDeleteResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeProjectExpInfoApi.EditDeleteResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //雇员更新项目经验
    public void requestUpDataEditProjectExp(
            EditEmployeeProjectExpInfoApi.EditUpDataRequestBean requestBean,
            final BaseModelCallback<EditEmployeeProjectExpInfoApi.EditUpDataResultBean> modelCallback){
        // Update has its own request and result bean types, separate from save, so the compiler
        // rejects passing a save bean to the update call.
        getEditEmployeeProjectExpInfoApi().requestUpDataEditProjectExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeProjectExpInfoApi.EditUpDataResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeProjectExpInfoApi.EditUpDataResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }

    //雇员获取所有项目经验
    public void requestGetAllEditProjectExp(
            EditEmployeeProjectExpInfoApi.EditGetAllRequestBean requestBean,
            final BaseModelCallback<EditEmployeeProjectExpInfoApi.EditGetAllResultBean> modelCallback){
        // The whole result bean is passed on as received, and any unpacking of it happens in the
        // caller.
        getEditEmployeeProjectExpInfoApi().requestGetAllEditProjectExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeProjectExpInfoApi.EditGetAllResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(EditEmployeeProjectExpInfoApi.EditGetAllResultBean result) {
                modelCallback.modelSuccess(result);
            }
        });
    }
}
