/*
 * Wraps one text-blog entry from the info-stream response as a list item, copying its fields once
 * in the constructor. TextBlogProvider later reads these fields back when it binds a row, and the
 * item reports stream type 2.
 */
package com.syvibex.mproduct.InfoStream.adapter2.textBlog;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBlogItem;

public class InfoTextBlogItem extends AbstractBlogItem {

    public InfoTextBlogItem(InfoStreamResultBean.InfoStreamItemData infoStreamItemData) {
        setChannel(infoStreamItemData.getChannel());
        setTagList(infoStreamItemData.getTags());
        setEndPoint(infoStreamItemData.getEndPoint());
        setThumbnails(infoStreamItemData.getThumbnails());
        setPublishTime(infoStreamItemData.getPublishTime());
        setLikeCount(infoStreamItemData.getLikeCount());
        setViewCount(infoStreamItemData.getViewCount());
        setTitle(infoStreamItemData.getTitle());
        setText(infoStreamItemData.getText());
        setOwnerId(infoStreamItemData.getOwnerId());
        setTips(infoStreamItemData.getTips());
        // The response's lesson count is stored as this item's chapter value.
        setChapter(infoStreamItemData.getLessonCount());
        setTop(infoStreamItemData.isStickyTop());
        setContent(infoStreamItemData.getContent());
    }

    @Override
    public Integer getInfoStreamType() {
        // Stream type 2 matches TextBlogProvider.getItemViewType, so rows of this item are bound
        // by that provider.
        return 2;
    }


}
