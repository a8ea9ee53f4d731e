/*
 * Posts a chat report, built in ReportChatRequestBean, to the report endpoint. The callback gets
 * success or failure, but ReportChatResultBean has no fields, so no response data is kept.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class ReportApi extends BaseUwaRecruitmentApi {
    public static class ReportChatRequestBean{
        @SerializedName("reportedId")
        private String reportedId;

        /**
         * type and reportFrom are boxed Integers, so they can be left null; no codes for them are
         * defined here.
         */
        @SerializedName("type")
        private Integer type;

        @SerializedName("desText")
        private String desText;


        @SerializedName("reportFrom")
        private Integer reportFrom;

        public Integer getReportFrom() {
            return reportFrom;
        }

        public void setReportFrom(Integer reportFrom) {
            this.reportFrom = reportFrom;
        }

        public String getReportedId() {
            return reportedId;
        }

        public void setReportedId(String reportedId) {
            this.reportedId = reportedId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getDesText() {
            return desText;
        }

        public void setDesText(String desText) {
            this.desText = desText;
        }
    }

    public static class ReportChatResultBean{

    }

    /**
     * No validation: a bean with every field null is still posted.
     */
    public void postReportChat(ReportChatRequestBean reportChatRequestBean, UwaRecruitmentApiCallback<ReportChatResultBean>uwaRecruitmentApiCallback){

        requestDataWithHttpPost(UwaApiNames.UWA_REPORT,reportChatRequestBean,ReportChatResultBean.class,uwaRecruitmentApiCallback);
    }
}
