/*
 * Holds one page of lesson comments and whether the server has more. A new instance assumes more
 * pages exist and starts with an empty, non-null list, so the fragment can hand the list straight
 * to the adapter.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

import java.util.LinkedList;
import java.util.List;

public class CourseVideoLessonCommentVideoModel {

    /* 用于判断是否还有更多评论 */
    private boolean hasMoreComments;
    private String relatedId;
    private LinkedList<CommentItemModel> commentsLinkedList;

    public CourseVideoLessonCommentVideoModel() {
        setHasMoreComments(true);
        commentsLinkedList = new LinkedList<>();
    }

    public boolean isHasMoreComments() {
        return hasMoreComments;
    }

    public void setHasMoreComments(boolean hasMoreComments) {
        this.hasMoreComments = hasMoreComments;
    }

    public void addToCommentsList(List<CommentItemModel> commentList) {
        commentsLinkedList.addAll(commentList);
    }

    /**
     * The index must lie between 0 and the list size; otherwise LinkedList.add throws
     * IndexOutOfBoundsException.
     */
    public void insertToCommentsList(int index, CommentItemModel commentItemModel) {
        commentsLinkedList.add(index, commentItemModel);
    }

    public LinkedList<CommentItemModel> getCommentsLinkedList() {
        return commentsLinkedList;
    }
}
