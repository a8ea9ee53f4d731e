/*
 * Ties the course-info fragment to its model through the base presenter, adding no behaviour of
 * its own.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.course.CourseInfoCourseInfoModel;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoCourseInfoFragment;

public class CourseInfoCourseInfoPresenter extends BasePresenter<CourseInfoCourseInfoFragment, CourseInfoCourseInfoModel> {
}
