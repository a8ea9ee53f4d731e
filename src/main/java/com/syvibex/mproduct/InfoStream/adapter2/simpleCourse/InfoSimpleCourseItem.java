/*
 * Copies one info-stream record into a course list item and gives it stream type 7. The buy and
 * view counts are turned into text as they are copied. The value 7 is the same one
 * SimpleCourseProvider.getItemViewType returns, so change both together.
 */
package com.syvibex.mproduct.InfoStream.adapter2.simpleCourse;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractCourseItem;

public class InfoSimpleCourseItem extends AbstractCourseItem {
    public InfoSimpleCourseItem(InfoStreamResultBean.InfoStreamItemData itemData) {
        setChannel(itemData.getChannel());
        setEndPoint(itemData.getEndPoint());
        setThumbnails(itemData.getThumbnails());
        setBuyCount(String.valueOf(itemData.getBuyCount()));
        setViewCount(String.valueOf(itemData.getViewCount()));
        setTitle(itemData.getTitle());
        setText(itemData.getText());
        // The lesson count is stored as the chapter value, which the course row shows with a
        // section suffix.
        setChapter(itemData.getLessonCount());
        setPublishTime(itemData.getPublishTime());
        setTips(itemData.getTips());
        setTop(itemData.isStickyTop());
        setContent(itemData.getContent());
    }

    @Override
    public Integer getInfoStreamType() {
        return 7;
    }
}
