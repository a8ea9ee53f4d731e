/*
 * Describes where a feed entry leads: a kind string, article, course and question ids, a URL, and
 * share data as ShareUtil.ShareBean. Gson fills only the keys present in the reply, so callers
 * should expect any of the ids, the URL or the share data to be null.
 */
package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Utils.ShareUtil;

public class EndPoint {
    @SerializedName("articleId")
    private String articleId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("kind")
    private String kind;
    @SerializedName("questionId")
    private String questionId;
    @SerializedName("shareBean")
    private ShareUtil.ShareBean shareBean;
    @SerializedName("url")
    private String url;

    public String getArticleId() {
        return articleId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getKind() {
        return kind;
    }

    public String getQuestionId() {
        return questionId;
    }

    public ShareUtil.ShareBean getShareBean() {
        return shareBean;
    }

    public String getUrl() {
        return url;
    }
}
