/*
 * Copies one info-stream record into a single-image blog item, including tags and owner id, and
 * gives it stream type 3. The value 3 matches SingleImageBlogProvider.getItemViewType, so change
 * both together.
 */
package com.syvibex.mproduct.InfoStream.adapter2.singleImageBlog;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBlogItem;

public class InfoSingleImageBlogItem extends AbstractBlogItem {

    public InfoSingleImageBlogItem(InfoStreamResultBean.InfoStreamItemData itemData) {
        setChannel(itemData.getChannel());
        setTagList(itemData.getTags());
        setEndPoint(itemData.getEndPoint());
        setThumbnails(itemData.getThumbnails());
        setPublishTime(itemData.getPublishTime());
        // Like and view counts are passed through unconverted, unlike the course item, which
        // stores them as text.
        setLikeCount(itemData.getLikeCount());
        setViewCount(itemData.getViewCount());
        setTitle(itemData.getTitle());
        setText(itemData.getText());
        setOwnerId(itemData.getOwnerId());
        setTips(itemData.getTips());
        setChapter(itemData.getLessonCount());
        setTop(itemData.isStickyTop());
        setContent(itemData.getContent());
    }

    @Override
    public Integer getInfoStreamType() {
        return 3;
    }
}
