/*
 * Wraps a stream record as a video-course list entry by copying its channel, endpoint, thumbnails,
 * counts, text, publish time, tips and pinned flag into the inherited course-item fields when the
 * object is built.
 */
package com.syvibex.mproduct.InfoStream.adapter2.videoCourse;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractCourseItem;

public class InfoVideoCourseItem extends AbstractCourseItem {

    public InfoVideoCourseItem(InfoStreamResultBean.InfoStreamItemData itemData) {
        setChannel(itemData.getChannel());
        setEndPoint(itemData.getEndPoint());
        setThumbnails(itemData.getThumbnails());
        // Buy and view counts are kept as strings, so the provider can join the buy count straight
        // into its label text.
        setBuyCount(String.valueOf(itemData.getBuyCount()));
        setViewCount(String.valueOf(itemData.getViewCount()));
        setTitle(itemData.getTitle());
        setText(itemData.getText());
        setPublishTime(itemData.getPublishTime());
        setTips(itemData.getTips());
        setTop(itemData.isStickyTop());
    }

    @Override
    public Integer getInfoStreamType() {
        return 0;
    }
}
