/*
 * View-type codes shared by comment items and their row providers; each item reports its own code
 * through getItemType.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

public interface CommentItemProviderInterface {
    int USER_RECOMMEND_TYPE = 0;
    //一级评论
    int FIRST_RECOMMEND_TYPE = 1;
    //二级评论
    int SECOND_RECOMMEND_TYPE = 2;
    //管理员评论
    int ADMIN_RECOMMEND_TYPE = 1;

    int getItemType();
}
