/*
 * Bean for the comment adapter. getItemType exposes viewType, which defaults to
 * FIRST_RECOMMEND_TYPE, so an item is treated as a top-level comment unless setViewType says
 * otherwise. Two separate codes live here. commentType is tested against ADMIN_RECOMMEND_TYPE to
 * mark administrator comments, and viewType picks the row layout. adminView is a flag about the
 * current user, written by both setAdminView and setDeletable.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

/**
 * One row of the lesson comment list: a comment (view type 1) or a reply (view type 2).
 */
public class CommentItemModel implements CommentItemProviderInterface {
    Integer commentId;
    private Integer relatedId;
    private Integer replyId;
    /**
     * Author kind, compared with ADMIN_RECOMMEND_TYPE; it may be null.
     */
    private Integer commentType;
    private String commentContent;
    private String createTime;
    private String userName;
    private String userAvatar;
    // 回复的用户名
    private String replayName;
    /**
     * Layout code only; it is unrelated to commentType.
     */
    private int viewType = FIRST_RECOMMEND_TYPE;
    // 当前用户是否为管理员
    private boolean adminView = false;

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public void setRelatedId(Integer relatedId) {
        this.relatedId = relatedId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    public void setCommentType(Integer commentType) {
        this.commentType = commentType;
    }

    /**
     * A comment written by an administrator.
     */
    public boolean isAdminComment() {
        // The null check comes first, so a comment without a type reads as not admin instead of
        // failing.
        return commentType != null && commentType == ADMIN_RECOMMEND_TYPE;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getReplayName() {
        return replayName;
    }

    public void setReplayName(String replayName) {
        this.replayName = replayName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 1: comment, 2: reply.
     */
    public int getType() {
        return viewType;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getType, so the adapter and other callers never disagree.
        return viewType;
    }

    public boolean isAdminView() {
        return adminView;
    }

    public void setAdminView(boolean adminView) {
        this.adminView = adminView;
    }

    /**
     * Writes the same flag as setAdminView, so whichever of the two setters runs last wins.
     */
    public void setDeletable(boolean deletable) {
        this.adminView = deletable;
    }
}
