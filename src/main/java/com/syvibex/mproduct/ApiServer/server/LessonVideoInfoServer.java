/*
 * Turns a lesson id into playable video info by requesting the lesson's video data. It then takes
 * either the first entry of the video list or, when that list is empty, the plain video URL. A
 * response that yields neither is reported to the callback as a failure, not as success. One
 * client, built on first use, serves every request, and cancel stops it.
 */
package com.syvibex.mproduct.ApiServer.server;

import androidx.annotation.Nullable;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.ApiServer.api.SimpleApiClient;
import com.syvibex.mproduct.ApiServer.common.ApiCallBack;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.LifecycleServerInterface;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.model.LessonVideoInfoModel;
import com.syvibex.mproduct.ApiServer.response.VideoIdInfoResponse;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.HashMap;

public class LessonVideoInfoServer implements LifecycleServerInterface {
    /**
     * Protected and created on first use by getLessonVideoApi. Subclasses can read it, but it
     * stays null until the first request or cancel.
     */
    protected SimpleApiClient<VideoIdInfoResponse> lessonVideoApi;

    public LessonVideoInfoServer() {

    }

    /**
     * Only id is sent. A null callback drops both outcomes. A successful response that converts to
     * null becomes onFail with an error model carrying only a fixed "service unavailable" message.
     */
    public void getLessonVideoInfo(String lessonId, ApiServerCallBack<LessonVideoInfoModel> serverCallBack) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("id", lessonId);
        getLessonVideoApi().get(null, UwaApiNames.GET_VIDEO_ID_BY_LESSON_ID, map,
                VideoIdInfoResponse.class, new ApiCallBack<VideoIdInfoResponse>() {
            @Override
            public void onSuccess(VideoIdInfoResponse data) {
                if (serverCallBack != null) {
                    LessonVideoInfoModel model = getVideoModelFromBean(data);//根据返回值判断API是否可用
                    if (model == null) {
                        SimpleErrorModel errorResponse = new SimpleErrorModel();
                        errorResponse.setErrorMessage("服务不可用");
                        serverCallBack.onFail(errorResponse);
                    } else {
                        serverCallBack.onSuccess(model);
                    }
                }
            }

            @Override
            public void onFail(SimpleErrorModel errorModel) {
                if (serverCallBack != null) {
                    serverCallBack.onFail(errorModel);
                }
            }
        });
    }

    @Override
    public void cancel() {
        getLessonVideoApi().cancel();
    }

    /**
     * Returns null for a null response, for an empty video list with an empty video URL, for a
     * null first entry, or for a first entry with an empty video id. Only the first entry of the
     * video list is read, and later entries are ignored. The URL path sets videoUrl and no
     * videoId; the list path sets videoId and no videoUrl.
     */
    private LessonVideoInfoModel getVideoModelFromBean(@Nullable VideoIdInfoResponse data) {
        if (data == null) {
            return null;
        }
        if (EmptyHelper.isEmpty(data.getVideos())) {
            //无视频列表时使用VideoUrl
            String videoUrl = data.getVideoUrl();
            if (EmptyHelper.isEmpty(videoUrl)) {
                return null;
            }
            LessonVideoInfoModel model = new LessonVideoInfoModel();
            //获取视频信息
            model.setLessonId(data.getLessonId());
            model.setCourseId(data.getCourseId());
            model.setLessonFile(data.getFileUrl());
            model.setVideoUrl(videoUrl);
            return model;
        }
        // A non-empty list is checked before this point, so get(0) cannot go out of range.
        VideoIdInfoResponse.VideosBean bean = data.getVideos().get(0);
        if (bean == null) {
            return null;
        }
        String videoId = bean.getVideoId();//返回值为空，则接口无效
        if (EmptyHelper.isEmpty(videoId)) {
            return null;
        }
        LessonVideoInfoModel model = new LessonVideoInfoModel();
        model.setVideoId(videoId);
        //获取视频信息
        model.setLessonId(data.getLessonId());
        model.setCourseId(data.getCourseId());
        model.setLessonFile(data.getFileUrl());
        return model;
    }

    private SimpleApiClient<VideoIdInfoResponse> getLessonVideoApi() {
        if (lessonVideoApi == null) {
            lessonVideoApi = new SimpleApiClient<>();
        }
        return lessonVideoApi;
    }
}
