/*
 * Handles article editing against the recruitment API: a GET reads an article with its channel and
 * tags, and POSTs create, update or delete it. editBlogInfo chooses between create and update from
 * the request bean's articleId, so a bean given an existing id updates that article in place.
 * Reading and deletion share BlogInfoRequestBean: reading sends it as a query map and deletion
 * posts it as the body. The read result and the edit request differ in shape, with InfoTag objects
 * coming back but plain tag ids going out.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Articles: create or update (by whether articleId is set), read for editing, delete.
 */
public class EditBlogApi extends BaseUwaRecruitmentApi {
    public void deleteBlogInfo(BlogInfoRequestBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        // Posts the BlogInfoRequestBean itself, so the body is its serialized articleId field
        // rather than the getParams map.
        requestDataWithHttpPost(UwaApiNames.DELETE_BLOG, requestBean, NullBean.class, callback);
    }

    /**
     * A null articleId creates a new article; otherwise that article is updated.
     */
    public void editBlogInfo(EditBlogInfoRequestBean requestBean, UwaRecruitmentApiCallback<EditBlogInfoResultBean> callback) {
        // Only a null articleId selects CREATE_BLOG, and any other value selects EDIT_BLOG. After
        // a create, put the articleId from EditBlogInfoResultBean back into the bean, or a later
        // save will create a second article instead of updating the first.
        requestDataWithHttpPost(requestBean.getArticleId() == null ? UwaApiNames.CREATE_BLOG : UwaApiNames.EDIT_BLOG, requestBean, EditBlogInfoResultBean.class, callback);
    }

    public void getBlogInfo(BlogInfoRequestBean requestBean, UwaRecruitmentApiCallback<GetBlogInfoResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_BLOG, requestBean.getParams(), GetBlogInfoResultBean.class, callback);
    }

    public static class BlogInfoRequestBean {
        @SerializedName("articleId")
        private String articleId;

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        /**
         * Builds a new map on each call, with articleId put even when it is null.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            return params;
        }
    }

    public static class EditBlogInfoRequestBean {
        @SerializedName("articleId")
        private String articleId;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("channelId")
        private String channelId;
        @SerializedName("content")
        private String content;
        /**
         * contentType and type are primitive ints, so an unset one goes out as 0 rather than being
         * left out.
         */
        @SerializedName("contentType")
        private int contentType;
        @SerializedName("summary")
        private String summary;
        /**
         * Holds tag ids only, while reading returns full InfoTag objects in
         * GetBlogInfoResultBean.tag. The tags therefore have different shapes on the read and
         * write sides.
         */
        @SerializedName("tagIds")
        private List<String> tagIds;
        @SerializedName("thumbnails")
        private List<String> thumbnails;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        @SerializedName("videoUrls")
        private List<String> videoUrls;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTagIds(List<String> tagIds) {
            this.tagIds = tagIds;
        }

        public void setThumbnails(List<String> thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoUrls(List<String> videoUrls) {
            this.videoUrls = videoUrls;
        }
    }

    public static class EditBlogInfoResultBean {
        @SerializedName("articleId")
        private String articleId;
        @SerializedName("publishTime")
        private String publishTime;
        /**
         * A boxed Integer, so it is null when the response has no status, unlike the int fields of
         * the request.
         */
        @SerializedName("status")
        private Integer status;
        @SerializedName("userId")
        private String userId;

        public String getArticleId() {
            return articleId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Read through getBlogInfo. Any of article, channel or tag may be null when the response omits
     * that key.
     */
    public static class GetBlogInfoResultBean {
        @SerializedName("article")
        private ArticleBean article;
        @SerializedName("channel")
        private Channel channel;
        @SerializedName("tag")
        private List<InfoTag> tag;

        public ArticleBean getArticle() {
            return article;
        }

        public Channel getChannel() {
            return channel;
        }

        public List<InfoTag> getTag() {
            return tag;
        }
    }
}
