/*
 * Fetches playable video information by video id, and the current user's id, each through its own
 * lazily created DataApiClient, and hands the results to an ApiServerCallBack. The video response
 * is reduced to an AliVideoModel built from its first stream and the optional details. When that
 * reduction yields nothing, the caller gets onFail with a bare SimpleErrorModel rather than
 * onSuccess. cancel stops both clients, as LifecycleServerInterface requires.
 */
package com.syvibex.mproduct.ApiServer.server;

import androidx.collection.ArrayMap;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.ApiServer.api.DataApiClient;
import com.syvibex.mproduct.ApiServer.common.ApiCallBack;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.LifecycleServerInterface;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.response.ProfileInfoResponse;
import com.syvibex.mproduct.ApiServer.response.VideoInfoResponse;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.widgets.aliyun_player.AliVideoModel;

import java.util.HashMap;
import java.util.Map;

public class VideoInfoServer implements LifecycleServerInterface {

    /**
     * Created on first use by getVideoInfoApi and reused for later requests, so cancel reaches the
     * client that sent them.
     */
    private DataApiClient<VideoInfoResponse> videoInfoApi;

    private DataApiClient<ProfileInfoResponse> profileInfoApi;

    private DataApiClient<VideoInfoResponse> getVideoInfoApi(){
        if(videoInfoApi == null){
            videoInfoApi = new DataApiClient<>();
        }
        return videoInfoApi;
    }

    public void getVideoInfo(String videoId, ApiServerCallBack<AliVideoModel> serverCallBack) {
        // These two fixed headers are sent with the video request only; the profile request passes
        // null headers.
        Map<String, String> headers = new ArrayMap<>(2);
        headers.put("User-Agent", "mac -mproduct");
        headers.put("x-uwa-api-minor-version", "");

        HashMap<String, Object> params = new HashMap<>(1);
        // The video id is sent as the only parameter.
        params.put("videoId", videoId);

        getVideoInfoApi().get(headers, UwaApiNames.GET_VIDEO_INFO_BY_VIDEO_ID, params, VideoInfoResponse.class, new ApiCallBack<VideoInfoResponse>() {
            @Override
            public void onFail(SimpleErrorModel errorBean) {
                if (serverCallBack != null) {
                    serverCallBack.onFail(errorBean);
                }
            }

            @Override
            public void onSuccess(VideoInfoResponse dataBean) {
                if (serverCallBack != null) {
                    // Conversion happens only when a callback is present. A null model means the
                    // response failed one of the checks in getModelFromResponse.
                    AliVideoModel aliVideoModel = getModelFromResponse(dataBean);
                    if (aliVideoModel != null) {
                        serverCallBack.onSuccess(aliVideoModel);
                    } else {
                        serverCallBack.onFail(new SimpleErrorModel());
                    }
                }
            }
        });
    }

    public void getProfileInfo(ApiServerCallBack<String> serverCallBack) {
        getProfileInfoApi().get(null, UwaApiNames.USER_RECRUIT_INFO, null, ProfileInfoResponse.class, new ApiCallBack<ProfileInfoResponse>() {
            @Override
            public void onFail(SimpleErrorModel errorBean) {
                if (serverCallBack != null) {
                    serverCallBack.onFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ProfileInfoResponse dataBean) {
                if (serverCallBack != null) {
                    // userId is null when the response or its data is missing, and it is still
                    // delivered through onSuccess.
                    String userId = getUserIdFromBean(dataBean);
                    serverCallBack.onSuccess(userId);
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The getters create a client if none exists, so cancel can be called before any request
        // without a null check.
        getVideoInfoApi().cancel();
        getProfileInfoApi().cancel();
    }

    private String getUserIdFromBean(ProfileInfoResponse data) {
        if (data == null || data.getData() == null) {
            return null;
        } else {
            return data.getData().getUserId();
        }
    }

    /**
     * Returns null when the data is missing, when the playability status is not exactly "ok", when
     * the stream list is empty, or when its first entry is null. Otherwise only the first stream's
     * id, token and url are copied. Title and thumbnail are filled only when video details are
     * present, so a response without details still yields a playable model.
     */
    private AliVideoModel getModelFromResponse(VideoInfoResponse response){
        AliVideoModel aliVideoModel = null;
        if(response == null || response.getData() == null){
            return aliVideoModel;
        }
        VideoInfoResponse.PlayabilityStatusBean playabilityStatusBean = response.getData().getPlayabilityStatus();
        if(playabilityStatusBean == null || !"ok".equals(playabilityStatusBean.getStatus())){
            return aliVideoModel;
        }
        if(EmptyHelper.isEmpty(response.getData().getVideoStreams())){
            return aliVideoModel;
        }

        VideoInfoResponse.VideoStreamsBean streamsBean = response.getData().getVideoStreams().get(0);
        if(streamsBean == null){
            return aliVideoModel;
        }
        aliVideoModel = new AliVideoModel();
        aliVideoModel.setStreamId(streamsBean.getStreamId());
        aliVideoModel.setStreamToken(streamsBean.getStreamToken());
        aliVideoModel.setStreamUrl(streamsBean.getUrl());
        VideoInfoResponse.VideoDetailsBean videoDetailsBean = response.getData().getVideoDetails();
        if(videoDetailsBean != null){
            aliVideoModel.setVideoTitle(videoDetailsBean.getTitle());
            aliVideoModel.setVideoThumbnail(videoDetailsBean.getThumbnail());
        }

        return aliVideoModel;
    }

    private DataApiClient<ProfileInfoResponse> getProfileInfoApi() {
        if (profileInfoApi == null) {
            profileInfoApi = new DataApiClient<>();
        }
        return profileInfoApi;
    }


}
