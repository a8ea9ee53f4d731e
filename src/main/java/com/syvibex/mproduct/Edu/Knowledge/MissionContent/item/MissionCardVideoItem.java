/*
 * Video entry inside a white mission card that reports missionCardVideoType. It is filled like the
 * rich-card video item, and a null bean leaves url, cover and title unset.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

public class MissionCardVideoItem extends AbstractBaseVideoItem {

    public MissionCardVideoItem(LearnStepApi.RichCardContentsBean.VideoBean videoBean) {
        if (videoBean != null) {
            setVideoUrl(videoBean.getVideoUrl());
            setVideoCoverUrl(videoBean.getVideoCoverUrl());
            setTitle(videoBean.getTitle());
        }
    }

    @Override
    public int getItemType() {
        return missionCardVideoType;
    }

}
