/*
 * Uploads a business licence file through UpDataToOssApi and reports the outcome to a model
 * callback. upBusinessLicense passes the file path and type, together with a fixed first argument,
 * to an API instance that is created once and reused. It relays failure or success to the caller
 * unchanged.
 */
package com.syvibex.mproduct.Model.recruitment.boss.jobinfo;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

/**
 * Description: 执照上传请求
 */
public class BusinessLicenseModel extends BaseRecruitmentModel {

    private UpDataToOssApi upDataApi = null;

    /**
     * 上传执照到阿里云api
     */
    public void upBusinessLicense(final String filePath, final String type, final BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean> modelCallback) {

        // The leading "1" is the same on every call, so only filePath and type vary between
        // uploads.
        getUpDataApi().upFileToALiOssWithApi("1", filePath, type, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean upDataToOssResultBean) {
                modelCallback.modelSuccess(upDataToOssResultBean);
            }
        });
    }

    private UpDataToOssApi getUpDataApi() {

        if (upDataApi == null) {
            upDataApi = new UpDataToOssApi();
        }
        return upDataApi;
    }
}
