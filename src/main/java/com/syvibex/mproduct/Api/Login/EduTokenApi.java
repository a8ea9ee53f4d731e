/*
 * Requests an edu token by POSTing a request body with a single source field to GET_EDU_TOKEN. The
 * reply's edu_token key is mapped into EduTokenResponseBean, and the base class's result handling
 * passes it to the callback.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class EduTokenApi extends BaseUwaEduApi {

    public void requestUwaAccountEduToken(EduTokenRequestBean eduTokenRequestBean, UwaEduApiCallback<EduTokenResponseBean> callback) {
        requestDataWithHttpPost(UwaApiNames.GET_EDU_TOKEN, eduTokenRequestBean, EduTokenResponseBean.class, callback);
    }

    public static class EduTokenRequestBean {
        @SerializedName("source")
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    public static class EduTokenResponseBean {
        /**
         * The JSON key is edu_token in snake case. It is null when the reply omits it.
         */
        @SerializedName("edu_token")
        private String eduToken;

        public String getEduToken() {
            return eduToken;
        }

        public void setEduToken(String eduToken) {
            this.eduToken = eduToken;
        }
    }

}
