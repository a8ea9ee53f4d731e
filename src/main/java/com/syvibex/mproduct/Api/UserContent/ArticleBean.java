/*
 * Holds an article's title, body content and lists of thumbnail and video URLs as read from JSON.
 * It is the article part of the read result in EditBlogApi.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleBean {
    @SerializedName("content")
    private String content;
    @SerializedName("thumbnails")
    private List<String> thumbnails;
    @SerializedName("title")
    private String title;
    @SerializedName("videoUrls")
    private List<String> videoUrls;

    public String getContent() {
        return content;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }
}
