/*
 * Holds one info-stream entry in display form: the constructor copies an InfoStreamItemData
 * through the setters, which keep defaults on empty input and reformat the publish time, and the
 * item providers read titles, counts, thumbnails and channel details from it. getActionType
 * derives the tap target from the endpoint's kind, and getBlogUrl, getCourseId and getArticleId
 * supply the matching URL or id. The channel, endpoint and thumbnail getters return empty strings
 * or lists instead of failing on null.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamViewItem implements InfoStreamTypeInterface {

    /**
     * Codes returned by getActionType; a missing or unknown kind gives -1 instead.
     */
    public static final int ACTION_GO_APP_NORMAL_WEB = 0; //app内部打开h5
    public static final int ACTION_GO_SYSTEM_WEB = 1; //app打开默认浏览器
    public static final int ACTION_GO_APP_BLOG_WEB = 2; //app内部打开h5
    public static final int ACTION_GO_COURSE_CATALOGUE = 3; //跳转课程目录
    protected Channel channel;
    protected List<InfoTag> tagList;
    protected EndPoint endPoint;
    protected List<String> thumbnails;
    /**
     * Cached rich-text form of the title, built lazily by getHighLightTitle.
     */
    protected CharSequence highLightTitle = "";
    protected String title = "";
    protected String text = "";
    protected String publishTime = "";
    protected Integer infoStreamType = -1;
    protected Integer actionType = -1;
    protected Integer likeCount = 0;
    protected Integer buyCount = 0;
    protected Integer viewCount = 0;
    protected String ownerId = "";
    protected String publishStatus = "";

    protected String tips = "";
    protected String chapter = "";
    protected boolean isTop = false;


    public InfoStreamViewItem() {

    }

    /**
     * Channel, tags, endpoint and thumbnails are stored as given and may be null; publish time,
     * owner id and the three counts keep their defaults when the source value is empty or null.
     * The lesson count is stored as the chapter, and neither infoStreamType nor publishStatus is
     * set here.
     */
    public InfoStreamViewItem(InfoStreamResultBean.InfoStreamItemData data) {
        setChannel(data.getChannel());
        setTagList(data.getTags());
        setEndPoint(data.getEndPoint());
        setThumbnails(data.getThumbnails());
        setPublishTime(data.getPublishTime());
        setLikeCount(data.getLikeCount());
        setBuyCount(data.getBuyCount());
        setViewCount(data.getViewCount());
        setTitle(data.getTitle());
        setText(data.getText());
        setOwnerId(data.getOwnerId());
        setTips(data.getTips());
        setChapter(data.getLessonCount());
        setTop(data.isStickyTop());
    }

    /**
     * Built from the title only while the cache is empty, so once a non-empty value exists a later
     * setTitle does not change it.
     */
    public CharSequence getHighLightTitle() {
        if (EmptyHelper.isEmpty(highLightTitle)) {
            highLightTitle = RichTextHelper.getHighLightSpans(getTitle());
        }
        return highLightTitle;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    //是否审核失败
    public boolean getPublishFailedStatus() {
        if ("rejected".equals(publishStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public void setPublishStatus(String status) {
        publishStatus = status;
    }

    public void setOwnerId(String userId) {
        // An empty or null id is ignored, keeping the previous value, which starts as the empty
        // string.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        ownerId = userId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * A null list is replaced by a new empty one stored in the field, so later calls return that
     * same list.
     */
    public List<String> getThumbnails() {
        if (thumbnails == null) {
            thumbnails = new ArrayList<>();
        }
        return thumbnails;
    }

    public void setThumbnails(List<String> es) {
        thumbnails = es;
    }

    public List<InfoTag> getTagList() {
        if (tagList  == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    public void setTagList(List<InfoTag> tagList) {
        this.tagList = tagList;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }


    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String time) {
        // Empty or null input keeps the previous value; otherwise only the converted display form
        // is stored, so getPublishTime never returns the raw time.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        publishTime = DataInfoTransitionUtil.getDisplayMonthAndDayFromDate(time);
    }

    @Override
    public Integer getInfoStreamType() {
        return infoStreamType;
    }

    @Override
    public void setInfoStreamType(Integer type) {
        infoStreamType = type;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }


    //获取跳转动作
    public Integer getActionType() {
        // Recomputed from the endpoint on every call and also kept in actionType; a missing
        // endpoint or an empty kind gives -1.
        if (endPoint == null) {
            actionType = -1;
        } else {
            String kind = endPoint.getKind();
            if (TextUtils.isEmpty(kind)) {
                actionType = -1;
                return actionType;
            }
            // channelWebview maps to the in-app blog page, webview to the in-app page and course
            // to the course catalogue; unrecognised kinds give -1.
            switch (kind) {
                case "browse":
                    actionType = ACTION_GO_SYSTEM_WEB;
                    actionType = -1;
                    break;
                case "channelWebview":
                    actionType = ACTION_GO_APP_BLOG_WEB;
                    break;
                case "webview":
                    actionType = ACTION_GO_APP_NORMAL_WEB;
                    break;
                case "course":
                    actionType = ACTION_GO_COURSE_CATALOGUE;
                    break;
                default:
                    actionType = -1;
            }
        }

        return actionType;
    }

    //用户头像
    public String getChannelAvatar() {
        // With no channel these getters return an empty string; otherwise they return whatever the
        // channel holds.
        return channel == null ? "" : channel.getAvatar();
    }
    //用户名
    public String getChannelTitle() {
        return channel == null ? "" : channel.getTitle();
    }

    //用户id
    public String getChannelId() {
        return channel == null ? "" : channel.getId();
    }

    //团队动态id
    public String getArticleId() {
        return endPoint == null ? "" : endPoint.getArticleId();
    }

    //标题
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }

    //点赞
    public Integer getLikeCount() {
        return likeCount;
    }
    public void setLikeCount(Integer likeCount) {
        // Null leaves the count unchanged, so the starting 0 survives a missing value; the buy and
        // view count setters work the same way.
        if (likeCount == null) {
            return;
        }

        this.likeCount = likeCount;
    }

    //购买数目
    public Integer getBuyCount() {
        return buyCount;
    }
    public void setBuyCount(Integer buyCount) {
        if (buyCount == null) {
            return;
        }

        this.buyCount = buyCount;
    }

    //浏览数
    public Integer getViewCount() {
        return viewCount;
    }
    public void setViewCount(Integer viewCount) {
        if (viewCount == null) {
            return;
        }

        this.viewCount = viewCount;
    }

    public String getThumbnailUrl(int index) {
        // An index past the end gives an empty string: with two thumbnails, index 2 is greater
        // than size minus one, 1, so "" is returned and passed on to the image loader.
        if (thumbnails == null || index > (thumbnails.size() - 1)) {
            return "";
        }
        return thumbnails.get(index);
    }

    //跳转
    public String getBlogUrl() {
        if (endPoint == null) {
            return "";
        }

        return endPoint.getUrl();
    }

    //跳转课程
    public String getCourseId() {
        if (endPoint == null) {
            return "";
        }

        return endPoint.getCourseId();
    }
}
