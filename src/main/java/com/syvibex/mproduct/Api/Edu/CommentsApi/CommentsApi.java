/*
 * Talks to the comment endpoints in three request styles. Add and delete pass the bean itself to
 * the base helper, while listing passes only the query map from getParams. Add and delete share
 * one endpoint name; listing uses another. The list result nests replies under each top-level
 * comment, and paging is driven by pageNo, with a hasMore flag returned in each result.
 */
package com.syvibex.mproduct.Api.Edu.CommentsApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.HashMap;
import java.util.List;

/**
 * Lesson comments: list (GET), add (POST) and delete (DELETE with a JSON body).
 */
public class CommentsApi extends BaseUwaEduApi {
    /**
     * Posts the whole bean: boxed fields left unset go out as null, and type, an int, goes out as
     * 0. The result describes one comment, whose id can later be passed to
     * DeleteCommentRequestBean.setId.
     */
    public void addCommentResult(AddCommentRequestBean requestBean, UwaEduApiCallback<AddCommentResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COMMENT, requestBean, AddCommentResultBean.class, callback);
    }

    /**
     * Uses the same endpoint name as adding, so the HTTP method alone tells the two requests
     * apart. The result has no fields, so only success or failure reaches the callback.
     */
    public void deleteCommentResult(DeleteCommentRequestBean requestBean, UwaEduApiCallback<DeleteCommentResultBean> callback) {
        requestDataWithHttpDelete(UwaApiNames.COMMENT, requestBean, DeleteCommentResultBean.class, callback);
    }

    /**
     * Only the map from getParams is sent, so the bean's annotations play no part in this request.
     */
    public void getAllCommentsResult(GetAllCommentsRequestBean requestBean, UwaEduApiCallback<GetAllCommentsResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.COMMENTS, requestBean.getParams(), GetAllCommentsResultBean.class, callback);
    }

    /**
     * Nothing here validates the fields. Boxed ones left unset stay null, and relatedId and
     * replyId are sent exactly as given.
     */
    public static class AddCommentRequestBean {
        @SerializedName("commentType")
        private Integer commentType;
        @SerializedName("content")
        private String content;
        @SerializedName("courseId")
        private Integer courseId;
        @SerializedName("relatedId")
        private Integer relatedId;
        @SerializedName("replyId")
        private Integer replyId;
        @SerializedName("type")
        private int type;

        public void setCommentType(Integer commentType) {
            this.commentType = commentType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public void setRelatedId(Integer relatedId) {
            this.relatedId = relatedId;
        }

        public void setReplyId(Integer replyId) {
            this.replyId = replyId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Field types differ from the list beans: deleted is a boolean here and id is boxed. Code that
     * copies values between this and RepliesBean, whose deleted is an Integer, has to convert
     * them.
     */
    public static class AddCommentResultBean {
        @SerializedName("commentType")
        private Integer commentType;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("deleted")
        private boolean deleted;
        @SerializedName("id")
        private Integer id;
        @SerializedName("relatedId")
        private Integer relatedId;
        @SerializedName("replyId")
        private Integer replyId;
        @SerializedName("type")
        private Integer type;
        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userTitle")
        private String userTitle;

        public Integer getCommentType() {
            return commentType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns false when the response lacks the key, because a primitive boolean field
         * defaults to false.
         */
        public boolean getDeleted() {
            return deleted;
        }

        public Integer getId() {
            return id;
        }

        public Integer getRelatedId() {
            return relatedId;
        }

        public Integer getReplyId() {
            return replyId;
        }

        public Integer getType() {
            return type;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTitle() {
            return userTitle;
        }
    }

    /**
     * Carries only the comment id. An unset id is null.
     */
    public static class DeleteCommentRequestBean {
        @SerializedName("id")
        private Integer id;

        public void setId(Integer id) {
            this.id = id;
        }
    }

    public static class DeleteCommentResultBean {
    }

    /**
     * Both fields are ints, so an unset pageNo or relatedId is sent as 0. getPageNo and setPageNo
     * let the caller step one bean from page to page.
     */
    public static class GetAllCommentsRequestBean {
        @SerializedName("pageNo")
        private int pageNo;
        @SerializedName("relatedId")
        private int relatedId;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setRelatedId(int relatedId) {
            this.relatedId = relatedId;
        }

        /**
         * Builds a new map on each call, so it picks up the current pageNo.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("relatedId", relatedId);
            return params;
        }
    }

    /**
     * count, data and hasMore all come from one response. data is null if the key is missing, and
     * hasMore reads false when absent.
     */
    public static class GetAllCommentsResultBean {
        @SerializedName("count")
        private int count;
        @SerializedName("data")
        private List<GetAllCommentsResultBean.DataBean> data;
        @SerializedName("hasMore")
        private boolean hasMore;

        public int getCount() {
            return count;
        }

        public List<GetAllCommentsResultBean.DataBean> getData() {
            return data;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        /**
         * One top-level comment. Its id is a primitive int, so a missing id reads as 0, while
         * relatedId and replyId stay nullable. replies holds the nested answers and is null when
         * absent.
         */
        public static class DataBean {
            @SerializedName("commentType")
            private Integer commentType;
            @SerializedName("content")
            private String content;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("relatedId")
            private Integer relatedId;
            @SerializedName("replies")
            private List<GetAllCommentsResultBean.DataBean.RepliesBean> replies;
            @SerializedName("replyId")
            private Integer replyId;
            @SerializedName("userAvatar")
            private String userAvatar;
            @SerializedName("userName")
            private String userName;

            public Integer getCommentType() {
                return commentType;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public Integer getRelatedId() {
                return relatedId;
            }

            public List<GetAllCommentsResultBean.DataBean.RepliesBean> getReplies() {
                return replies;
            }

            public Integer getReplyId() {
                return replyId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * A reply under a DataBean. Unlike the other beans in this file, it has a setter for
             * every field, so a reply can be built or changed in memory. deleted, type, userId and
             * userTitle have setters but no getters, so within this class they are written but are
             * read back only through serialization.
             */
            public static class RepliesBean {
                @SerializedName("commentType")
                private Integer commentType;
                @SerializedName("content")
                private String content;
                @SerializedName("createTime")
                private String createTime;
                @SerializedName("id")
                private Integer id;
                @SerializedName("relatedId")
                private Integer relatedId;
                @SerializedName("replyId")
                private Integer replyId;
                @SerializedName("userAvatar")
                private String userAvatar;
                @SerializedName("userName")
                private String userName;
                /**
                 * Boxed here, so a missing key stays null rather than becoming false or 0.
                 */
                @SerializedName("deleted")
                private Integer deleted;
                @SerializedName("type")
                private Integer type;
                @SerializedName("userId")
                private String userId;
                @SerializedName("userTitle")
                private String userTitle;

                public Integer getCommentType() {
                    return commentType;
                }

                public void setCommentType(Integer commentType) {
                    this.commentType = commentType;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getRelatedId() {
                    return relatedId;
                }

                public void setRelatedId(Integer relatedId) {
                    this.relatedId = relatedId;
                }

                public Integer getReplyId() {
                    return replyId;
                }

                public void setReplyId(Integer replyId) {
                    this.replyId = replyId;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setDeleted(Integer deleted) {
                    this.deleted = deleted;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserTitle(String userTitle) {
                    this.userTitle = userTitle;
                }
            }
        }
    }
}
