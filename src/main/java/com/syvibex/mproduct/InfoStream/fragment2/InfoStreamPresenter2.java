/*
 * Loads the content list for a fragment in one of nine launch modes: keyword search for articles,
 * courses or answers, a recommendation tab, home-page question/answer feeds, or the user's
 * collected articles or questions. The fragment first builds a Bundle with one of the static
 * builders and passes it to initLaunchData. After that, refreshContentData and loadMoreContentData
 * switch on launchModel to reach the matching source. Each source keeps a lazily created API
 * object and a request bean holding the page token, and all sources share one hasContentMore flag.
 * Responses are turned into adapter items by getContentListData and passed on only while
 * isActive() holds; requestFocus separately sends a delayed follow or unfollow request.
 */
package com.syvibex.mproduct.InfoStream.fragment2;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.MainInfoStreamApi;
import com.syvibex.mproduct.Api.Search.SearchContentRecommendApi;
import com.syvibex.mproduct.Api.Search.SearchResultApi;
import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.ApiServer.server.UserCollectApiServer;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.adapter2.InfoStreamFactory;
import com.syvibex.mproduct.InfoStream.adapter2.searchFollow.FollowItem;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoStreamPresenter2 extends BasePresenter2<InfoStreamFragment2> {

    /**
     * Bundle keys shared by the static builders and initLaunchData, so a key must stay the same on
     * both sides or the value silently falls back to its default.
     */
    public static final String isMyHomePageKey = "isMyHomePageKey";
    // router
    public static final String launchModelKey = "launchModelKey";
    public static final String searchKeyKey = "searchKeyKey";
    public static final String launchClickHistoryKey = "launchClickHistoryKey";
    public static final String launchClickTipKey = "launchClickTipKey";
    public static final String searchRecommendTabIdKey = "searchRecommendTabIdKey";
    public static final String launchChannelIdKey = "launchChannelIdKey";
    // model
    public static final int searchBlogStreamModel = 0;
    public static final int searchEduModel = 1;
    public static final int searchRecommendUserModel = 2;// 这里不支持分页
    public static final int searchQuestionModel = 3;
    public static final int homePageQuestionAllModel = 4;
    public static final int homePageQuestionModel = 5;
    public static final int homePageAnswerModel = 6;
    public static final int collectQuestionModel = 7;
    public static final int collectArticleModel = 8;
    // status
    private Integer launchModel = searchBlogStreamModel;
    /**
     * One flag shared by every source: a refresh sets it to true, an empty next-page token sets it
     * to false, and loadMoreSearchResultData returns early while it is false.
     */
    private boolean hasContentMore = true;
    // arg
    private String searchKey = "";
    private String searchRecommendTabId = "";
    private String channelId = "";
    private String launchClickHistory = "";
    private String launchClickTip = "";
    /**
     * Null until initLaunchData gets a non-null bundle; isMyHomePage() treats null as false.
     */
    private Boolean isMyHomePage = null;
    // search
    private SearchResultApi searchResultApi;
    private SearchResultApi.InfoStreamSearchRequestBean searchRequestBean;
    // search recommend
    private SearchContentRecommendApi searchContentRecommendApi;
    private SearchContentRecommendApi.InfoStreamSearchRecommendRequestBean searchRecommendRequestBean;

    /**
     * The search builders also store the click history and tip, which are only read back for
     * saReport's analytics call after a refresh.
     */
    public static Bundle getSearchBlogLaunchBundle(String searchKey, String launchClickHistory, String launchClickTip) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, searchBlogStreamModel);
        bundle.putString(searchKeyKey, searchKey);
        bundle.putString(launchClickHistoryKey, launchClickHistory);
        bundle.putString(launchClickTipKey, launchClickTip);
        return bundle;
    }

    public static Bundle getSearchEduLaunchBundle(String searchKey, String launchClickHistory, String launchClickTip) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, searchEduModel);
        bundle.putString(searchKeyKey, searchKey);
        bundle.putString(launchClickHistoryKey, launchClickHistory);
        bundle.putString(launchClickTipKey, launchClickTip);
        return bundle;
    }

    public static Bundle getSearchQuestionLaunchBundle(String searchKey, String launchClickHistory, String launchClickTip) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, searchQuestionModel);
        bundle.putString(searchKeyKey, searchKey);
        bundle.putString(launchClickHistoryKey, launchClickHistory);
        bundle.putString(launchClickTipKey, launchClickTip);
        return bundle;
    }

    /**
     * Only the tab id is stored, so initLaunchData leaves the keyword, channel and click fields as
     * empty strings in this mode.
     */
    public static Bundle getSearchRecommendLaunchBundle(String searchRecommendTabId) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, searchRecommendUserModel);
        bundle.putString(searchRecommendTabIdKey, searchRecommendTabId);
        return bundle;
    }

    /**
     * Home-page builders carry the channel whose feed is shown and whether it is the viewer's own
     * page, which isMyHomePage() reads.
     */
    public static Bundle getHomeQuestionAllLauncherBundle(String channelId, boolean isMyHomePage) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, homePageQuestionAllModel);
        bundle.putString(launchChannelIdKey, channelId);
        bundle.putBoolean(isMyHomePageKey, isMyHomePage);
        return bundle;
    }

    public static Bundle getHomeQuestionLauncherBundle(String channelId, boolean isMyHomePage) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, homePageQuestionModel);
        bundle.putString(launchChannelIdKey, channelId);
        bundle.putBoolean(isMyHomePageKey, isMyHomePage);
        return bundle;
    }

    public static Bundle getHomeAnswerLauncherBundle(String channelId, boolean isMyHomePage) {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, homePageAnswerModel);
        bundle.putString(launchChannelIdKey, channelId);
        bundle.putBoolean(isMyHomePageKey, isMyHomePage);
        return bundle;
    }

    /**
     * Collection builders carry only the mode; the collection type is chosen later in
     * getUserCollectApiServer from launchModel.
     */
    public static Bundle getQuestionCollectionLauncherBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, collectQuestionModel);
        return bundle;
    }

    public static Bundle getArticleCollectionLauncherBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(launchModelKey, collectArticleModel);
        return bundle;
    }

    /**
     * A null bundle keeps every default. Call this before the first request: the feed and
     * recommendation request beans copy channelId, searchRecommendTabId and launchModel only when
     * they are first created, so later calls leave those beans unchanged.
     */
    public void initLaunchData(Bundle bundle) {
        if (bundle != null) {
            launchModel = bundle.getInt(launchModelKey, searchBlogStreamModel);
            searchKey = bundle.getString(searchKeyKey, "");
            launchClickHistory = bundle.getString(launchClickHistoryKey, "");
            launchClickTip = bundle.getString(launchClickTipKey, "");
            searchRecommendTabId = bundle.getString(searchRecommendTabIdKey, "");
            channelId = bundle.getString(launchChannelIdKey, "");
            isMyHomePage = bundle.getBoolean(isMyHomePageKey, false);
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public Integer getLaunchModel() {
        return launchModel;
    }

    public boolean isHasContentMore() {
        return hasContentMore;
    }

    private void setHasContentMore(boolean hasContentMore) {
        this.hasContentMore = hasContentMore;
    }

    /**
     * Always returns a list, never null: an empty list for a null result or a null item list. Null
     * entries and entries the factory maps to null are skipped, so 5 items with one null give at
     * most 4 rows. The home-page flag changes which item types the factory builds.
     */
    private List<InfoStreamTypeInterface> getContentListData(InfoStreamResultBean result) {
        List<InfoStreamTypeInterface> data = new ArrayList<>();
        if (result == null) {
            return data;
        }
        List<InfoStreamResultBean.InfoStreamItemData> items = result.getItems();
        if (items == null) {
            return data;
        }
        for (InfoStreamResultBean.InfoStreamItemData itemData : items) {
            if (itemData == null) {
                continue;
            }
            InfoStreamTypeInterface content = InfoStreamFactory.getInfoStreamItem(itemData, isHomePageModel());
            if (content != null) {
                data.add(content);
            }
        }
        return data;
    }

    /**
     * In the recommendation mode nothing happens and the callback is never called, because that
     * source has no paging. An unknown mode gets a request error at once.
     */
    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> callback) {
        switch (launchModel) {
            case searchBlogStreamModel:
            case searchEduModel:
            case searchQuestionModel:
                loadMoreSearchResultData(callback);
                break;
            case searchRecommendUserModel:
                break;
            case homePageQuestionAllModel:
            case homePageQuestionModel:
            case homePageAnswerModel:
                loadMoreInfoStreamListData(callback);
                break;
            case collectQuestionModel:
            case collectArticleModel:
                loadMoreCollectContentList(callback);
                break;
            default:
                callback.modelFail(ErrorBeanUtilHelper.getRequestError());
                break;
        }
    }

    /**
     * Unlike loading more, every mode here first resets its page state, except the recommendation
     * mode, which reuses its single cached request bean.
     */
    public void refreshContentData(BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> callback) {
        switch (launchModel) {
            case searchBlogStreamModel:
            case searchEduModel:
            case searchQuestionModel:
                refreshSearchResultData(callback);
                break;
            case searchRecommendUserModel:
                requestGetSearchRecommend(callback);
                break;
            case homePageQuestionAllModel:
            case homePageQuestionModel:
            case homePageAnswerModel:
                refreshInfoStreamListData(callback);
                break;
            case collectQuestionModel:
            case collectArticleModel:
                refreshCollectContentList(callback);
                break;
            default:
                callback.modelFail(ErrorBeanUtilHelper.getRequestError());
                break;
        }
    }

    /**
     * Matches the three search cases in the dispatch switches.
     */
    public boolean isSearchModel() {
        return searchEduModel == launchModel
                || launchModel == searchBlogStreamModel
                || searchQuestionModel == launchModel;
    }

    public boolean isHomePageModel() {
        return homePageQuestionAllModel == launchModel
                || homePageQuestionModel == launchModel
                || homePageAnswerModel == launchModel;
    }

    /**
     * Both conditions are needed: the flag alone is ignored outside the three home-page modes.
     */
    public boolean isMyHomePage() {
        return Boolean.TRUE.equals(isMyHomePage) && isHomePageModel();
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * 关注
     */
    private ChannelFocusApi channelFocusApi;
    /**
     * Holds the pending follow request; time is its delay in milliseconds.
     */
    private Timer focusTimer;
    private int time = 200;

    private ChannelFocusApi getChannelFocusApi() {
        if (channelFocusApi == null) {
            channelFocusApi = new ChannelFocusApi();
        }
        return channelFocusApi;
    }

    /**
     * Each call cancels the timer still pending from the previous call, so taps less than 200 ms
     * apart send only the last request. The request runs on the Timer thread and asks for the
     * opposite of item.isFocus(): follow when not followed, unfollow when followed. A null item
     * ends the task with no callback at all.
     */
    public void requestFocus(final FollowItem item, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        if (focusTimer != null) {
            focusTimer.cancel();
        }

        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (item == null) {
                    return;
                }
                ChannelFocusApi.ChannelFocusRequestBean bean = new ChannelFocusApi.ChannelFocusRequestBean();
                bean.setChannelId(item.getId());
                bean.setChannelUserId(item.getOwnerId());
                getChannelFocusApi().requestFocus(!item.isFocus(), bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        if (isActive()) {
                            modelCallback.modelFail(errorBean);
                        }
                    }

                    @Override
                    public void onSuccess(AbstractBaseApi.NullBean response) {
                        if (isActive()) {
                            //埋点请求
                            if (item != null) {
                                // Reports the target state computed the same way as the request,
                                // !item.isFocus(), together with the owner, channel and title.
                                SaHelper.getInstance().clickFollowEvent(item.getOwnerId(), item.getChannelId(), item.getTitle(), !item.isFocus(), "博客");
                            }
                            modelCallback.modelSuccess(response);
                        }
                    }
                });
            }
        }, time);
    }

    //搜索
    private SearchResultApi getSearchResultApi() {
        if (searchResultApi == null) {
            searchResultApi = new SearchResultApi();
        }
        return searchResultApi;
    }

    /**
     * Rebuilds the search query for the first page. The mode picks the search type (course for
     * education, answer for questions, article for blog and any other value). The keyword is
     * copied again, the page token is cleared and hasContentMore is set back to true.
     */
    private void refreshSearchResultRequestBean() {
        if (searchRequestBean == null) {
            searchRequestBean = new SearchResultApi.InfoStreamSearchRequestBean();
        }
        String urlType;
        switch (launchModel) {
            case searchEduModel:
                urlType = SearchResultApi.SearchType.COURSE.getType();
                break;
            case searchQuestionModel:
                urlType = SearchResultApi.SearchType.ANSWER.getType();
                break;
            case searchBlogStreamModel:
            default:
                urlType = SearchResultApi.SearchType.ARTICLE.getType();
                break;
        }
        searchRequestBean.setKeywords(searchKey);
        searchRequestBean.setTypes(urlType);
        searchRequestBean.setPageToken("");
        setHasContentMore(true);
    }

    /**
     * Creating the bean through refreshSearchResultRequestBean also resets hasContentMore, so the
     * first call always starts from page one.
     */
    private SearchResultApi.InfoStreamSearchRequestBean getSearchResultRequestBean() {
        if (searchRequestBean == null) {
            refreshSearchResultRequestBean();
        }
        return searchRequestBean;
    }

    /**
     * An empty or null token ends paging but leaves the old token in the bean; a token such as
     * "p2" is stored and used by the next load-more request.
     */
    private void setNextSearchResultRequestBean(String nextPageToken) {
        if (TextUtils.isEmpty(nextPageToken)) {
            setHasContentMore(false);
        } else {
            searchRequestBean.setPageToken(nextPageToken);
            setHasContentMore(true);
        }
    }

    /**
     * Returns without calling the callback when no pages remain, and also when the result is null,
     * so the caller gets no answer in either case.
     */
    public void loadMoreSearchResultData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        if (!hasContentMore) {
            return;
        }
        getSearchResultApi().requestSearchData(getSearchResultRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean result) {
                if (!isActive()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                setNextSearchResultRequestBean(result.getNextPageToken());
                modelCallback.modelSuccess(getContentListData(result));
            }
        });
    }

    /**
     * The bean is reset before sending, so a refresh always asks for the first page. Only this
     * path sends the search analytics event; loading more does not.
     */
    public void refreshSearchResultData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        refreshSearchResultRequestBean();
        getSearchResultApi().requestSearchData(getSearchResultRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean result) {
                if (!isActive()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                saReport(result);
                setNextSearchResultRequestBean(result.getNextPageToken());
                modelCallback.modelSuccess(getContentListData(result));
            }
        });
    }

    /**
     * Sends the returned result with the keyword and the click history and tip from the launch
     * bundle.
     */
    private void saReport(InfoStreamResultBean result) {
        if (result != null) {
            SaHelper.getInstance().sendSearchRequest(result, searchKey, launchClickHistory, launchClickTip);
        }
    }

    // 用户推荐
    public SearchContentRecommendApi getSearchContentRecommendApi() {
        if (searchContentRecommendApi == null) {
            searchContentRecommendApi = new SearchContentRecommendApi();
        }
        return searchContentRecommendApi;
    }

    /**
     * The tab id is copied only when the bean is created, so initLaunchData must run before the
     * first recommendation request.
     */
    public SearchContentRecommendApi.InfoStreamSearchRecommendRequestBean getSearchRecommendRequestBean() {
        if (searchRecommendRequestBean == null) {
            searchRecommendRequestBean = new SearchContentRecommendApi.InfoStreamSearchRecommendRequestBean();
            searchRecommendRequestBean.setTabId(searchRecommendTabId);
        }
        return searchRecommendRequestBean;
    }

    /**
     * There is no paging here: hasContentMore is never changed, and a null result reaches the
     * callback as an empty list.
     */
    public void requestGetSearchRecommend(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        getSearchContentRecommendApi().requestSearchRecommend(getSearchRecommendRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean result) {
                if (!isActive()) {
                    return;
                }
                modelCallback.modelSuccess(getContentListData(result));
            }
        });
    }

    /**
     * 首页问答——资讯
     */
    private MainInfoStreamApi mainInfoStreamApi;
    private MainInfoStreamApi.InfoStreamRequestBean infoStreamRequestBean;

    public MainInfoStreamApi.InfoStreamRequestBean getInfoStreamRequestBean() {
        if (infoStreamRequestBean == null) {
            refreshInfoStreamRequestBean();
        }
        return infoStreamRequestBean;
    }

    /**
     * Type and channel are set only when the bean is created; later calls only clear the page
     * token and set hasContentMore. Mode 5 maps to "question", mode 6 to "answer", and mode 4 or
     * any other mode to "questionAnswer".
     */
    public MainInfoStreamApi.InfoStreamRequestBean refreshInfoStreamRequestBean() {
        if (infoStreamRequestBean == null) {
            infoStreamRequestBean = new MainInfoStreamApi.InfoStreamRequestBean();
            String type = "questionAnswer";
            if (launchModel == homePageQuestionAllModel) {
                type = "questionAnswer";
            } else if (launchModel == homePageQuestionModel) {
                type = "question";
            } else if (launchModel == homePageAnswerModel) {
                type = "answer";
            }
            infoStreamRequestBean.setType(type);
            infoStreamRequestBean.setChannelId(channelId);
        }
        infoStreamRequestBean.setPageToken("");
        setHasContentMore(true);
        return infoStreamRequestBean;
    }

    /**
     * The same rule as the search version: an empty token stops paging, any other token is stored
     * for the next request.
     */
    public void setNextInfoStreamRequestBean(String pageToken) {
        if (EmptyHelper.isEmpty(pageToken)) {
            setHasContentMore(false);
        } else {
            getInfoStreamRequestBean().setPageToken(pageToken);
            setHasContentMore(true);
        }
    }

    public MainInfoStreamApi getMainInfoStreamApi() {
        if (mainInfoStreamApi == null) {
            mainInfoStreamApi = new MainInfoStreamApi();
        }
        return mainInfoStreamApi;
    }

    /**
     * Unlike the search path, a null result still reaches modelSuccess, as an empty list, and the
     * page token is left unchanged.
     */
    public void refreshInfoStreamListData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        refreshInfoStreamRequestBean();
        getMainInfoStreamApi().requestGetHomePageInfoStreamData(getInfoStreamRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean result) {
                if (isActive()) {
                    if (result != null) {
                        setNextInfoStreamRequestBean(result.getNextPageToken());
                    }
                    modelCallback.modelSuccess(getContentListData(result));
                }
            }
        });
    }

    /**
     * Sends the bean's current token, which the last success advanced. hasContentMore is not
     * checked here, so the caller must check isHasContentMore() first.
     */
    public void loadMoreInfoStreamListData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        getMainInfoStreamApi().requestGetHomePageInfoStreamData(getInfoStreamRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean result) {
                if (isActive()) {
                    if (result != null) {
                        setNextInfoStreamRequestBean(result.getNextPageToken());
                    }
                    modelCallback.modelSuccess(getContentListData(result));
                }
            }
        });
    }


    /**
     * 收藏
     */
    private UserCollectApiServer userCollectApiServer;

    /**
     * The type is fixed on the first call: "article" only in collectArticleModel, "question" for
     * every other mode. Changing the mode afterwards keeps the first server.
     */
    private UserCollectApiServer getUserCollectApiServer() {
        if (userCollectApiServer == null) {
            if (collectArticleModel == launchModel) {
                userCollectApiServer = new UserCollectApiServer("article");
            } else {
                userCollectApiServer = new UserCollectApiServer("question");
            }
        }
        return userCollectApiServer;
    }

    private void refreshCollectContentList(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> callback) {
        requestGetCollectContentList(true, callback);
    }

    private void loadMoreCollectContentList(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> callback) {
        requestGetCollectContentList(false, callback);
    }

    /**
     * The collection server keeps its own paging state: true asks it for the first page and false
     * for the next one. After each success the shared hasContentMore flag is copied from the
     * server's own flag.
     */
    private void requestGetCollectContentList(boolean forceRefresh, final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        getUserCollectApiServer().requestGetCollectList(forceRefresh, new BaseRecruitmentModel.BaseModelCallback<InfoStreamResultBean>() {
            @Override
            public void modelSuccess(InfoStreamResultBean result) {
                if (isActive()) {
                    setHasContentMore(getUserCollectApiServer().isHasMoreContent());
                    modelCallback.modelSuccess(getContentListData(result));
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }
        });
    }
}
