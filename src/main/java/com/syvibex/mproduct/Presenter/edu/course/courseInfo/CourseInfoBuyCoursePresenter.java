/*
 * Relays the buy-course fragment's actions, trying a lesson or buying the course, to a listener
 * supplied by the hosting screen. Each call is forwarded unchanged with its lesson, position or
 * course. Calls made before setListener, or after it is given null, are silently dropped.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.home.CourseInfoBuyCourseModel;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoBuyCourseFragment;

public class CourseInfoBuyCoursePresenter extends BasePresenter<CourseInfoBuyCourseFragment, CourseInfoBuyCourseModel> {
    private CourseInfoBuyCoursePresenterListener listener;
    private boolean isMeetCourse = false;
    private boolean hasFree = false;
    private int freeCount = 0;

    public void tryToReadCourse(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonItem, int position) {
        if (listener != null) listener.tryToReadCourse(lessonItem, position);
    }

    public void buyCourse(CourseInfoApi.CourseInfoBean courseInfoBean) {
        if (listener != null) listener.buyCourse(courseInfoBean);
    }


    public void setListener(CourseInfoBuyCoursePresenterListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host, which decides how a lesson is previewed and how a purchase starts;
     * this presenter holds no such logic itself.
     */
    public interface CourseInfoBuyCoursePresenterListener {
        void tryToReadCourse(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonItem, int position);

        void buyCourse(CourseInfoApi.CourseInfoBean courseInfoBean);

    }


}
