/*
 * Covers the question lifecycle on the recruitment API: create or modify, read, lock, remove, and
 * like or unlike. The same GET_QUESTION_CONTENT endpoint is read into two shapes.
 * QuestionContentBean is for display and carries counts, flags, the status badge and share data.
 * EditQuestionContentBean is for editing, and its fields match what editQuestion posts, so a bean
 * read through getQuestionToEdit can be changed and posted back. Its questionId then selects
 * MODIFY_QUESTION over CREATE_QUESTION. Lock, remove and like each post a small bean holding only
 * the question id, while reads send GetQuestionRequestBean as a query map.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionStatusBadgeBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Utils.ShareUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Questions: create or update (by whether questionId is set), read, lock, like and remove.
 */
public class EditQuestionApi extends BaseUwaRecruitmentApi {
    /**
     * Likes the question when vote is true, takes the like back otherwise.
     */
    public void editLikeQuestion(boolean vote, RequestVoteUpQuestionBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        // Both directions post RequestVoteUpQuestionBean, and only the endpoint differs. The held
        // liked flag and likeCount in QuestionContentBean are not changed by this call.
        requestDataWithHttpPost(vote ? UwaApiNames.VOTE_UP_QUESTION : UwaApiNames.UN_VOTE_UP_QUESTION, requestBean, NullBean.class, callback);
    }

    /**
     * A null questionId creates a new question; otherwise that question is updated.
     */
    public void editQuestion(EditQuestionContentBean requestBean, UwaRecruitmentApiCallback<EditQuestionResultBean> callback) {
        // Only a null questionId selects CREATE_QUESTION. A bean from getQuestionToEdit keeps the
        // questionId from the response when that key was present, so saving it modifies that
        // question. Clear the id to post the content as a new question.
        requestDataWithHttpPost(requestBean.getQuestionId() == null ? UwaApiNames.CREATE_QUESTION : UwaApiNames.MODIFY_QUESTION, requestBean, EditQuestionResultBean.class, callback);
    }

    public void getQuestionToContent(GetQuestionRequestBean requestBean, UwaRecruitmentApiCallback<QuestionContentBean> callback) {
        // Uses the same endpoint as getQuestionToEdit, and only the class the response is read
        // into differs. Gson drops any JSON keys that QuestionContentBean does not declare.
        requestDataWithHttpGet(UwaApiNames.GET_QUESTION_CONTENT, requestBean.getParams(), QuestionContentBean.class, callback);
    }

    public void getQuestionToEdit(GetQuestionRequestBean requestBean, UwaRecruitmentApiCallback<EditQuestionContentBean> callback) {
        // Reads into the edit shape so the result can be changed and posted back through
        // editQuestion.
        requestDataWithHttpGet(UwaApiNames.GET_QUESTION_CONTENT, requestBean.getParams(), EditQuestionContentBean.class, callback);
    }

    public void lockQuestion(RequestLockQuestionBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.LOCK_QUESTION, requestBean, NullBean.class, callback);
    }

    public void removeQuestion(RequestRemoveQuestionBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.REMOVE_QUESTION, requestBean, NullBean.class, callback);
    }

    public static class EditQuestionContentBean {
        /**
         * Holds tag ids alongside the InfoTag objects in tags, and both fields belong to the bean
         * that editQuestion posts.
         */
        @SerializedName("tagIds")
        private List<String> tagIds;
        @SerializedName("tags")
        private List<InfoTag> tags;
        @SerializedName("text")
        private String text;
        @SerializedName("thumbnails")
        private List<String> thumbnails;
        @SerializedName("title")
        private String title;
        @SerializedName("videoUrls")
        private List<String> videoUrls;
        @SerializedName("questionId")
        private String questionId;

        public List<String> getTagIds() {
            return tagIds;
        }

        public void setTagIds(List<String> tagIds) {
            this.tagIds = tagIds;
        }

        public List<InfoTag> getTags() {
            return tags;
        }

        public void setTags(List<InfoTag> tags) {
            this.tags = tags;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<String> getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(List<String> thumbnails) {
            this.thumbnails = thumbnails;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getVideoUrls() {
            return videoUrls;
        }

        public void setVideoUrls(List<String> videoUrls) {
            this.videoUrls = videoUrls;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    public static class EditQuestionResultBean {
        @SerializedName("questionId")
        private String questionId;
        @SerializedName("status")
        private Integer status;
        @SerializedName("userId")
        private String userId;

        public String getQuestionId() {
            return questionId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class GetQuestionRequestBean {
        @SerializedName("questionId")
        private String questionId;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("questionId", questionId);
            return params;
        }
    }

    public static class QuestionContentBean {
        /**
         * Every primitive flag defaults to false when its key is missing from the response. This
         * covers admin, editable, liked, locked, mine and solved.
         */
        @SerializedName("admin")
        private boolean admin;
        @SerializedName("answerCount")
        private int answerCount;
        @SerializedName("channel")
        private Channel channel;
        @SerializedName("content")
        private String content;
        @SerializedName("editable")
        private boolean editable;
        /**
         * A boxed Integer and possibly null, so guard it before unboxing to add or remove a like.
         */
        @SerializedName("likeCount")
        private Integer likeCount;
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("locked")
        private boolean locked;
        @SerializedName("mine")
        private boolean mine;
        @SerializedName("publishedTime")
        private String publishedTime;
        @SerializedName("questionId")
        private String questionId;
        @SerializedName("shareBean")
        private ShareUtil.ShareBean shareBean;
        @SerializedName("solved")
        private boolean solved;
        /**
         * May be null when the response has no statusBadge. upDataStatusBadge creates one in that
         * case.
         */
        @SerializedName("statusBadge")
        private QuestionStatusBadgeBean statusBadge;
        @SerializedName("tags")
        private List<InfoTag> tags;
        @SerializedName("title")
        private String title;

        public boolean getAdmin() {
            return admin;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        /**
         * answerCount, likeCount, liked and solved have setters so a held copy can change without
         * a new read. The other fields are filled only by Gson.
         */
        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public Channel getChannel() {
            return channel;
        }

        public String getContent() {
            return content;
        }

        public boolean getEditable() {
            return editable;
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

        public boolean getLocked() {
            return locked;
        }

        public boolean getMine() {
            return mine;
        }

        public String getPublishedTime() {
            return publishedTime;
        }

        public String getQuestionId() {
            return questionId;
        }

        public ShareUtil.ShareBean getShareBean() {
            return shareBean;
        }

        public boolean getSolved() {
            return solved;
        }

        public void setSolved(boolean solved) {
            this.solved = solved;
        }

        public QuestionStatusBadgeBean getStatusBadge() {
            return statusBadge;
        }

        public List<InfoTag> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Replaces the style of the status badge, e.g. after an answer was accepted.
         */
        public void upDataStatusBadge(String style) {
            // Creates the badge on demand so that setting a style works even when the response had
            // no statusBadge. Only the style is then set on the new badge.
            if (statusBadge == null) {
                statusBadge = new QuestionStatusBadgeBean();
            }
            statusBadge.setStyle(style);
        }
    }

    /**
     * Lock, remove and vote each post a bean that carries only questionId. They are separate types
     * even though the JSON they produce has the same shape.
     */
    public static class RequestLockQuestionBean {
        @SerializedName("questionId")
        private String questionId;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    public static class RequestRemoveQuestionBean {
        @SerializedName("questionId")
        private String questionId;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }

    public static class RequestVoteUpQuestionBean {
        @SerializedName("questionId")
        private String questionId;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
