/*
 * Drives a user's home page. It reads the requested channel id, user id and starting tab from the
 * launching Intent, loads the channel display info, and sends follow or unfollow requests.
 * initPresenterData should run first because both requests read the ids it stores. A successful
 * getChannelUserInfo keeps its UserChannelInfoViewModel in pageViewModel, which the getters and
 * the follow request fall back on. Network results reach the caller only while isActive() holds,
 * and follow requests are debounced through a Timer so that only the last call within the delay is
 * sent.
 */
package com.syvibex.mproduct.user_account.UserHomePage;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.User.ChannelDisplayInfoApi;
import com.syvibex.mproduct.Api.User.ChannelInfoResultBean;
import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

import java.util.Timer;
import java.util.TimerTask;

public class UserHomePagePresenter extends BasePresenter2<UserHomePageActivity> {

	public static class RefreshHomePageChannelInfoEvent {

    }

    //要进入的主页面内容，可以是博客也可以是问题等
    public static final String DISPLAY_PAGE_KEY = "DISPLAY_PAGE_KEY";
    /**
     * Values expected under DISPLAY_PAGE_KEY; getFirstLaunchPageIndex turns them into tab indices.
     */
    public static final String DISPLAY_BLOG_PAGE = "DISPLAY_BLOG_PAGE";
    public static final String DISPLAY_QUESTION_PAGE = "DISPLAY_QUESTION_PAGE";
    public static final String DISPLAY_EDU_PAGE = "DISPLAY_EDU_PAGE";

    public static final String requestChannelKey = "requestChannelKey";
    //ChannelId 和 UserId必须传一个
    public static final String requestUserKey = "requestUserKey";
    /********************************************************************************************/

    private Timer focusTimer;
    /**
     * Debounce delay in milliseconds, given to Timer.schedule for each follow request.
     */
    private int time = 200;

    /**
     * Start as empty strings, but initPresenterData stores null when an extra is absent; every
     * later check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String requestChannelId = "";
    private String requestUserId = "";

    private ChannelFocusApi channelFocusApi = null;
    private ChannelDisplayInfoApi channelDisplayInfoApi = new ChannelDisplayInfoApi();

    //主页VM
    private UserChannelInfoViewModel pageViewModel = null;
    //默认跳博客
    private String displayPage = DISPLAY_BLOG_PAGE;

    public UserHomePagePresenter() {
    }

    public void initPresenterData(Intent intent) {
        // A null Intent keeps the defaults: empty ids and the blog page.
        if (null != intent) {
            requestChannelId = intent.getStringExtra(requestChannelKey);
            requestUserId = intent.getStringExtra(requestUserKey);
            displayPage = intent.getStringExtra(DISPLAY_PAGE_KEY);
            if (EmptyHelper.isEmpty(displayPage)) {
                displayPage = DISPLAY_BLOG_PAGE;
            }
        }
    }

    /**
     * Blog maps to 0, question to 1 and edu to 2; any other value also gives 0.
     */
    public int getFirstLaunchPageIndex() {

        int index = 0;
        if (DISPLAY_BLOG_PAGE.equals(displayPage)) {
            index = 0;
        } else if (DISPLAY_QUESTION_PAGE.equals(displayPage)) {
            index = 1;
        } else if (DISPLAY_EDU_PAGE.equals(displayPage)) {
            index = 2;
        }

        return index;
    }

    /**
     * Created on first use and reused for every later follow request.
     */
    private ChannelFocusApi getChannelFocusApi() {
        if (null == channelFocusApi) {
            channelFocusApi = new ChannelFocusApi();
        }
        return channelFocusApi;
    }

    /**
     * Until getChannelUserInfo succeeds, these return "", null and false.
     */
    public String getHomePageChannelId() {
        return null != pageViewModel ? pageViewModel.getChannelId() : "";
    }

    public EndPoint getBadgeEndpoint() {
        return null != pageViewModel ? pageViewModel.getBadgesPoint() : null;
    }

    public boolean isMyself() {
        return null != pageViewModel ? pageViewModel.isMy() : false;
    }


    /********************************************************************************************/

    /**
     * 请求关注,请求接口
     *
     * @param modelCallback
     */
    public void requestFocus(boolean cancel, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        //连续请求，取消之前的请求，重新计时执行新的请求
        if (null != focusTimer) {
            // Timer.cancel discards a task that has not started yet, so a quick run of calls sends
            // only the last one; a task already running is not interrupted.
            focusTimer.cancel();
        }
        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's background thread, so the "data error" failure below
                // is delivered on that thread.
                focusTimer = null;
                ChannelFocusApi.ChannelFocusRequestBean requestBean = new ChannelFocusApi.ChannelFocusRequestBean();

                // The id from the Intent wins. When the page was opened with only a user id, the
                // id from the loaded view model is used, so a follow succeeds only after the info
                // has loaded.
                String channelId = TextUtils.isEmpty(requestChannelId) ? getHomePageChannelId() : requestChannelId;
                if (TextUtils.isEmpty(channelId)) {
                    UwaRecruitmentDataBean.ErrorBean error = new UwaRecruitmentDataBean.ErrorBean();
                    error.setMessage("数据异常");
                    modelCallback.modelFail(error);
                } else {
                    requestBean.setChannelId(channelId);
                    requestBean.setChannelUserId(requestUserId);

                    getChannelFocusApi().requestFocus(cancel, requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                        @Override
                        public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                            if (isActive()) {
                                modelCallback.modelFail(error);
                            }
                        }

                        @Override
                        public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                            if (isActive()) {
                                if (null != pageViewModel) {
                                    // The tracking event gets !cancel as the new follow state, and
                                    // the local flag is then toggled instead of reloading the page
                                    // info.
                                    SaHelper.getInstance().clickFollowEvent(pageViewModel.getUserId(), pageViewModel.getChannelId(), pageViewModel.getUserName(), !cancel, "个人");
                                    pageViewModel.setFollow(!pageViewModel.isFollow());
                                }
                                modelCallback.modelSuccess(nullBean);
                            }
                        }
                    });
                }
            }
        }, time);
    }


    /**
     * 获取主页展示信息。获取：UserInfo， ChannelInfo
     *
     * @param modelCallback
     */
    public void getChannelUserInfo(BaseRecruitmentModel.BaseModelCallback<UserChannelInfoViewModel> modelCallback) {
        ChannelDisplayInfoApi.ChannelDisplayInfoRequestBean requestBean = new ChannelDisplayInfoApi.ChannelDisplayInfoRequestBean();

        // A channel id takes precedence over a user id. With neither, the failure is reported
        // synchronously and no request is made.
        if (!TextUtils.isEmpty(requestChannelId)) {
            requestBean.setChannelId(requestChannelId);
        } else if (!TextUtils.isEmpty(requestUserId)) {
            requestBean.setUserId(requestUserId);
        } else {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("数据异常");
            modelCallback.modelFail(errorBean);
            return;
        }

        channelDisplayInfoApi.getUserChannelInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(ChannelInfoResultBean resultBean) {
                if (isActive()) {
                    // Each successful load replaces the view model that the getters and
                    // requestFocus read.
                    pageViewModel = getHomePageViewModel(resultBean);
                    modelCallback.modelSuccess(pageViewModel);
                }
            }
        });
    }


    //获取列表头部VM
    private UserChannelInfoViewModel getHomePageViewModel(ChannelInfoResultBean resultBean) {
        return new UserChannelInfoViewModel(resultBean);
    }

}
