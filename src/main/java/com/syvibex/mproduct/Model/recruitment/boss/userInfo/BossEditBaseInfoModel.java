/*
 * Model layer for editing a boss's basic profile. It fetches the current info, sends edits, and
 * uploads either a head image or a business-license file. Each call forwards the API's
 * onSuccess/onFailure to the caller's BaseModelCallback as modelSuccess/modelFail, unchanged. The
 * three API clients are created lazily and kept for the model's lifetime, so repeated calls reuse
 * one instance of each. No method returns a value; results arrive only through the callback.
 */
package com.syvibex.mproduct.Model.recruitment.boss.userInfo;

import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.EditBossInfoApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.GetBossInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class BossEditBaseInfoModel extends BaseRecruitmentModel {

    /**
     * Each client stays null until its getter first runs, and the getters below are the only
     * places that assign these fields, so requests must go through the getters rather than the
     * fields.
     */
    private EditBossInfoApi editBossInfoApi = null;
    private GetBossInfoApi getBossInfoApi = null;
    private UpDataToOssApi upDataApi = null;

    /**
     * Shared by both upload methods, so a head upload and a license upload use the same client
     * instance.
     */
    private UpDataToOssApi getUpDataApi(){
        if(this.upDataApi == null){
            this.upDataApi = new UpDataToOssApi();
        }
        return this.upDataApi;
    }

    private EditBossInfoApi getEditBossInfoApi(){
        if(this.editBossInfoApi == null){
            this.editBossInfoApi = new EditBossInfoApi();
        }
        return this.editBossInfoApi;
    }

    private GetBossInfoApi getGetBossInfoApi(){
        if(this.getBossInfoApi == null){
            this.getBossInfoApi = new GetBossInfoApi();
        }
        return this.getBossInfoApi;
    }

    /**
     * Passes the request through unchanged; whatever result bean the API delivers, including null,
     * reaches modelSuccess as is, since no check is made here.
     */
    public void requestGetBossInfo(GetBossInfoApi.GetBossInfoRequestBean request, final BaseModelCallback<GetBossInfoApi.GetBossInfoResultBean> modelCallback){

        getGetBossInfoApi().requestGetBossInfo(request, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetBossInfoApi.GetBossInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallback.modelFail(requestError);
            }

            @Override
            public void onSuccess(GetBossInfoApi.GetBossInfoResultBean requestResult) {
                modelCallback.modelSuccess(requestResult);
            }
        });

    }

    /**
     * Sends the edited profile through requestEditBossInfo and relays the outcome; no validation
     * of the request happens at this layer.
     */
    public void requestPostBossInfo(EditBossInfoApi.EditBossInfoRequestBean request, final BaseModelCallback<EditBossInfoApi.EditBossInfoResultBean> modelCallback){
        getEditBossInfoApi().requestEditBossInfo(request, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditBossInfoApi.EditBossInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallback.modelFail(requestError);
            }

            @Override
            public void onSuccess(EditBossInfoApi.EditBossInfoResultBean requestResult) {
                modelCallback.modelSuccess(requestResult);
            }
        });
    }

    /**
     * Uploads the given base64 string with "0" as the first argument of upFileToALiOssWithApi;
     * upBusinessLicense differs only by passing "1", so that argument is what tells the two
     * uploads apart at the API.
     */
    public void upUserHead(String requestId, final String _imgBase64, BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean> modelCallback){
        getUpDataApi().upFileToALiOssWithApi("0", requestId, _imgBase64, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallback.modelFail(requestError);
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean requestResult) {
                modelCallback.modelSuccess(requestResult);
            }
        });
    }

    /**
     * Same flow as upUserHead, but with "1" as the first argument and a string the parameter name
     * marks as JSON rather than base64; requestId is forwarded untouched.
     */
    public void upBusinessLicense(String requestId, final String _imgJson, BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean> modelCallback){
        getUpDataApi().upFileToALiOssWithApi("1", requestId, _imgJson, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallback.modelFail(requestError);
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean requestResult) {
                modelCallback.modelSuccess(requestResult);
            }
        });
    }

}
