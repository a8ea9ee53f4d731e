/*
 * Shows a paged list of follow relations for one channel or user, and lets the user follow or
 * unfollow an entry. The caller must run initPresenterData first: the load methods read the stored
 * ids to build one shared request bean and use the stored type to pick the endpoint. Refreshing
 * clears the bean's page token. Each successful response stores the next token, and an empty token
 * stops further paging. Results become FollowInfoItem lists and reach the caller's callback only
 * while isActive() holds. requestFocus runs the follow toggle after a short timer, and a newer
 * call cancels a pending one.
 */
package com.syvibex.mproduct.user_account.UserFollow;

import android.content.Intent;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.User.FollowInfoApi;
import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FollowListViewPresenter extends BasePresenter2<FollowListActivity> {
    /**
     * Intent extra keys read by initPresenterData, followed by the only two request type values
     * that lead to a network call.
     */
    public static final String requestChannelKey = "requestChannelKey";
    public static final String requestUserKey = "requestUserKey";
    public static final String requestTypeKey = "requestTypeKey";
    public static final String requestFollowUserType = "followUser";
    public static final String requestUserFollowType = "userFollow";
    /**
     * Holds the pending follow toggle, so a later requestFocus call can cancel it before it fires.
     */
    private Timer focusTimer;

    private FollowInfoApi followInfoApi;
    private ChannelFocusApi channelFocusApi;
    /**
     * Built lazily once and reused for every page, with only its page token changing between
     * requests.
     */
    private FollowInfoApi.FollowInfoRequestBean requestBean = null;
    private String requestChannelId = "";
    private String requestUserId = "";
    private String requestType = "";
    private boolean hasMoreContent = true;
    /**
     * Delay in milliseconds passed to Timer.schedule before the follow toggle is sent.
     */
    private int time = 200;

    public FollowListViewPresenter() {
        followInfoApi = new FollowInfoApi();
        // Created on first use by getChannelFocusApi, so a list that never toggles follow state
        // never builds it.
        channelFocusApi = null;
    }

    public String getRequestChannelId() {
        return requestChannelId;
    }

    /**
     * A null intent keeps the empty-string defaults, while a missing extra sets the field to null.
     * A null or unknown type makes both load methods fail with an error bean instead of calling
     * the API.
     */
    public void initPresenterData(Intent intent) {
        if (intent != null) {
            requestChannelId = intent.getStringExtra(requestChannelKey);
            requestUserId = intent.getStringExtra(requestUserKey);
            requestType = intent.getStringExtra(requestTypeKey);
        }
    }

    public String getRequestType() {
        return requestType;
    }

    public void setHasMoreContent(boolean hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public boolean isHasMoreContent() {
        return hasMoreContent;
    }

    /**
     * Callers read the bean through this method so it exists before use, whether or not a refresh
     * happened first.
     */
    private FollowInfoApi.FollowInfoRequestBean getContentRequestBean() {
        if (requestBean == null) {
            refreshContentRequestBean();
        }

        return requestBean;
    }

    /**
     * The channel or user id is written only when the bean is first created. A non-empty user id
     * wins: for example, user "" and channel "c1" give a channel request. Ids changed later are
     * not applied to an existing bean.
     */
    private void refreshContentRequestBean() {
        if (requestBean == null) {
            requestBean = new FollowInfoApi.FollowInfoRequestBean();
            if (TextUtils.isEmpty(requestUserId)) {
                requestBean.setChannelId(requestChannelId);
            } else {
                requestBean.setUserId(requestUserId);
            }
        }

        // An empty token restarts paging from the first page, and paging is re-enabled even if the
        // previous list was exhausted.
        requestBean.setPageToken("");
        setHasMoreContent(true);
    }

    /**
     * Runs only from success callbacks, after getContentRequestBean has built the bean. A null or
     * empty token marks the list as finished.
     */
    private void setNextContentRequestBean(String nextPageToken) {
        if (TextUtils.isEmpty(nextPageToken)) {
            setHasMoreContent(false);
        } else {
            requestBean.setPageToken(nextPageToken);
            setHasMoreContent(true);
        }
    }

    /**
     * Does nothing, and never calls the callback, once hasMoreContent is false. An unknown type
     * fails at once, on the calling thread.
     */
    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<FollowInfoItem>> modelCallback) {
        if (isHasMoreContent()) {
            if (requestFollowUserType.equals(requestType)) {
                followInfoApi.getFollowUserInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FollowInfoApi.FollowInfoResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                        if (FollowListViewPresenter.this.isActive()) {
                            modelCallback.modelFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(FollowInfoApi.FollowInfoResultBean data) {
                        if (FollowListViewPresenter.this.isActive()) {
                            // The next token is stored before the callback runs, so a load
                            // triggered from inside modelSuccess asks for the following page.
                            setNextContentRequestBean(data.getNextPageToken());
                            modelCallback.modelSuccess(getViewModelFromData(data));
                        }
                    }
                });
            } else if (requestUserFollowType.equals(requestType)) {
                followInfoApi.getUserFollowInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FollowInfoApi.FollowInfoResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                        if (FollowListViewPresenter.this.isActive()) {
                            modelCallback.modelFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(FollowInfoApi.FollowInfoResultBean data) {
                        if (FollowListViewPresenter.this.isActive()) {
                            setNextContentRequestBean(data.getNextPageToken());
                            modelCallback.modelSuccess(getViewModelFromData(data));
                        }
                    }
                });
            } else {
                // The error bean carries a fixed message, because no server error exists for this
                // case.
                UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                errorBean.setMessage("请求异常");
                modelCallback.modelFail(errorBean);
            }

        }
    }

    /**
     * Unlike loadMoreContentData, this always sends a request, because refreshContentRequestBean
     * has just reset the token and the paging flag.
     */
    public void refreshContentData(BaseRecruitmentModel.BaseModelCallback<List<FollowInfoItem>> modelCallback) {
        refreshContentRequestBean();
        if (requestFollowUserType.equals(requestType)) {
            followInfoApi.getFollowUserInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FollowInfoApi.FollowInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    if (FollowListViewPresenter.this.isActive()) {
                        modelCallback.modelFail(error);
                    }
                }

                @Override
                public void onSuccess(FollowInfoApi.FollowInfoResultBean data) {
                    // A null response is dropped silently: neither modelSuccess nor modelFail is
                    // called.
                    if (FollowListViewPresenter.this.isActive() && data != null) {
                        setNextContentRequestBean(data.getNextPageToken());
                        modelCallback.modelSuccess(getViewModelFromData(data));
                    }
                }
            });
        } else if (requestUserFollowType.equals(requestType)) {
            followInfoApi.getUserFollowInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FollowInfoApi.FollowInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    if (FollowListViewPresenter.this.isActive()) {
                        modelCallback.modelFail(error);
                    }
                }

                @Override
                public void onSuccess(FollowInfoApi.FollowInfoResultBean data) {
                    if (FollowListViewPresenter.this.isActive() && data != null) {
                        setNextContentRequestBean(data.getNextPageToken());
                        modelCallback.modelSuccess(getViewModelFromData(data));
                    }
                }
            });
        } else {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("请求异常");
            modelCallback.modelFail(errorBean);
        }

    }

    /**
     * Always returns a list, never null. A null result or a null item list gives an empty list,
     * and null entries are skipped, so [a, null, b] yields two items.
     */
    private List<FollowInfoItem> getViewModelFromData(FollowInfoApi.FollowInfoResultBean resultBean) {
        List<FollowInfoItem> viewModelList = new ArrayList<>();
        if (resultBean != null) {
            List<FollowInfoApi.FollowItemsBean> resultDataList = resultBean.getItems();
            if (resultDataList != null) {
                for (FollowInfoApi.FollowItemsBean data : resultDataList) {
                    // 异常的Item直接弃用
                    if (data == null) {
                        continue;
                    }

                    viewModelList.add(new FollowInfoItem(data));
                }
            }
        }

        return viewModelList;
    }

    /**
     * Debounces taps: a second call within the delay cancels the first timer, so only the last
     * request is sent. The task runs on the Timer's own background thread.
     */
    public void requestFocus(FollowInfoItem item, BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        if (focusTimer != null) {
            focusTimer.cancel();
        }

        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A null item ends the task without calling the callback.
                if (item == null) {
                    return;
                }
                ChannelFocusApi.ChannelFocusRequestBean requestBean = new ChannelFocusApi.ChannelFocusRequestBean();
                requestBean.setChannelId(item.getChannelId());
                requestBean.setChannelUserId(item.getChannelUserId());
                // Sends the opposite of the item's current state: an item that is being followed
                // is asked to unfollow, and one that is not is asked to follow.
                getChannelFocusApi().requestFocus(!item.isFollowing(), requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                        if (FollowListViewPresenter.this.isActive()) {
                            modelCallback.modelFail(error);
                        }
                    }

                    @Override
                    public void onSuccess(AbstractBaseApi.NullBean data) {
                        if (FollowListViewPresenter.this.isActive()) {
                            // The analytics event records the new state and is sent only after the
                            // server accepts the change.
                            if (item != null) {
                                SaHelper.getInstance().clickFollowEvent(item.getChannelUserId(), item.getChannelId(), item.getChannelTitle(), !item.isFollowing(), "个人");
                            }

                            modelCallback.modelSuccess(data);
                        }
                    }
                });

            }
        }, time);
    }

    /**
     * Lazily creates and caches the focus API, so every toggle reuses one instance.
     */
    private ChannelFocusApi getChannelFocusApi() {
        if (channelFocusApi == null) {
            channelFocusApi = new ChannelFocusApi();
        }

        return channelFocusApi;
    }
}
