/*
 * The reply's "data" object is decoded as another VideoInfoResponse, so these fields are read from
 * getData(). The outer object's status and error come from DataApiResponse. The payload holds a
 * playability status, a list of streams with an id, token and URL each, and the video's title and
 * thumbnail.
 */
package com.syvibex.mproduct.ApiServer.response;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.ApiServer.common.DataApiResponse;

import java.util.List;

/**
 * Player info reply; the data field has this same type and carries the playability status, the
 * streams and the video details.
 */
public class VideoInfoResponse extends DataApiResponse<VideoInfoResponse> {

    /**
     * Wraps the playability status as a single string; this class does not interpret its values.
     */
    @SerializedName("playabilityStatus")
    private PlayabilityStatusBean playabilityStatus;

    /**
     * One entry for each stream in the "videoStreams" array; the list is null when the key is
     * absent.
     */
    @SerializedName("videoStreams")
    private List<VideoStreamsBean> videoStreams;

    @SerializedName("videoDetails")
    private VideoDetailsBean videoDetails;

    public PlayabilityStatusBean getPlayabilityStatus() {
        return playabilityStatus;
    }

    public List<VideoStreamsBean> getVideoStreams() {
        return videoStreams;
    }

    public VideoDetailsBean getVideoDetails() {
        return videoDetails;
    }

    public static class PlayabilityStatusBean {
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }

    /**
     * One stream as the server sends it: streamId, streamToken and url, all kept as strings, each
     * null when its key is missing.
     */
    public static class VideoStreamsBean {
        @SerializedName("streamId")
        private String streamId;
        @SerializedName("streamToken")
        private String streamToken;
        @SerializedName("url")
        private String url;

        public String getStreamId() {
            return streamId;
        }

        public String getStreamToken() {
            return streamToken;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Display details of the video: the title and the thumbnail string, each read from its own
     * key.
     */
    public static class VideoDetailsBean {
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
