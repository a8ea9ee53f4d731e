/*
 * Wraps one text-course entry from the info-stream response as a list item, copying its fields
 * once in the constructor. InfoTextCourseProvider reads these fields back when it binds a row, and
 * the item reports stream type 1.
 */
package com.syvibex.mproduct.InfoStream.adapter2.textCourse;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractCourseItem;

public class InfoTextCourseItem extends AbstractCourseItem {

    public InfoTextCourseItem(InfoStreamResultBean.InfoStreamItemData infoStreamItemData) {
        setChannel(infoStreamItemData.getChannel());
        setEndPoint(infoStreamItemData.getEndPoint());
        setThumbnails(infoStreamItemData.getThumbnails());
        // Both counts are stored as strings, so the provider can join them directly into the
        // channel line.
        setBuyCount(String.valueOf(infoStreamItemData.getBuyCount()));
        setViewCount(String.valueOf(infoStreamItemData.getViewCount()));
        setTitle(infoStreamItemData.getTitle());
        setText(infoStreamItemData.getText());
        setPublishTime(infoStreamItemData.getPublishTime());
        setTips(infoStreamItemData.getTips());
        setTop(infoStreamItemData.isStickyTop());
        setContent(infoStreamItemData.getContent());

    }

    @Override
    public Integer getInfoStreamType() {
        // Stream type 1 matches InfoTextCourseProvider.getItemViewType, so rows of this item are
        // bound by that provider.
        return 1;
    }
}
