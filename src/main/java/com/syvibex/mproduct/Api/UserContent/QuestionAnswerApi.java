/*
 * Handles the answers under one question: a paged GET for the list and POSTs to create, accept,
 * remove, and like or unlike an answer. Each POST sends its request bean as the body, while the
 * list request becomes a query map through getParams. The list and create calls both return
 * ItemsBean, which pairs one AnswerItemBean with an answerNum, so a created answer has the same
 * shape as a list entry. Paging passes the nextPageToken from one QuestionAnswerListBean back as
 * pageToken on the next RequestAnswerListBean.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Answers of a question: list, create, accept, remove, like.
 */
public class QuestionAnswerApi extends BaseUwaRecruitmentApi {
    public void acceptQuestionAnswer(RequestAcceptQuestionAnswerBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        // Sends both answerId and questionId. This call does not change the held answer's accpeted
        // flag or the question's solved flag.
        requestDataWithHttpPost(UwaApiNames.ACCEPT_QUESTION_ANSWER, requestBean, NullBean.class, callback);
    }

    public void createQuestionAnswer(RequestCreateQuestionAnswerBean requestBean, UwaRecruitmentApiCallback<ItemsBean> callback) {
        // Reads the response as one ItemsBean, the same type the list holds, carrying the new
        // answer and an answerNum.
        requestDataWithHttpPost(UwaApiNames.CREATE_QUESTION_ANSWER, requestBean, ItemsBean.class, callback);
    }

    /**
     * Likes the answer when vote is true, takes the like back otherwise.
     */
    public void editLikeQuestionAnswer(boolean vote, RequestVoteUpAnswerBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        // Both directions post RequestVoteUpAnswerBean with answerId and questionId, and only the
        // endpoint changes with vote.
        requestDataWithHttpPost(vote ? UwaApiNames.VOTE_UP_QUESTION_ANSWER : UwaApiNames.UN_VOTE_UP_QUESTION_ANSWER, requestBean, NullBean.class, callback);
    }

    public void getQuestionAnswerList(RequestAnswerListBean requestBean, UwaRecruitmentApiCallback<QuestionAnswerListBean> callback) {
        // Only pageToken and questionId go out, and a null pageToken is still put into the map.
        requestDataWithHttpGet(UwaApiNames.GET_QUESTION_CONTENT_ANSWER_LIST, requestBean.getParams(), QuestionAnswerListBean.class, callback);
    }

    public void removeQuestionAnswer(RequestRemoveQuestionAnswerBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.REMOVE_QUESTION_ANSWER, requestBean, NullBean.class, callback);
    }

    public static class AnswerItemBean {
        /**
         * A primitive boolean, so it is false when the key is absent from the response.
         */
        @SerializedName("accpeted")
        private boolean accpeted;
        @SerializedName("answerId")
        private String answerId;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private String createTime;
        /**
         * A boxed Integer and possibly null, so guard it before unboxing to add or remove a like.
         */
        @SerializedName("likeCount")
        private Integer likeCount;
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("mine")
        private boolean mine;
        @SerializedName("username")
        private String username;

        public boolean getAccpeted() {
            return accpeted;
        }

        /**
         * accpeted, likeCount and liked have setters so a held answer can be updated in place. The
         * other fields are filled only by Gson.
         */
        public void setAccpeted(boolean accpeted) {
            this.accpeted = accpeted;
        }

        public String getAnswerId() {
            return answerId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public boolean getLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean getMine() {
            return mine;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class ItemsBean {
        @SerializedName("answerItem")
        private AnswerItemBean answerItem;
        /**
         * A primitive int, so it is 0 when the response omits it.
         */
        @SerializedName("answerNum")
        private int answerNum;

        public AnswerItemBean getAnswerItem() {
            return answerItem;
        }

        public int getAnswerNum() {
            return answerNum;
        }
    }

    public static class QuestionAnswerListBean {
        /**
         * A boxed Integer, so it is null when absent, unlike ItemsBean.answerNum.
         */
        @SerializedName("answerCount")
        private Integer answerCount;
        @SerializedName("items")
        private List<ItemsBean> items;
        /**
         * Pass this to RequestAnswerListBean.setPageToken to read the next page.
         */
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public Integer getAnswerCount() {
            return answerCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }
    }

    /**
     * The accept, remove and vote beans each carry answerId plus questionId and are posted whole
     * as the body.
     */
    public static class RequestAcceptQuestionAnswerBean {
        @SerializedName("answerId")
        private String answerId;
        @SerializedName("questionId")
        private String questionId;

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    public static class RequestAnswerListBean {
        @SerializedName("pageToken")
        private String pageToken;
        @SerializedName("questionId")
        private String questionId;

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageToken", pageToken);
            params.put("questionId", questionId);
            return params;
        }
    }

    /**
     * Posted as the body with the answer text, and the reply comes back as an ItemsBean.
     */
    public static class RequestCreateQuestionAnswerBean {
        @SerializedName("questionId")
        private String questionId;
        @SerializedName("text")
        private String text;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class RequestRemoveQuestionAnswerBean {
        @SerializedName("answerId")
        private String answerId;
        @SerializedName("questionId")
        private String questionId;

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    public static class RequestVoteUpAnswerBean {
        @SerializedName("answerId")
        private String answerId;
        @SerializedName("questionId")
        private String questionId;

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
