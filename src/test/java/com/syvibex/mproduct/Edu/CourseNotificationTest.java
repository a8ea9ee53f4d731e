/*
 * Checks that a learning reminder can be set only on a bought course. An unbought course's
 * catalogue doesn't show the reminder entry. Once course 101 is checked out and paid, the entry
 * opens the reminder screen. That screen refuses to save until a frequency, start date and start
 * time have each been chosen through pick, then finishes, and the course page shows the reminder's
 * text. Clicks go through only after the screens attach their listeners, which they do once their
 * data loads, so each tap is preceded by a wait on hasOnClickListeners.
 */
package com.syvibex.mproduct.Edu;

import android.app.Dialog;
import android.widget.TextView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Course.CourseNotification.CourseNotificationActivity;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertFalse;

/** A learning reminder, offered on a bought course only. */
@RunWith(RobolectricTestRunner.class)
public class CourseNotificationTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Taps a field, then confirms whatever its picker dialog shows first, so each pick accepts the
     * picker's initial value.
     */
    static void pick(CourseNotificationActivity screen, int button) {
        screen.findViewById(button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.alert_picker_accomplish).performClick();
    }

    @Test
    public void aReminderIsSetForABoughtCourse() {
        EduScreens.signIn("13800000002");
        // not bought: no reminder entry
        CourseCatalogueActivity unbought = CourseCatalogueTest.course("101");
        assertFalse(unbought.findViewById(R.id.course_catalogue_course_learn_notification).isShown());

        OrderPayTest.checkOutFromCourse("101");
        LocalServer.markTradePaid(OrderPayTest.orders().get(0).getOderNum());
        // Reopens the course after payment, since the unbought page above was loaded before the
        // trade was paid.
        CourseCatalogueActivity course = CourseCatalogueTest.course("101");
        // The entry gets its listener only once the page knows the course is bought, so tapping
        // earlier would do nothing.
        waitFor(() -> course.findViewById(R.id.course_catalogue_course_learn_notification).hasOnClickListeners());
        course.findViewById(R.id.course_catalogue_course_learn_notification).performClick();
        CourseNotificationActivity reminder = AppTestRule.follow(course, CourseNotificationActivity.class);
        waitFor(() -> reminder.findViewById(R.id.notification_set_button).hasOnClickListeners());

        // nothing chosen yet: refused, the screen stays
        reminder.findViewById(R.id.notification_set_button).performClick();
        // Runs pending main-thread work, so a finish call, had the screen made one, would show
        // before the check.
        EduScreens.settle();
        assertFalse(reminder.isFinishing());

        pick(reminder, R.id.notification_frequency);
        pick(reminder, R.id.notification_start_date);
        pick(reminder, R.id.notification_start_time);
        reminder.findViewById(R.id.notification_set_button).performClick();
        // After all three picks, saving succeeds and closes the screen.
        waitFor(reminder::isFinishing);
        // the course page reloads and shows the reminder
        waitFor(() -> !((TextView) course.findViewById(R.id.course_catalogue_course_learn_notification)).getText().toString().isEmpty());
    }
}
