/*
 * Forwards a lesson chosen in the course catalogue fragment, with its list position, to a listener
 * set by the host. The listener starts as null, and a tap made before setListener does nothing.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.course.CourseInfoCatalogueModel;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoCatalogueFragment;

public class CourseInfoCataloguePresenter extends BasePresenter<CourseInfoCatalogueFragment, CourseInfoCatalogueModel> {
    private CourseInfoCataloguePresenterListener listener = null;

    public void setListener(CourseInfoCataloguePresenterListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the lesson and its position straight to the listener's toRead.
     */
    public void tyrToRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonItem, int position) {
        if (listener != null) listener.toRead(lessonItem, position);
    }

    public interface CourseInfoCataloguePresenterListener {
        void toRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonItem, int position);
    }

}
