/*
 * Holds one question entry of the Q&A stream as Gson maps it from the backend's JSON, with no
 * logic of its own. Times and the answer count stay as the strings sent, and any formatting or
 * parsing is left to whoever reads them. Nested objects such as the channel, endpoint, badges and
 * tags are null when their keys are missing.
 */
package com.syvibex.mproduct.Api.InfoStream.qa;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;

import java.util.List;

public class QuestionItemBean {

    @SerializedName("channel")
    private Channel channel;

    @SerializedName("endpoint")
    private EndPoint endpoint;

    @SerializedName("approveStatus")
    private String approveStatus;
    @SerializedName("statusBadge")
    private QuestionStatusBadgeBean statusBadge;
    /**
     * The implicit no-argument constructor lets Gson run this initializer, so a reply without
     * isStickyTop leaves the item not pinned.
     */
    @SerializedName("isStickyTop")
    private boolean isStickyTop = false;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("answerTime")
    private String answerTime;

    @SerializedName("tags")
    private List<InfoTag> tags;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("typeBadge")
    private TypeBadgeBean typeBadge;

    /**
     * A string, not a number, so "12" or an empty value is passed through as received, and callers
     * must parse it before doing arithmetic.
     */
    @SerializedName("answerCount")
    private String answerCount;

    @SerializedName("publishTime")
    private String publishTime;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * Getter and setter follow the JavaBean boolean naming, isStickyTop and setStickyTop, for the
     * isStickyTop key.
     */
    public boolean isStickyTop() {
        return isStickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        isStickyTop = stickyTop;
    }

    /**
     * Null when the reply has no tags key, so callers must check before iterating.
     */
    public List<InfoTag> getTags() {
        return tags;
    }

    public void setTags(List<InfoTag> tags) {
        this.tags = tags;
    }

    public EndPoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(EndPoint endpoint) {
        this.endpoint = endpoint;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public QuestionStatusBadgeBean getStatusBadge() {
        return statusBadge;
    }

    public void setStatusBadge(QuestionStatusBadgeBean statusBadge) {
        this.statusBadge = statusBadge;
    }

    public TypeBadgeBean getTypeBadge() {
        return typeBadge;
    }

    public void setTypeBadge(TypeBadgeBean typeBadge) {
        this.typeBadge = typeBadge;
    }
}
