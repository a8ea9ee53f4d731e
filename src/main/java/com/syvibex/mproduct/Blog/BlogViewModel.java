/*
 * Plain holder with no logic besides an emptiness test. The setters store the lists by reference
 * as passed, so later changes to a caller's list show up here.
 */
package com.syvibex.mproduct.Blog;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesItem;

import java.util.List;

/**
 * What the blog (and question) editor shows and sends: author bar, title, content, media and tags.
 */
public class BlogViewModel {

    /**
     * Author bar data; isEmptyBlogModel does not check it.
     */
    private String userName;
    private String headImgUrl;
    private String title;
    private String content;
    /**
     * Media picked for the post; null and an empty list both mean none.
     */
    private List<SelectSourcesItem> blogThumbnails;
    private List<InfoTag> tagList;

    /** True when nothing the user writes (title, content, media, tags) has been filled in. */
    public boolean isEmptyBlogModel() {
        // Author fields are ignored. TextUtils.isEmpty treats null and "" alike, but a title of
        // only spaces counts as filled. A list counts as empty when it is null or has size 0.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(content)
                && (blogThumbnails == null || blogThumbnails.isEmpty())
                && (tagList == null || tagList.isEmpty());
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SelectSourcesItem> getBlogThumbnails() {
        return blogThumbnails;
    }

    public void setBlogThumbnails(List<SelectSourcesItem> blogThumbnails) {
        this.blogThumbnails = blogThumbnails;
    }

    public List<InfoTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<InfoTag> tagList) {
        this.tagList = tagList;
    }
}
