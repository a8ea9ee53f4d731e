/*
 * Posts a feedback form as a request body. The callback's result type has no fields, so callers
 * learn only whether the call succeeded.
 */
package com.syvibex.mproduct.Api.Center.AdviceApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Sends the user feedback form (type 0 purchase, 1 suggestion, 2 bug, 3 other).
 */
public class AdviceApi extends BaseUwaEduApi {
    public void sedAdvice(AdviceRequestBean requestBean, UwaEduApiCallback<AdviceResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.USER_ADVICE, requestBean, AdviceResultBean.class, callback);
    }

    /**
     * Only setters exist, so the fields are read by serialization alone. An unset type stays 0,
     * which the class comment lists as purchase, and unset strings stay null.
     */
    public static class AdviceRequestBean {
        @SerializedName("content")
        private String content;
        @SerializedName("qq")
        private String qq;
        @SerializedName("type")
        private int type;

        public void setContent(String content) {
            this.content = content;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class AdviceResultBean {
    }
}
