/*
 * Sends follow and unfollow requests and fetches recommended accounts for
 * SearchRecommendInfoFragment through a lazily created ChannelFocusApi. Follow requests are
 * debounced with a java.util.Timer: each call cancels the pending task and schedules a new one
 * time milliseconds later, so the request is issued from the timer's background thread.
 * Recommendation responses are turned into FocusDataItem rows before they reach the fragment, and
 * callbacks are dropped while isActive() is false.
 */
package com.syvibex.mproduct.Search.fragment.recommend;

import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.item.FocusDataItem;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchRecommendInfoPresenter extends BasePresenter2<SearchRecommendInfoFragment> {

    private ChannelFocusApi channelFocusApi;
    private ChannelFocusApi.RecommendInfoStreamFocusRequestBean requestFocusRecommendBean;

    /**
     * Timer holding the follow request that has not been sent yet; every requestFocus call
     * replaces it.
     */
    private Timer focusTimer;

    /**
     * Debounce delay in milliseconds, passed to Timer.schedule.
     */
    private int time = 200;

    public void requestFocus(final FocusDataItem item, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        // Cancelling drops a task that has not run yet. Taps at 0ms and 150ms therefore send only
        // the second request, at 350ms. A task that is already running is not interrupted, and the
        // latest call wins even when it is for a different item.
        if (focusTimer != null) {
            focusTimer.cancel();
        }

        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A null item sends nothing and never calls modelCallback.
                if (item == null) {
                    return;
                }
                ChannelFocusApi.ChannelFocusRequestBean focusRequestBean = new ChannelFocusApi.ChannelFocusRequestBean();
                focusRequestBean.setChannelId(item.getId());
                focusRequestBean.setChannelUserId(item.getOwnerId());
                // The requested state is the opposite of the item's current flag. The item itself
                // is not changed here; the fragment flips it after success.
                getChannelFocusApi().requestFocus(!item.isFocus(), focusRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        if (isActive()) {
                            modelCallback.modelFail(errorBean);
                        }
                    }

                    @Override
                    public void onSuccess(AbstractBaseApi.NullBean result) {
                        if (isActive()) {
                            if(item != null) {
                                // The item has not been flipped yet, so !isFocus() is the state
                                // that was just requested and is the one logged; 博客 means blog.
                                SaHelper.getInstance().clickFollowEvent(
                                        item.getOwnerId(),
                                        item.getChannelId(),
                                        item.getTitle(),
                                        !item.isFocus(),
                                        "博客");
                            }

                            modelCallback.modelSuccess(result);
                        }
                    }
                });
            }
        }, time);
    }

    private ChannelFocusApi getChannelFocusApi() {
        if (channelFocusApi == null) {
            channelFocusApi = new ChannelFocusApi();
        }
        return channelFocusApi;
    }

    private ChannelFocusApi.RecommendInfoStreamFocusRequestBean getRequestFocusRecommendBean() {
        if (requestFocusRecommendBean == null) {
            requestFocusRecommendBean = new ChannelFocusApi.RecommendInfoStreamFocusRequestBean();
            // Created once, with a page size of 10.
            requestFocusRecommendBean.setMaxResults(10);
        }
        // The page token is reset on every call, so repeated loads send the same request values
        // instead of continuing from an earlier page.
        requestFocusRecommendBean.setPageToken("");
        return requestFocusRecommendBean;
    }

    public void requestRecommendFocusInfo(final BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>> modelCallback) {
        getChannelFocusApi().getRecommendFocus(getRequestFocusRecommendBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelFocusApi.RecommendInfoStreamFocusResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelFocusApi.RecommendInfoStreamFocusResultBean result) {
                if (isActive()) {
                    // A null response produces no callback at all, neither success nor failure.
                    if (result != null) {
                        modelCallback.modelSuccess(getFocusDataList(result));
                    }
                }
            }
        });
    }

    /**
     * Maps each non-null response item to a FocusDataItem that starts unfollowed, copying title,
     * id, avatar URL, info text and owner id. A null result or a null or empty item list gives an
     * empty list; three items with one null give two rows.
     */
    private List<FocusDataItem> getFocusDataList(ChannelFocusApi.RecommendInfoStreamFocusResultBean result) {
        List<FocusDataItem> list = new ArrayList<>();
        if (result != null) {
            List<ChannelFocusApi.RecommendInfoStreamFocusResultBean.ItemsBean> data = result.getItems();
            if (data != null && data.size() > 0) {
                for (ChannelFocusApi.RecommendInfoStreamFocusResultBean.ItemsBean itemsBean : data) {
                    if (itemsBean == null) {
                        continue;
                    }
                    FocusDataItem item = new FocusDataItem();
                    item.setFocus(false);
                    item.setTitle(itemsBean.getTitle());
                    item.setId(itemsBean.getId());
                    item.setImageUrl(itemsBean.getAvatar());
                    item.setText(itemsBean.getInfo());
                    item.setOwnerId(itemsBean.getOwnerId());

                    list.add(item);
                }
            }
        }
        return list;
    }

}
