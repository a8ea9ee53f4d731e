/*
 * Shared base for the shelf clip items. It holds the title and EndPoint taken from a clip, plus
 * the three style strings the presenter compares a clip's style against.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;

public abstract class AbstractBaseEndPointItem extends AbstractMissionContentItem {
    /*文本视频*/
    public static final String typeText = "styleClip1";
    /*图片视频-左*/
    public static final String typeLeftImage = "styleClip2";
    /*图片视频-右*/
    public static final String typeRightImage = "styleClip3";
    /**
     * Set by each shelf item constructor from the clip's title via setTitle.
     */
    protected String title;
    protected EndPoint endPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }
}
