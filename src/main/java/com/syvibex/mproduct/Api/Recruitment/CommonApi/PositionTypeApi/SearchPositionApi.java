/*
 * Searches position types by name. The caller puts the search text in SearchPositionRequestBean,
 * which is POSTed to SEARCH_POSITION through the base class. The reply is parsed into a wrapper
 * whose "result" list holds the matching entries. Each entry carries its own id and name plus the
 * names of the two levels above it, so a match can be shown with its parent and grandparent labels
 * without further requests.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

public class SearchPositionApi extends BaseUwaRecruitmentApi {

    public void requestSearchPosition(SearchPositionRequestBean searchPositionRequestBean,
                                      UwaRecruitmentApiCallback<SearchPositionResultBean> recruitmentApiCallback){
        // Unlike the GET calls here, the whole request bean is handed to the POST helper instead
        // of a parameter map, so the annotated field below decides the key sent.
        requestDataWithHttpPost(UwaApiNames.SEARCH_POSITION,searchPositionRequestBean,
                SearchPositionResultBean.class,recruitmentApiCallback);
    }

    //--------------------------------------
    //请求的参数Bean
    public static class SearchPositionRequestBean {
        /**
         * The search text goes out under the "name" key.
         */
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //返回的结果的Bean
    public static class SearchPositionResultBean{
        /**
         * Gson leaves this list null when the reply has no "result" key, so callers must check it
         * before iterating. An empty JSON array gives an empty list instead.
         */
        @SerializedName("result")
        private List<PositionTypeBean> result;

        public List<PositionTypeBean> getResult() {
            return result;
        }

        public void setResult(List<PositionTypeBean> result) {
            this.result = result;
        }

        //职位类型
        public static class PositionTypeBean{

            /**
             * The id is kept as a String, exactly as the server sends it. parentName and
             * grandParentName are plain labels, not nested beans, so the hierarchy is flattened
             * into each entry.
             */
            @SerializedName("positionId")
            private String positionId;
            @SerializedName("parentName")
            private String parentName;
            @SerializedName("grandParentName")
            private String grandParentName;
            @SerializedName("name")
            private String name;

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getGrandParentName() {
                return grandParentName;
            }

            public void setGrandParentName(String grandParentName) {
                this.grandParentName = grandParentName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
