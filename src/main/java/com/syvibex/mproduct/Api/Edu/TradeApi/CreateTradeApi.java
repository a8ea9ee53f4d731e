/*
 * Creates a trade through the edu API base by POSTing a course id and a cps code. The response is
 * mapped to TradeResultBean, which holds only the trade number.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class CreateTradeApi extends BaseUwaEduApi {

    /**
     * courseId is a boxed Integer, so it stays null when setCourseId is never called.
     */
    public static class TradeRequestBean {
        @SerializedName("cpsCode")
        private String cpsCode;
        @SerializedName("courseId")
        private Integer courseId;

        public String getCpsCode() {
            return cpsCode;
        }

        public void setCpsCode(String cpsCode) {
            this.cpsCode = cpsCode;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }
    }

    public static class TradeResultBean {

        @SerializedName("tradeNumber")
        private String tradeNumber;

        public String getTradeNumber() {
            return tradeNumber;
        }

        public void setTradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
        }
    }

    public void createTrade(TradeRequestBean tradeRequestBean,
                            UwaEduApiCallback<TradeResultBean> apiCallback) {
        // Posts to CREATE_TRADE on the edu base, unlike CreateTradeApi2, which posts to
        // CREATE_TRADE_ORDER on the recruitment base.
        requestDataWithHttpPost(UwaApiNames.CREATE_TRADE, tradeRequestBean, TradeResultBean.class, apiCallback);
    }

}
