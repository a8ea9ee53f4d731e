/*
 * Binds the course header fragment to its model through the base presenter and adds no behaviour.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.course.CourseInfoHeaderModel;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoHeaderFragment;

public class CourseInfoHeaderPresenter extends BasePresenter<CourseInfoHeaderFragment, CourseInfoHeaderModel> {
}
