/*
 * Adds blog display fields to the common feed item and lazily builds a highlighted name. Its
 * overrides of setText and setContent keep a summary from repeating the start of the content,
 * whichever of the two is set second.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

import java.util.List;

/**
 * 博客对象
 */
public abstract class AbstractBlogItem extends AbstractInfoStreamItem {

    protected CharSequence highLightName = "";  // 高亮内容
    protected List<InfoTag> tagList;
    protected String publishStatus = "";    // 发布状态
    protected String chapter = "";
    protected Integer likeCount = 0;       // 点赞
    /**
     * Copied from likeCount at construction, so it starts at 0 and does not follow later
     * setLikeCount calls.
     */
    protected Integer viewCount = likeCount;  // 浏览
    protected String ownerId = "";
    protected String tips = "";

    public CharSequence getHighLightName(String title) {
        // Built from the first title passed and then reused while non-empty, so later calls ignore
        // their argument.
        if (EmptyHelper.isEmpty(highLightName))
            highLightName = RichTextHelper.getHighLightSpans(title);
        return highLightName;
    }

    public List<InfoTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<InfoTag> tagList) {
        this.tagList = tagList;
    }



    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void setContent(String content) {
        // Example: text "Hello" and new content "Hello world" give text "" and content "Hello
        // world"; if either value is empty the content is stored as given.
        if (!EmptyHelper.isEmpty(content) && !EmptyHelper.isEmpty(getText())) {
            if (content.startsWith(getText())) {
                // Goes through the overridden setText, which takes its else branch for an empty
                // argument and simply stores "".
                setText("");
            }
            super.setContent(content);
        } else {
            super.setContent(content);
        }
    }

    @Override
    public void setText(String text) {
        if (!EmptyHelper.isEmpty(text) && !EmptyHelper.isEmpty(getContent())) {
            // Same prefix rule from the other side, so a summary set after the content is also
            // blanked when it opens the content.
            if (getContent().startsWith(text)) {
                text = "";
            }
            super.setText(text);
        } else {
            super.setText(text);
        }
    }
}
