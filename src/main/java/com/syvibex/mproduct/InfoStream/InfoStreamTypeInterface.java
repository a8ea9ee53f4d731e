/*
 * Integer codes for the kinds of row an info stream can show; checkInfoStreamStyle maps server
 * style strings onto several of them.
 */
package com.syvibex.mproduct.InfoStream;

public interface InfoStreamTypeInterface {
    int VIDEO_COURSE_STREAM_TYPE = 0;//全面视频课程-信息流
    int TEXT_COURSE_STREAM_TYPE = 1;//图文课程-信息流
    int TEXT_BLOG_STREAM_TYPE = 2;//纯文字博客-信息流
    int SINGLE_IMAGE_BLOG_STREAM_TYPE = 3;// 图文/单图博客-信息流
    int MORE_IMAGE_BLOG_STREAM_TYPE = 4;// 多图博客-信息流
    int FOCUS_USER_TYPE = 5;//信息流中间的推荐关注用户
    int BANNER_INFO_TYPE = 6;//资讯首页banner
    int SIMPLE_COURSE_CARD_TYPE = 7;//信息流中间简单课程卡片
    int EMPTY_TYPE = 8;//信息流无资讯展示
    int SEARCH_RECOMMEND_FOLLOW_TYPE = 9;//信息流搜索后对博主的推荐关注
    int QA_QUESTIONS_TYPE = 10;//问题信息流
    int QA_ANSWERS_TYPE = 11;//回答信息流

    Integer getInfoStreamType();

    /**
     * The default does nothing; only implementers that override it keep the type passed in.
     */
    default void setInfoStreamType(Integer infoStreamType){}
}
