/*
 * Models one page of the information feed as Gson parses it: a list of item records, a token for
 * the next page and a focusedCount. Each InfoStreamItemData is a wide record that serves several
 * card layouts at once. For a given item only some fields are present, and the rest stay null,
 * false or 0. style names the layout, so styleCarousel items carry bannerInfoBeanList. Channel,
 * EndPoint, BannerInfoBean, InfoTag, SubscribeButtonBean and QuestionItemBean hold the parts of a
 * card.
 */
package com.syvibex.mproduct.Api.InfoStream;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionItemBean;

import java.util.List;

public class InfoStreamResultBean {
    /**
     * Primitive, so it reads 0 when the page omits it.
     */
    @SerializedName("focusedCount")
    private int focusedCount;
    /**
     * Null when the reply has no items key, so check it before iterating.
     */
    @SerializedName("items")
    private List<InfoStreamItemData> items;
    @SerializedName("nextPageToken")
    private String nextPageToken;

    public int getFocusedCount() {
        return focusedCount;
    }

    public List<InfoStreamItemData> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public static class InfoStreamItemData {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("bannerInfoBeanList")
        private List<BannerInfoBean> bannerInfoBeanList;
        /**
         * The counts buyCount, likeCount and viewCount are boxed Integer, so an absent count is
         * null rather than 0. lessonCount is a string instead.
         */
        @SerializedName("buyCount")
        private Integer buyCount;
        @SerializedName("channel")
        private Channel channel;
        @SerializedName("content")
        private String content;
        /**
         * Gson accepts either endPoint or endpoint for this field. If both appear in one item, the
         * value read last is kept.
         */
        @SerializedName(value = "endPoint", alternate = {"endpoint"})
        private EndPoint endPoint;
        @SerializedName("id")
        private String id;
        @SerializedName("lessonCount")
        private String lessonCount;
        @SerializedName("likeCount")
        private Integer likeCount;
        @SerializedName("ownerId")
        private String ownerId;
        @SerializedName("publishStatus")
        private String publishStatus;
        @SerializedName("publishTime")
        private String publishTime;
        /**
         * Present only on question cards and null elsewhere.
         */
        @SerializedName("questionItemBean")
        private QuestionItemBean questionItemBean;
        @SerializedName("style")
        private String style;
        @SerializedName("subscribeButtonBean")
        private SubscribeButtonBean subscribeButtonBean;
        @SerializedName("tags")
        private List<InfoTag> tags;
        @SerializedName("text")
        private String text;
        /**
         * Image URLs as plain strings, or null when the item has none.
         */
        @SerializedName("thumbnails")
        private List<String> thumbnails;
        @SerializedName("tips")
        private String tips;
        @SerializedName("title")
        private String title;
        @SerializedName("viewCount")
        private Integer viewCount;
        /**
         * The JSON key is isStickyTop, while the field and getter drop the is prefix. The
         * annotation alone links them, so a mismatch here would leave the flag false without any
         * error.
         */
        @SerializedName("isStickyTop")
        private boolean stickyTop;

        public String getAvatar() {
            return avatar;
        }

        public List<BannerInfoBean> getBannerInfoBeanList() {
            return bannerInfoBeanList;
        }

        public Integer getBuyCount() {
            return buyCount;
        }

        public Channel getChannel() {
            return channel;
        }

        public String getContent() {
            return content;
        }

        public EndPoint getEndPoint() {
            return endPoint;
        }

        public String getId() {
            return id;
        }

        public String getLessonCount() {
            return lessonCount;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public QuestionItemBean getQuestionItemBean() {
            return questionItemBean;
        }

        public String getStyle() {
            return style;
        }

        public SubscribeButtonBean getSubscribeButtonBean() {
            return subscribeButtonBean;
        }

        public List<InfoTag> getTags() {
            return tags;
        }

        public String getText() {
            return text;
        }

        public List<String> getThumbnails() {
            return thumbnails;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public boolean isStickyTop() {
            return stickyTop;
        }
    }
}
