/*
 * Holds app-wide UI flags and counts as fields for badges and home-screen state, all built with
 * fixed initial values. Most are observable LiveState, while the interest-tag setting is a plain
 * State. Several flags start true, meaning viewed or signed in, so no badge shows until stored
 * data says otherwise.
 */
package com.syvibex.mproduct.app_state;

import com.syvibex.mproduct.base_mvvm.state.LiveState;
import com.syvibex.mproduct.base_mvvm.state.State;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;

public class AppDataStateModel extends StateHolder {

    //首页全局可见
    public final LiveState<Boolean> isHomeVisibility = new LiveState<>(false);

    //是否设置兴趣
    public final State<Boolean> isSetInterestTag = new State<>(false);

    //今日是否调起首次进入我的兴趣卡片
    public final LiveState<Boolean> isViewInterestTagCardToday = new LiveState<>(false);
    //是否查看过兴趣标签
    public final LiveState<Boolean> isViewInterestTagContent = new LiveState<>(true);
    //今日是否签到
    public final LiveState<Boolean> isSignInDaily = new LiveState<>(true);
    //今日是否查看签到
    public final LiveState<Boolean> isViewSignInToday = new LiveState<>(true);
    //是否有未读聊天消息
    public final LiveState<Boolean> isHasUnreadChatMessage = new LiveState<>(false);
    //是否有未学习的课程提醒
    public final LiveState<Boolean> isHasUnlearnCourseNotification = new LiveState<>(false);

    //消息中心未读数量
    public final LiveState<Integer> messageCenterUnReadCount = new LiveState<>(0);
    //首页文章tab红点
    public final LiveState<Boolean> isHomeArticleTabHasRedPont = new LiveState<>(false);
    //首页课程tab红点
    public final LiveState<Boolean> isHomeEduTabHasRedPont = new LiveState<>(false);

    //首页招聘入口tab红点
    public final LiveState<Boolean> isHomeRecruitmentTabHasRedPont = new LiveState<>(false);

    //首页我的tab红点
    public final LiveState<Boolean> isHomeMyTabHasRedPont = new LiveState<>(false);


    /**
     * Nothing to set up here: every field is initialized where it is declared.
     */
    public AppDataStateModel(){

    }

}
