/*
 * Signs a seeker in, reaches the home screen from the splash screen and touches the recruitment
 * tab. It then waits until that tab's EmployeeMainFragment2 holds an EmployeeMainItemFragment2
 * child whose screen shows a job. The test switches the child's inner tab from 0 to 3 and back,
 * and passes when the same job text shows again.
 */
package com.syvibex.mproduct.View.recruitment;

import android.view.MotionEvent;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Presenter.home.UwaHomePresenter;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainItemFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;

/** A seeker's list sub-tab left and shown again shows its list again. */
@RunWith(RobolectricTestRunner.class)
public class ListPageReshowTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void seekerListShownAgain() {
        AppTestRule.signIn("13800000001");
        UwaHomeActivity home = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), UwaHomeActivity.class);
        home.getTabLayout().getTabAt(UwaHomePresenter.recruitmentTabPosition).view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A one-element array lets the waitFor lambda hand back the found child fragment, since a
        // lambda cannot assign a local variable.
        EmployeeMainItemFragment2[] item = new EmployeeMainItemFragment2[1];
        // The conditions short-circuit in order. The instanceof check guards the cast. The
        // assignment stores the first EmployeeMainItemFragment2 child, or null. getView is called
        // only on a non-null child.
        waitFor(() -> home.getItemFragments().get(UwaHomePresenter.recruitmentTabPosition) instanceof EmployeeMainFragment2
                && (item[0] = (EmployeeMainItemFragment2) home.getItemFragments().get(UwaHomePresenter.recruitmentTabPosition)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof EmployeeMainItemFragment2).findFirst().orElse(null)) != null
                && item[0].getView() != null && Rec.shows(home, "Unity客户端开发"));
        item[0].getRealTab().getTabAt(3).view.performClick();
        // The pause keeps the two tab taps at least a second apart on the app's clock.
        Rec.pause();
        item[0].getRealTab().getTabAt(0).view.performClick();
        waitFor(() -> Rec.shows(home, "Unity客户端开发"));
    }
}
