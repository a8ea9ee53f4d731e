/*
 * Drives an info-stream screen's data. initData reads a page type, a channel id and an own-page
 * flag, and these decide what is fetched and how results are shown. Content is fetched page by
 * page through one reused request bean. Refresh resets its page token and the hasContentMore flag,
 * and each response's next-page token moves them on. The recommended-follow list is paged the same
 * way with its own bean and flag. Raw items become typed view items by their style string, every
 * API callback is ignored when isActive() is false, and the recommend refresh joins the content
 * and interest-tag requests into one result.
 */
package com.syvibex.mproduct.InfoStream;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.InfoStream.MainInfoStreamApi;
import com.syvibex.mproduct.Api.User.InterestTagsApi;
import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.adapter2.InfoStreamFactory;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.InfoStream.item.BannerInfoStreamViewItem;
import com.syvibex.mproduct.InfoStream.item.FocusDataItem;
import com.syvibex.mproduct.InfoStream.item.InfoStreamViewItem;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoStreamPresenter extends BasePresenter2<InfoStreamFragment> {

    /**
     * Page-type values compared with requestPageType by the is...Type checks; COURSE and ARTICLE
     * also choose the type-plus-channel request form in refreshContentRequestBean.
     */
    public static String focusInfoType = "subscriptions";
    public static String recommendInfoType = "home";
    public static String myCourseInfoType = "myCourse";
    public static String myArticleInfoType = "myArticle";
    public static String homePageCourseInfoType = "COURSE";
    public static String homePageArticleInfoType = "ARTICLE";
    /**
     * Bundle keys read by initData.
     */
    public static String isMyHomePageKey = "isMyHomePageKey";
    public static String requestPageTypeKey = "requestPageTypeKey";
    public static String requestPageChannelIdKey = "requestPageChannelKey";



    //问答
    public static String homeQuestionsType = "questions";


    private ChannelFocusApi.RecommendInfoStreamFocusRequestBean requestFocusRecommendBean;
    /**
     * Last interest-tag result, stored by getUserInterestTagsInfo and read by getInterestTags.
     */
    private InterestTagsApi.InterestTagsResultBean interestTagsResultBean;

    private MainInfoStreamApi mainInfoStreamApi;

    private MainInfoStreamApi.InfoStreamRequestBean requestContentBean;

    /**
     * Stays true until a content response arrives with an empty next-page token;
     * loadMoreContentData sends nothing while it is false.
     */
    private boolean hasContentMore;
    private boolean hasFocusMore;
    private boolean isMyHomePage;

    private ChannelFocusApi channelFocusApi;
    /**
     * Holds the pending delayed follow request, so a newer requestFocus call can cancel it.
     */
    private Timer focusTimer;
    private int focusNum=0;
    /**
     * Delay in milliseconds before a follow request is sent.
     */
    private int time=200;
    private InterestTagsApi interestTagsApi;


    private String requestPageType;
    private String requestHomePageChannelId;


    /**
     * The defaults leave the page type empty, so without initData the content request goes out
     * with an empty id.
     */
    public InfoStreamPresenter() {
        mainInfoStreamApi = new MainInfoStreamApi();

        hasContentMore = true;
        hasFocusMore = true;
        isMyHomePage = false;
        requestPageType = "";
        requestHomePageChannelId = "";
    }

    /**
     * Should run before the first content request, because the request bean takes the page type
     * and channel id only when it is created, and later changes do not reach it.
     */
    public void initData(Bundle bundle) {
        if(bundle != null) {
            requestPageType = bundle.getString(requestPageTypeKey, "");
            requestHomePageChannelId = bundle.getString(requestPageChannelIdKey, "");
            isMyHomePage = bundle.getBoolean(isMyHomePageKey,false);
        }
    }

    public boolean isMyHomePage() {
        return isMyHomePage;
    }

    //<editor-fold desc="request Info">

    public String getRequestPageType() {
        return requestPageType;
    }

    public String getRequestChannelPageId() {
        return requestHomePageChannelId;
    }

    public boolean isHasContentMore() {
        return hasContentMore;
    }

    private void setHasContentMore(boolean hasContentMore) {
        this.hasContentMore = hasContentMore;
    }

    /**
     * Builds the bean lazily on first use, for example a load-more before any refresh; building it
     * also resets the page token.
     */
    private MainInfoStreamApi.InfoStreamRequestBean getContentRequestBean() {
        if(requestContentBean == null) {
            refreshContentRequestBean();
        }
        return requestContentBean;
    }

    /**
     * Type and id are set only when the bean is first created. Each call then clears the page
     * token so the next request fetches the first page, and marks more content as available. For
     * example, page type ARTICLE with channel id 42 sends type ARTICLE and channel 42, while page
     * type home sends id home.
     */
    private void refreshContentRequestBean() {
        if(requestContentBean == null) {
            requestContentBean = new MainInfoStreamApi.InfoStreamRequestBean();
            if(homePageCourseInfoType.equals(requestPageType) || homePageArticleInfoType.equals(requestPageType)) {
                requestContentBean.setType(requestPageType);
                requestContentBean.setChannelId(requestHomePageChannelId);
            } else {
                requestContentBean.setId(requestPageType);
            }
        }

        requestContentBean.setPageToken("");
        setHasContentMore(true);
    }

    /**
     * An empty or null token ends paging; otherwise the token is stored so the next request
     * continues from there.
     */
    private void setNextContentRequestBean(String nextPageToken) {
        if(TextUtils.isEmpty(nextPageToken)) {
            setHasContentMore(false);
        } else {
            requestContentBean.setPageToken(nextPageToken);
            setHasContentMore(true);
        }

    }

    /**
     * When no pages remain it does nothing and calls neither callback method.
     */
    public void loadMoreContentData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        if(hasContentMore) {
            mainInfoStreamApi.requestGetInfoStreamData(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if(isActive()) {
                        modelCallback.modelFail(errorBean);
                    }
                }

                @Override
                public void onSuccess(InfoStreamResultBean infoStreamResultBean) {
                    if(isActive()) {
                        // A null body returns without calling either callback method.
                        if(infoStreamResultBean == null) {
                            return;
                        }
                        // The next token is stored before the items are handed on, so the bean
                        // already points to the following page when the caller receives them.
                        setNextContentRequestBean(infoStreamResultBean.getNextPageToken());

                        modelCallback.modelSuccess(getContentListData(infoStreamResultBean));
                    }
                }
            });
        }
    }

    /**
     * Starts over from the first page, whatever paging state earlier loads left behind.
     */
    public void refreshContentData(final BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>> modelCallback) {
        refreshContentRequestBean();
        mainInfoStreamApi.requestGetInfoStreamData(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InfoStreamResultBean infoStreamResultBean) {
                if(isActive()) {
                    if(infoStreamResultBean == null) {
                        return;
                    }
                    setNextContentRequestBean(infoStreamResultBean.getNextPageToken());
                    // Only the subscriptions page records the followed count, which hasFocus
                    // reads.
                    if(isFocusType()) {
                        setFocusNum(infoStreamResultBean.getFocusedCount());
                    }
                    modelCallback.modelSuccess(getContentListData(infoStreamResultBean));
                }
            }
        });
    }

    /**
     * Sends the content refresh and the interest-tag request together, and delivers one combined
     * bean once both have succeeded. The order of the answers does not matter, because each
     * success stores its part and then checks allResult. Each failure is passed to modelCallback
     * as it arrives.
     */
    public void refreshRecommendTypeContentData(final BaseRecruitmentModel.BaseModelCallback<RecommendInfoStreamsResultBean> modelCallback) {
        final RecommendInfoStreamsResultBean resultBean = new RecommendInfoStreamsResultBean();

        refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<InfoStreamTypeInterface>>() {
            @Override
            public void modelSuccess(List<InfoStreamTypeInterface> infoStreamViewItems) {
                resultBean.setInfoStreamViewItems(infoStreamViewItems);
                if (resultBean.allResult()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });

        getUserInterestTagsInfo(new BaseRecruitmentModel.BaseModelCallback<InterestTagsApi.InterestTagsResultBean>() {
            @Override
            public void modelSuccess(InterestTagsApi.InterestTagsResultBean interestTagsResultBean) {
                resultBean.setInterestTagsResultBean(interestTagsResultBean);
                if (resultBean.allResult()) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });
    }

    /**
     * Builds view items from a response and skips null entries; a null response or a null item
     * list gives an empty list.
     */
    private List<InfoStreamTypeInterface> getContentListData(InfoStreamResultBean infoStreamResultBean) {
        List<InfoStreamTypeInterface> infoStreamViewItemList = new ArrayList<>();

        if(infoStreamResultBean == null) {
            return infoStreamViewItemList;
        }
        List<InfoStreamResultBean.InfoStreamItemData> itemDataList = infoStreamResultBean.getItems();
        if(itemDataList == null) {
            return infoStreamViewItemList;
        }

        for(InfoStreamResultBean.InfoStreamItemData item : itemDataList) {
            if(item == null) {
                continue;
            }
            // Items without a style are built by InfoStreamFactory instead of the style switch,
            // and a null result from it is dropped.
            if(EmptyHelper.isEmpty(item.getStyle())) {
                InfoStreamTypeInterface infoStreamItem = InfoStreamFactory.getInfoStreamItemWithObject(item,false);
                if(infoStreamItem != null) {
                    infoStreamViewItemList.add(infoStreamItem);
                }
                continue;
            }

            // A missing or unknown style gives -1, which reaches default and leaves viewItem null,
            // so the item is dropped.
            Integer infoStreamItemType = checkInfoStreamStyle(item.getStyle());
            InfoStreamViewItem viewItem = null;
            switch (infoStreamItemType) {
                case InfoStreamTypeInterface.TEXT_BLOG_STREAM_TYPE :
                case InfoStreamTypeInterface.MORE_IMAGE_BLOG_STREAM_TYPE :
                case InfoStreamTypeInterface.SINGLE_IMAGE_BLOG_STREAM_TYPE :
                case InfoStreamTypeInterface.VIDEO_COURSE_STREAM_TYPE :
                case InfoStreamTypeInterface.TEXT_COURSE_STREAM_TYPE :
                case InfoStreamTypeInterface.SIMPLE_COURSE_CARD_TYPE :
                case InfoStreamTypeInterface.EMPTY_TYPE:
                    viewItem =  new InfoStreamViewItem(item);
                    // Publish status is copied only on the user's own pages, as decided by
                    // isMyPage.
                    if (isMyPage()) {
                        viewItem.setPublishStatus(item.getPublishStatus()); //获取文章/课程发布状态
                    }
                    break;
                case InfoStreamTypeInterface.BANNER_INFO_TYPE :
                    viewItem = new BannerInfoStreamViewItem(item);
                    break;
                default:
                    break;
            }
            if(viewItem != null) {
                viewItem.setInfoStreamType(infoStreamItemType);
                infoStreamViewItemList.add(viewItem);
            }
        }
        return infoStreamViewItemList;
    }
    //</editor-fold>


    //<editor-fold desc="Info Type">
    public Integer checkInfoStreamStyle(String style) {
        // Maps a style string to a type constant and gives -1 for empty or unrecognised input. For
        // example, style3 gives MORE_IMAGE_BLOG_STREAM_TYPE (4) and style9 gives -1.
        Integer result = -1;
        if(TextUtils.isEmpty(style)) {
            return result;
        }
        switch (style) {
            case "styleCarousel" : {
                result = InfoStreamTypeInterface.BANNER_INFO_TYPE;
                break;
            }
            case "style1" : {
                result = InfoStreamTypeInterface.SINGLE_IMAGE_BLOG_STREAM_TYPE;
                break;
            }
            case "style2" : {
                result = InfoStreamTypeInterface.TEXT_BLOG_STREAM_TYPE;
                break;
            }
            case "style3" : {
                result = InfoStreamTypeInterface.MORE_IMAGE_BLOG_STREAM_TYPE;
                break;
            }
            case "style4" : {
                result = InfoStreamTypeInterface.VIDEO_COURSE_STREAM_TYPE;
                break;
            }
            case "style5" : {
                result = InfoStreamTypeInterface.TEXT_COURSE_STREAM_TYPE;
                break;
            }
            case "style6" : {
                result = InfoStreamTypeInterface.SIMPLE_COURSE_CARD_TYPE;
                break;
            }
            case "styleMessage" : {
                // Control falls into default, which only breaks, so the result stays EMPTY_TYPE.
                result = InfoStreamTypeInterface.EMPTY_TYPE;
            }
            default:
                break;
        }
        return result;
    }

    public boolean isFocusType() {
        return focusInfoType.equals(requestPageType);
    }

    public boolean isRecommendType() {
        return recommendInfoType.equals(requestPageType);
    }

    public boolean isUserCourseType() {
        return myCourseInfoType.equals(requestPageType);
    }

    public boolean isUserBlogType() {
        return myArticleInfoType.equals(requestPageType);
    }

    public boolean isInfoStreamQuestionType() {
        return homeQuestionsType.equals(requestPageType);
    }

    public boolean isInfoStreamHasQuestionListType() {
        return isRecommendType() || isInfoStreamQuestionType();
    }

    public boolean isHomePageType() {
        return isHomePageArticleType() || isHomePageCourseType();
    }

    public boolean isEnableEdit() {
        return isHomePageType() || isUserBlogType();
    }

    /**
     * True for COURSE or ARTICLE pages opened with the own-page flag, and for myArticle and
     * myCourse pages whatever the flag.
     */
    public boolean isMyPage() {
        return (isHomePageType() && isMyHomePage()) || isUserBlogType() || isUserCourseType();
    }

    /**
     * An article home page counts only when no channel id was given. ARTICLE with an empty channel
     * id gives true, and ARTICLE with a channel id gives false.
     */
    public boolean isMyArticlePage() {
        return (isHomePageArticleType() && TextUtils.isEmpty(requestHomePageChannelId)) || isUserBlogType();
    }
    public boolean isHomePageCourseType() {
        return homePageCourseInfoType.equals(requestPageType);
    }

    public boolean isHomePageArticleType() {
        return homePageArticleInfoType.equals(requestPageType);
    }

    public boolean hasFocus() {
        // focusNum changes only when a subscriptions-page refresh succeeds, so on other page types
        // this stays false.
        return this.focusNum > 0;
    }

    private void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * Debounces follow taps. Each call cancels the previous timer, which drops its task if it has
     * not started yet, and schedules a new one after the delay. The request asks for the opposite
     * of item.isFocus(), so it toggles the follow state; the item's own flag is not changed here.
     */
    public void requestFocus(final FocusDataItem item, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        if (focusTimer != null){
            focusTimer.cancel();
        }

        focusTimer = new Timer();
        focusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so the API call is made from
                // that thread.
                if (item == null) {
                    return;
                }
                ChannelFocusApi.ChannelFocusRequestBean requestBean = new ChannelFocusApi.ChannelFocusRequestBean();
                requestBean.setChannelId(item.getId());
                requestBean.setChannelUserId(item.getOwnerId());
                getChannelFocusApi().requestFocus(!item.isFocus(), requestBean,new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        if (isActive()) {
                            modelCallback.modelFail(errorBean);
                        }
                    }

                    @Override
                    public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                        if (isActive()) {
                            // The tracking event reports the same toggled state that was sent,
                            // read again from the item.
                            if (item != null ){
                                //取关或者关注埋点
                                SaHelper.getInstance().clickFollowEvent(item.getOwnerId(), item.getChannelId(), item.getTitle(),
                                        !item.isFocus(), "博客");
                            }
                            modelCallback.modelSuccess(nullBean);
                        }
                    }
                });
            }
        }, time);
    }

    //</editor-fold>


    //<editor-fold desc="Focus Info">

    private ChannelFocusApi.RecommendInfoStreamFocusRequestBean refreshFocusRecommendRequestBean() {
        // Created once with a page size of 10; later calls only clear the page token and mark more
        // results as available.
        if(requestFocusRecommendBean == null) {
            requestFocusRecommendBean = new ChannelFocusApi.RecommendInfoStreamFocusRequestBean();
            requestFocusRecommendBean.setMaxResults(10);
        }


        requestFocusRecommendBean.setPageToken("");
        setHasFocusMore(true);
        return requestFocusRecommendBean;
    }

    private ChannelFocusApi.RecommendInfoStreamFocusRequestBean getRequestFocusRecommendBean() {
        return requestFocusRecommendBean;
    }

    /**
     * Same paging rule as setNextContentRequestBean, applied to the follow bean and hasFocusMore.
     */
    private void setNextFocusRequestBean(String nextPageToken) {
        if(TextUtils.isEmpty(nextPageToken)) {
            setHasFocusMore(false);
        } else {
            requestFocusRecommendBean.setPageToken(nextPageToken);
            setHasFocusMore(true);
        }
    }

    private void setHasFocusMore(boolean hasFocusMore) {
        this.hasFocusMore = hasFocusMore;
    }

    public boolean isHasFocusMore() {
        return hasFocusMore;
    }


    /**
     * Restarts the recommended-follow list from its first page, creating the request bean if
     * needed.
     */
    public void refreshRecommendFocusInfo(final BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>> modelCallback) {
        refreshFocusRecommendRequestBean();
        getChannelFocusApi().getRecommendFocus(getRequestFocusRecommendBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelFocusApi.RecommendInfoStreamFocusResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelFocusApi.RecommendInfoStreamFocusResultBean recommendInfoStreamFocusResultBean) {
                if(isActive()) {
                    if(recommendInfoStreamFocusResultBean == null) {
                        return;
                    }
                    setNextFocusRequestBean(recommendInfoStreamFocusResultBean.getNextPageToken());
                    modelCallback.modelSuccess(getFocusDataList(recommendInfoStreamFocusResultBean));
                }
            }
        });
    }

    /**
     * Reuses the bean from refreshRecommendFocusInfo, which must run first because this method
     * never creates it. It sends the request without checking hasFocusMore.
     */
    public void loadMoreRecommendFocusInfo(final BaseRecruitmentModel.BaseModelCallback<List<FocusDataItem>> modelCallback) {
        getChannelFocusApi().getRecommendFocus(getRequestFocusRecommendBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelFocusApi.RecommendInfoStreamFocusResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelFocusApi.RecommendInfoStreamFocusResultBean recommendInfoStreamFocusResultBean) {
                if(isActive()) {
                    if(recommendInfoStreamFocusResultBean == null) {
                        return;
                    }
                    setNextFocusRequestBean(recommendInfoStreamFocusResultBean.getNextPageToken());
                    modelCallback.modelSuccess(getFocusDataList(recommendInfoStreamFocusResultBean));
                }
            }
        });
    }

    /**
     * Turns recommended channels into FocusDataItems. Each starts as not followed, with the avatar
     * as its image and the info as its text. Null entries are skipped, and a null or empty list
     * gives an empty result.
     */
    private List<FocusDataItem> getFocusDataList(ChannelFocusApi.RecommendInfoStreamFocusResultBean data) {
        List<FocusDataItem> result = new ArrayList<>();
        if(data == null) {
            return result;
        }
        List<ChannelFocusApi.RecommendInfoStreamFocusResultBean.ItemsBean> itemsBeanList = data.getItems();
        if(itemsBeanList == null || itemsBeanList.size() <= 0) {
            return result;
        }

        for(ChannelFocusApi.RecommendInfoStreamFocusResultBean.ItemsBean item : itemsBeanList) {
            if(item == null) {
                continue;
            }
            FocusDataItem focusItem = new FocusDataItem();
            focusItem.setFocus(false);
            focusItem.setTitle(item.getTitle());
            focusItem.setId(item.getId());
            focusItem.setImageUrl(item.getAvatar());
            focusItem.setText(item.getInfo());
            focusItem.setOwnerId(item.getOwnerId());
            result.add(focusItem);
        }

        return result;
    }

    /**
     * Created lazily on first use and reused afterwards.
     */
    private ChannelFocusApi getChannelFocusApi() {
        if(channelFocusApi == null) {
            channelFocusApi = new ChannelFocusApi();
        }
        return channelFocusApi;
    }

    private InterestTagsApi getUserInterestTagsApi() {
        if (interestTagsApi == null) {
            interestTagsApi = new InterestTagsApi();
        }
        return interestTagsApi;
    }

    /**
     * Stores the result before passing it on, so getInterestTags can return it later.
     */
    private void getUserInterestTagsInfo(final BaseRecruitmentModel.BaseModelCallback<InterestTagsApi.InterestTagsResultBean> modelCallback) {
        getUserInterestTagsApi().getUserInterestTagsInfo(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InterestTagsApi.InterestTagsResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(InterestTagsApi.InterestTagsResultBean interestTagsResultBean) {
                if (isActive()) {
                    InfoStreamPresenter.this.interestTagsResultBean = interestTagsResultBean;
                    modelCallback.modelSuccess(interestTagsResultBean);
                }
            }
        });
    }

    private InterestTagsApi.InterestTagsResultBean getInterestTagsResultBean() {
        return interestTagsResultBean;
    }

    public ArrayList<InfoTag> getInterestTags() {
        // Returns a new empty list until a tag result has been stored, and after that the stored
        // bean's list.
        return interestTagsResultBean == null ? new ArrayList<InfoTag>() : getInterestTagsResultBean().getInterestTagList();
    }
    //</editor-fold>


    public static class RecommendInfoStreamsResultBean {
        List<InfoStreamTypeInterface> infoStreamViewItems;
        InterestTagsApi.InterestTagsResultBean interestTagsResultBean;

        /**
         * The flags record which of the two results has arrived, so a null value passed to a
         * setter still counts as received.
         */
        boolean hasTagResult;
        boolean hasInfoStreamResult;

        public RecommendInfoStreamsResultBean() {
            hasTagResult = false;
            hasInfoStreamResult = false;
        }

        public InterestTagsApi.InterestTagsResultBean getInterestTagsResultBean() {
            return interestTagsResultBean;
        }

        public void setInterestTagsResultBean(InterestTagsApi.InterestTagsResultBean interestTagsResultBean) {
            this.interestTagsResultBean = interestTagsResultBean;
            this.hasTagResult = true;
        }

        public List<InfoStreamTypeInterface> getInfoStreamViewItems() {
            return infoStreamViewItems;
        }

        public void setInfoStreamViewItems(List<InfoStreamTypeInterface> infoStreamViewItems) {
            this.infoStreamViewItems = infoStreamViewItems;
            this.hasInfoStreamResult = true;
        }

        /**
         * True only after both setters have each been called at least once.
         */
        public boolean allResult() {
            return this.hasTagResult && this.hasInfoStreamResult;
        }

    }
}
