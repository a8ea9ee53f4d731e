/*
 * Reads and saves one advantage text through inherited BaseUwaRecruitmentApi helpers:
 * requestGetAdvantage issues an HTTP GET on EMPLOYEE_GET_ADVANTAGE, and requestSaveEditAdvantage
 * POSTs a bean to EMPLOYEE_EDIT_ADVANTAGE. Each call passes the endpoint, the request data, the
 * result class to parse the reply into and the callback that receives it.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class EditEmployeeAdvantageApi extends BaseUwaRecruitmentApi {

    /**
     * Passes null as the request data instead of the bean, and the reply's advantage key is mapped
     * into EditGetAllResultBean.
     */
    public void requestGetAdvantage(EditGetAllRequestBean bean,
                                    UwaRecruitmentApiCallback<EditGetAllResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_GET_ADVANTAGE,
                null,
                EditGetAllResultBean.class,
                callback);
    }

    public void requestSaveEditAdvantage(EditSaveDataRequestBean bean,
                                         UwaRecruitmentApiCallback<EditSaveDataResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_ADVANTAGE,
                bean,
                EditSaveDataResultBean.class,
                callback);
    }

    /* --请求转换实体-- */
    public static class EditGetAllRequestBean {
        
    }

    /**
     * Uses the same advantage JSON key as EditGetAllResultBean, so text read by the GET can be set
     * here unchanged and posted back.
     */
    public static class EditSaveDataRequestBean {

        @SerializedName("advantage")
        private String advantage;

        public String getAdvantage() {
            return this.advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

    }


    /* --结果转换实体-- */
    public static class EditGetAllResultBean {

        @SerializedName("advantage")
        private String advantage;

        public String getAdvantage() {
            return this.advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }
    }

    /**
     * Declares no fields, so no data from the POST reply is mapped into it.
     */
    public static class EditSaveDataResultBean {

    }
    
}
