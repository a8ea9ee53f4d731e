/*
 * Fetches chat credentials for the current user with a GET to IM_CHAT_TOKEN. The base class sends
 * the request, parses the JSON reply into ImTokenResultBean and hands it to the caller's callback,
 * so one success delivers the user name, access token, uuid and activated flag together.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class ImTokenApi extends BaseUwaRecruitmentApi {

    /*
    * 获取聊天信息
    * */
    public void requestImTokenBean(ImTokenRequestBean imTokenRequestBean,
                                   UwaRecruitmentApiCallback<ImTokenResultBean> recruitmentApiCallback){
        // Null is passed where other GET calls pass a parameter map, so this request carries no
        // parameters of its own.
        requestDataWithHttpGet(UwaApiNames.IM_CHAT_TOKEN,null,ImTokenResultBean.class,recruitmentApiCallback);
    }

    //-----------------------------------------
    //请求的参数Bean
    public static class ImTokenRequestBean {

    }

    //返回的参数Bean
    public static class ImTokenResultBean{

        /**
         * Gson matches reply keys against these annotation strings. The Java fields can be
         * renamed, but each string must stay equal to the server's key.
         */
        @SerializedName("easemobUsername")
        private String easemobUsername;

        @SerializedName("accessToken")
        private String accessToken;

        @SerializedName("easemobUuid")
        private String easemobUuid;

        /**
         * This is a boxed Integer, so it is null rather than 0 when the reply lacks the key.
         * Unboxing it without a check would throw.
         */
        @SerializedName("activated")
        private Integer activated;

        public String getEasemobUsername() {
            return easemobUsername;
        }

        public void setEasemobUsername(String easemobUsername) {
            this.easemobUsername = easemobUsername;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getEasemobUuid() {
            return easemobUuid;
        }

        public void setEasemobUuid(String easemobUuid) {
            this.easemobUuid = easemobUuid;
        }

        public Integer getActivated() {
            return activated;
        }

        public void setActivated(Integer activated) {
            this.activated = activated;
        }
    }
}
