/*
 * Checks that the login activity's @InjectPresenter field holds a presenter once the activity is
 * set up. That presenter's view must be the activity itself, and its model must be a
 * LoginUwaAccountModel. Destroying the activity must then clear the presenter's view reference.
 */
package com.syvibex.mproduct.Base.BaseMVP;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.login.LoginUwaAccountModel;
import com.syvibex.mproduct.Presenter.login.LoginUwaAccountPresenter;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An @InjectPresenter field gets its presenter (with its model) when the view is created, and lets go of the view when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class PresenterInjectionTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void presenterIsBoundToItsViewAndReleasedWithIt() {
        ActivityController<LoginUwaAccountActivity> controller = Robolectric.buildActivity(LoginUwaAccountActivity.class).setup();
        // The presenter field is private, so it is read by name through reflection; renaming the
        // field breaks this lookup.
        LoginUwaAccountPresenter presenter = ReflectionHelpers.getField(controller.get(), "loginUwaAccountPresenter");
        assertSame(controller.get(), presenter.getView());
        assertTrue(presenter.getModel() instanceof LoginUwaAccountModel);

        // Runs the whole teardown in lifecycle order, so the release is checked on destroy as a
        // real activity would get it.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }
}
