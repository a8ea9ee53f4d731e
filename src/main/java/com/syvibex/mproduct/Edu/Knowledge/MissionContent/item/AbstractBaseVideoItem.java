/*
 * Holds a video row's stream address, cover image address and title as plain String fields, each
 * null until set. The row type itself is not set here.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Base for video rows played in the list by the shared GSYVideoHelper.
 */
public abstract class AbstractBaseVideoItem extends AbstractMissionContentItem {
    private String videoUrl;
    private String videoCoverUrl;
    private String title;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
