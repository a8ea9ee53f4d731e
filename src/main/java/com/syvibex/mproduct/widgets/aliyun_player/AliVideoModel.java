/*
 * Holds one video's stream id, token, URL, title and thumbnail as a mutable bean. Each field has a
 * plain getter and setter with no checks, so any value, including null, is stored and returned as
 * given.
 */
package com.syvibex.mproduct.widgets.aliyun_player;

/**
 * 视频播放
 */
public class AliVideoModel {

    /**
     * Every field is null until its setter runs, and nothing here requires the id, token and URL
     * to be set together.
     */
    private String streamId;
    private String streamToken;
    private String streamUrl;
    private String videoTitle;
    private String videoThumbnail;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamToken() {
        return streamToken;
    }

    public void setStreamToken(String streamToken) {
        this.streamToken = streamToken;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }
}
