/*
 * Gson maps the lesson-video JSON directly onto these fields. The reply carries the lesson and
 * course ids, untyped file entries, a direct URL and a list of video id entries.
 */
package com.syvibex.mproduct.ApiServer.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bare lesson-video reply (no envelope): the videos list is preferred, videoUrl is the fallback.
 */
public class VideoIdInfoResponse {

    @SerializedName("lessonId")
    private String lessonId;

    @SerializedName("courseId")
    private String courseId;

    /**
     * The key is "fileUrl" although the field is a list. Because the element type is Object, Gson
     * keeps the entries as raw values such as maps, strings or numbers.
     */
    @SerializedName("fileUrl")
    private List<Object> fileUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("videos")
    private List<VideosBean> videos;

    public String getLessonId() {
        return lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<Object> getFileUrl() {
        return fileUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * Each entry of the "videos" array carries only a videoId.
     */
    public static class VideosBean {
        @SerializedName("videoId")
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
