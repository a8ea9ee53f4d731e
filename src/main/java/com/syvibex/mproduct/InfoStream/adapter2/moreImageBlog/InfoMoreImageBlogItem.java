/*
 * Copies one stream entry's blog fields into a multi-image blog item of stream type 4, which
 * InfoMoreImageBlogProvider binds.
 */
package com.syvibex.mproduct.InfoStream.adapter2.moreImageBlog;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBlogItem;

public class InfoMoreImageBlogItem extends AbstractBlogItem {

    /**
     * infoItem must be non-null; every field is read from it through the inherited setters.
     */
    public InfoMoreImageBlogItem(InfoStreamResultBean.InfoStreamItemData infoItem) {
        super();
        setChannel(infoItem.getChannel());
        setTagList(infoItem.getTags());
        setEndPoint(infoItem.getEndPoint());
        setThumbnails(infoItem.getThumbnails());
        setPublishTime(infoItem.getPublishTime());
        setLikeCount(infoItem.getLikeCount());
        setViewCount(infoItem.getViewCount());
        setTitle(infoItem.getTitle());
        setText(infoItem.getText());
        setOwnerId(infoItem.getOwnerId());
        setTips(infoItem.getTips());
        // The sticky-top flag becomes isTop, which the provider uses to show the pinned marker.
        setTop(infoItem.isStickyTop());
        setContent(getContent());
    }

    @Override
    public Integer getInfoStreamType() {
        return 4;
    }

}
