/*
 * Fetches pages of the information stream from the recruitment backend with HTTP GET and parses
 * each reply as an InfoStreamResultBean. A caller fills an InfoStreamRequestBean and passes it to
 * requestGetInfoStreamData. That method first posts a RefreshPopupEvent on the default EventBus
 * when the bean's id matches one of three presenter types. It then picks the home-page endpoint or
 * the general endpoint from the bean's type. The query map always comes from getParams, so paging
 * and channel filtering work the same for both endpoints. The string constants hold values the
 * backend uses for card styles, item status and tap actions.
 */
package com.syvibex.mproduct.Api.InfoStream;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.MainInfoStreamViewpagerFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainInfoStreamApi extends BaseUwaRecruitmentApi {
    //推荐
    public static final String requestHomeType = "home";

    //我的订阅
    public static final String requestSubscriptionsType = "subscriptions";

    //来自后台的 动态卡片类型
    public static final String EMPTY_TYPE = "styleMessage";
    /**
     * Card style values are exact, case-sensitive strings from the backend, so a new style sent by
     * the server matches none of these constants.
     */
    public static final String BANNER_STREAM_TYPE = "styleCarousel";
    public static final String SINGLE_IMAGE_BLOG_STREAM_TYPE = "style1";
    public static final String TEXT_BLOG_STREAM_TYPE = "style2";
    public static final String MORE_IMAGE_BLOG_STREAM_TYPE = "style3";
    public static final String VIDEO_COURSE_STREAM_TYPE = "style4";
    public static final String TEXT_COURSE_STREAM_TYPE = "style5";
    public static final String SIMPLE_COURSE_CARD_TYPE = "style6";
    public static final String FOLLOW_TYPE = "styleChannel";

    public static final String USER_BLOG_FAILED = "rejected";

    public static final String ACTION_GO_APP_NORMAL_WEB = "webview";
    public static final String ACTION_GO_APP_BLOG_WEB = "channelWebview";
    public static final String ACTION_GO_INVITE_FRIENDS = "openShareDialog";
    public static final String ACTION_GO_QUESTION = "question";
    public static final String ACTION_GO_EDIT_USER_INFO = "editUserInfo";

    //跳转系统浏览器
    public static final String ACTION_GO_SYSTEM_WEB = "browse";
    public static final String ACTION_GO_COUPONS = "coupons";
    public static final String ACTION_GO_COURSE_CATALOGUE = "course";


    /**
     * 获取信息流列表
     */
    public void requestGetInfoStreamData(InfoStreamRequestBean bean, UwaRecruitmentApiCallback<InfoStreamResultBean> callback) {
        // The event is posted before the request is sent, whatever the request's outcome. Calling
        // equals on the constant means a null id posts no event and throws nothing. At most one
        // event is posted, because the branches are exclusive.
        if (InfoStreamPresenter.recommendInfoType.equals(bean.getId())) {
            MainInfoStreamViewpagerFragment.RefreshPopupEvent event = new MainInfoStreamViewpagerFragment.RefreshPopupEvent();
            event.setComeFromRefresh(InfoStreamPresenter.recommendInfoType);
            EventBus.getDefault().post(event);
        } else if (InfoStreamPresenter.focusInfoType.equals(bean.getId())) {
            MainInfoStreamViewpagerFragment.RefreshPopupEvent event = new MainInfoStreamViewpagerFragment.RefreshPopupEvent();
            event.setComeFromRefresh(InfoStreamPresenter.focusInfoType);
            EventBus.getDefault().post(event);
        }else if(InfoStreamPresenter.homeQuestionsType.equals(bean.getId())){
            MainInfoStreamViewpagerFragment.RefreshPopupEvent event = new MainInfoStreamViewpagerFragment.RefreshPopupEvent();
            event.setComeFromRefresh(InfoStreamPresenter.homeQuestionsType);
            EventBus.getDefault().post(event);
        }
        // The endpoint is chosen by type alone, independent of the id check above. A bean with a
        // matching id and a type of article or course posts an event and still uses the home-page
        // endpoint. A null or other type falls to GET_INFO_STREAM.
        if (InfoStreamPresenter.homePageArticleInfoType.equals(bean.getType())||InfoStreamPresenter.homePageCourseInfoType.equals(bean.getType())) {
            requestDataWithHttpGet(UwaApiNames.GET_HOME_PAGE_INFO_STREAM, bean.getParams(), InfoStreamResultBean.class, callback);
        } else {
            requestDataWithHttpGet(UwaApiNames.GET_INFO_STREAM, bean.getParams(), InfoStreamResultBean.class, callback);
        }
    }

    /**
     * 获取首页
     */
    public void requestGetHomePageInfoStreamData(InfoStreamRequestBean bean, UwaRecruitmentApiCallback<InfoStreamResultBean> callback) {

        // Unlike requestGetInfoStreamData, this posts no refresh event and ignores the bean's
        // type. It always calls the home-page endpoint.
        requestDataWithHttpGet(UwaApiNames.GET_HOME_PAGE_INFO_STREAM, bean.getParams(), InfoStreamResultBean.class, callback);
    }
    /**
     * 请求数据体
     */
    public static class InfoStreamRequestBean {
        /**
         * Values the caller may put in type or id. getParams sends whichever of the two is set.
         */
        public static final String recommendInfoType = "home";
        public static final String focusInfoType = "subscriptions";
        public static final String homeQuestionsType = "questions";
        public static final String homePageArticleInfoType = "ARTICLE";
        public static final String homePageCourseInfoType = "COURSE";
        public static final String homePageQuestionAllType = "questionAnswer";
        public static final String homePageQuestionType = "question";
        public static final String homePageAnswerType = "answer";
        public static final String myArticleInfoType = "myArticle";
        public static final String myCourseInfoType = "myCourse";

        @SerializedName("type")
        private String type;
        @SerializedName("channelId")
        private String channelId;
        @SerializedName("id")
        private String id;
        //翻页
        @SerializedName("pageToken")
        private String pageToken = "";
        /**
         * Page size sent as maxResults, ten items unless the caller changes it.
         */
        @SerializedName("maxResults")
        private Integer maxResults = 10;
        @SerializedName("from")
        private String from = "app";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPageToken() {
            return pageToken;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public Integer getMaxResults() {
            return maxResults;
        }

        public void setMaxResults(Integer maxResults) {
            this.maxResults = maxResults;
        }

        /**
         * Sends type when it is non-empty, and otherwise sends id, even a null id, since a HashMap
         * accepts null values. The two keys are never both sent. Example: type "ARTICLE", no
         * channelId and defaults give {type=ARTICLE, pageToken="", maxResults=10, from=app}.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();

            if (!TextUtils.isEmpty(getType()))
                params.put("type", getType());
            else
                params.put("id", getId());
            params.put("pageToken", getPageToken());
            params.put("maxResults", getMaxResults());
            // channelId is added only when non-empty, so an absent channel leaves the key out
            // rather than sending it blank.
            if (!TextUtils.isEmpty(getChannelId())) {
                params.put("channelId", getChannelId());
            }
            // The literal "app" is sent here rather than the from field, so setting that field has
            // no effect on the request.
            params.put("from", "app");
            return params;
        }
    }
}
