/*
 * Drives the course detail top bar fragment: it passes alpha, icon colour and title visibility
 * changes to the fragment and holds the listener through which back and share actions reach
 * CourseInfoPresenter, which installs it.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import android.view.View;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.course.CourseInfoTopBarModel;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoTopBarFragment;

public class CourseInfoTopBarPresenter extends BasePresenter<CourseInfoTopBarFragment, CourseInfoTopBarModel> {
    private CourseInfoTopBarPresenterListener listener;

    public interface CourseInfoTopBarPresenterListener {
        void back();

        void share();
    }

    /**
     * INVISIBLE rather than GONE keeps the title's layout space, so the bar does not shift when
     * the title toggles.
     */
    public void setTitleVisibility(boolean visible) {
        if (visible) {
            getView().getCourseInfoTitle().setVisibility(View.VISIBLE);
        } else {
            getView().getCourseInfoTitle().setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(CourseInfoTopBarPresenterListener listener) {
        this.listener = listener;
    }

    public CourseInfoTopBarPresenterListener getListener() {
        return listener;
    }

    /**
     * Each forwarding method does nothing while no fragment is attached.
     */
    public void setBackAlpha(int backAlpha) {
        if (getView() != null) {
            getView().setBackAlpha(backAlpha);
        }
    }

    public void setIconBlack() {
        if (getView() != null) {
            getView().setIconBlack();
        }
    }

    public void setIconWhite() {
        if (getView() != null) {
            getView().setIconWhite();
        }
    }
}
