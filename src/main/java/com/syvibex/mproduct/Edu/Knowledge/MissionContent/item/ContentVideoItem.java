/*
 * Video entry inside a rich card that reports missionContentVideoType. It copies url, cover url
 * and title from the bean and leaves them unset when the bean is null.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

public class ContentVideoItem extends AbstractBaseVideoItem {

    public ContentVideoItem(LearnStepApi.RichCardContentsBean.VideoBean videoBean) {
        if (videoBean != null) {
            setVideoUrl(videoBean.getVideoUrl());
            setVideoCoverUrl(videoBean.getVideoCoverUrl());
            setTitle(videoBean.getTitle());
        }
    }

    @Override
    public int getItemType() {
        return missionContentVideoType;
    }
}
