/*
 * Fetches the question guide with an HTTP GET on GET_QUESTION_GUIDE_CONTENT and hands the parsed
 * QuestionGuideBean to the caller's callback. The two nested beans mirror the JSON reply: a text
 * string plus a searchbox object with a title and a description.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Gets the guide text shown before asking a question.
 */
public class QuestionGuideApi extends BaseUwaRecruitmentApi {
    /**
     * Passes null as the parameter argument and names QuestionGuideBean as the class the base
     * request decodes the reply into.
     */
    public void getQuestionGuide(UwaRecruitmentApiCallback<QuestionGuideBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_QUESTION_GUIDE_CONTENT, null, QuestionGuideBean.class, callback);
    }

    /**
     * Gson fills these fields from the keys "searchbox" and "text"; a key missing from the reply
     * leaves its field null.
     */
    public static class QuestionGuideBean {
        @SerializedName("searchbox")
        private SearchboxBean searchbox;
        @SerializedName("text")
        private String text;

        public SearchboxBean getSearchbox() {
            return searchbox;
        }

        public String getText() {
            return text;
        }
    }

    public static class SearchboxBean {
        @SerializedName("descriptionText")
        private String descriptionText;
        @SerializedName("title")
        private String title;

        public String getDescriptionText() {
            return descriptionText;
        }

        public String getTitle() {
            return title;
        }
    }
}
