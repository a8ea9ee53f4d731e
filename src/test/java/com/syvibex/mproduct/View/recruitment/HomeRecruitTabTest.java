/*
 * Checks how the home screen's recruitment tab reacts to a touch for two accounts. touchRecruitTab
 * signs in, builds the splash screen, follows it to UwaHomeActivity and sends an ACTION_UP to the
 * tab view at UwaHomePresenter.recruitmentTabPosition. The recruiter must land on that tab with a
 * BossMainFragment2 showing a job. An account without an identity must get
 * UserIdentityChoiceActivity while tab 0 stays selected.
 */
package com.syvibex.mproduct.View.recruitment;

import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Presenter.home.UwaHomePresenter;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentityChoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;

/** Touching the home screen's 招聘 tab routes by the recruitment identity. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecruitTabTest {
    @Rule public AppTestRule app = new AppTestRule();

    private static UwaHomeActivity touchRecruitTab(String account) {
        AppTestRule.signIn(account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        // The test dispatches a raw ACTION_UP event, with zero times and coordinates (0,0),
        // instead of calling performClick, so the tab view's touch handling runs.
        home.getTabLayout().getTabAt(UwaHomePresenter.recruitmentTabPosition).view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return home;
    }

    @Test
    public void recruiterTabShowsRecruiterPage() {
        UwaHomeActivity home = touchRecruitTab("13800000002");
        TabLayout tabs = home.getTabLayout();
        // The test waits for both conditions together, so the cast below runs only once the slot
        // holds a BossMainFragment2.
        waitFor(() -> tabs.getSelectedTabPosition() == UwaHomePresenter.recruitmentTabPosition
                && home.getItemFragments().get(UwaHomePresenter.recruitmentTabPosition) instanceof BossMainFragment2);
        BossMainFragment2 page = (BossMainFragment2) home.getItemFragments().get(UwaHomePresenter.recruitmentTabPosition);
        // getView is checked for null before the text search, because the fragment may not have
        // created its view yet.
        waitFor(() -> page.getView() != null && Rec.shows(page.getView(), "Unity客户端开发"));
    }

    @Test
    public void userWithoutIdentityIsAskedToChoose() {
        UwaHomeActivity home = touchRecruitTab("13800000003");
        Rec.started(home, UserIdentityChoiceActivity.class);
        // Position 0 still being selected shows that the touch did not switch tabs for this
        // account.
        assertEquals(0, home.getTabLayout().getSelectedTabPosition());
    }
}
