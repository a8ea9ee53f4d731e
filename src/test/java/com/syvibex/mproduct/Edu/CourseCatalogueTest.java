/*
 * Robolectric tests that sign a user in, open course catalogue screens by course id, tap rows of
 * the lesson list and check what follows: the player's media source, a web page's URL, a dialog's
 * message or a toast. Three static helpers are shared by the tests. course opens a catalogue and
 * waits until its list has rows, playing reads the URI of the media item the player view holds,
 * and lockedDialog reads the message of the latest showing dialog. The purchase test needs
 * OrderPayTest to have created an order, and LocalServer to mark that trade paid, before the
 * catalogue is reopened.
 */
package com.syvibex.mproduct.Edu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.CourseVideoContainerActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.VideoContainerLauncherModel;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.edu.categroy.UwaTextCourseWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course page and catalogue, video lesson, text lesson, and the purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Returns only once the lesson list has at least one row, so callers can tap rows by index
     * without racing the load. A course id the server rejects never fills the list, so a test for
     * such an id must open the screen itself rather than use this helper.
     */
    static CourseCatalogueActivity course(String id) {
        CourseCatalogueActivity course = EduScreens.open(CourseCatalogueActivity.class, a -> CourseCatalogueActivity.launcherActivity(a, id));
        waitFor(() -> !EduScreens.rows(course.getWindow().getDecorView(), R.id.base_view_list_type).isEmpty());
        return course;
    }

    /**
     * The player view is taken as the first child of the video control container. The result is
     * null both when no player is attached and when the player has no current item, so waitFor can
     * poll it until playback has been set up.
     */
    static String playing(CourseVideoContentActivity video) {
        StyledPlayerView view = (StyledPlayerView) ((ViewGroup) video.findViewById(R.id.video_course_control)).getChildAt(0);
        return view.getPlayer() == null || view.getPlayer().getCurrentMediaItem() == null ? null
                : view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Null means either no dialog has been shown since the last ShadowDialog.reset or the latest
     * one is no longer showing; otherwise the text of its message view is returned.
     */
    static String lockedDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.alert_dialog_message)).getText().toString();
    }

    @Test
    public void freeLessonPlaysAndAnUnboughtOneStaysLocked() {
        EduScreens.signIn("13800000001");
        CourseCatalogueActivity course = course("101");
        String page = EduScreens.texts(course);
        // The whole page text is the assertion message, so a failure shows what was actually
        // rendered; title, free-chapter note and price must all be present.
        assertTrue(page, page.contains("Unity 性能优化入门") && page.contains("本课程可免费试读1个章节") && page.contains("价格：¥ 99.00"));
        View root = course.getWindow().getDecorView();

        EduScreens.tap(root, R.id.base_view_list_type, 1);   // 内存分析: not free, not bought
        assertEquals("该章节不支持试读，是否确定前往购买课程", lockedDialog());
        // A locked tap must start no activity at all, not merely show the prompt.
        assertNull(shadowOf(course).getNextStartedActivity());

        EduScreens.tap(root, R.id.base_view_list_type, 0);   // Profiler 基础: free
        CourseVideoContentActivity video = AppTestRule.follow(course, CourseVideoContentActivity.class);
        // Playback is set up asynchronously, so the source is polled first; the check then
        // requires the free lesson's own media path.
        waitFor(() -> playing(video) != null);
        assertTrue(playing(video), playing(video).endsWith("/media/lesson-1001.mp4"));

        // in the player's lesson list the locked lesson is refused the same way
        ShadowDialog.reset();
        // Row 1 of the player's own lesson list is the same unbought lesson; the reset before it
        // ensures the prompt read here is a new one.
        EduScreens.tap(video.getWindow().getDecorView(), R.id.base_view_list_type, 1);
        assertEquals("该章节不支持试读，是否确定前往购买课程", lockedDialog());
    }

    @Test
    public void freeTextLessonOpensItsPage() {
        EduScreens.signIn("13800000001");
        CourseCatalogueActivity course = course("102");
        EduScreens.tap(course.getWindow().getDecorView(), R.id.base_view_list_type, 0);
        UwaTextCourseWebActivity text = AppTestRule.follow(course, UwaTextCourseWebActivity.class);
        // The WebView is located by type, through the recursive find helper, rather than by an id.
        WebView web = find(text.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the lesson path is checked, so the host and any query the screen adds do not affect
        // the result.
        assertTrue(url, url.contains("/page/lesson/2001"));
    }

    /** The video lesson screen shows the lesson's own web content under the video. */
    @Test
    public void videoContainerShowsTheLessonsWebContent() {
        EduScreens.signIn("13800000001");
        VideoContainerLauncherModel model = new VideoContainerLauncherModel();
        model.setBarTitle("Profiler 基础");
        model.setVideoUrl(System.getProperty("uwa.api.host") + "/media/lesson-1001.mp4");
        // Both URLs are built from the uwa.api.host system property, so the assertion below
        // compares against the same host.
        model.setWebContentUrl(System.getProperty("uwa.api.host") + "/page/lesson/1001");
        CourseVideoContainerActivity screen = EduScreens.open(CourseVideoContainerActivity.class, a -> CourseVideoContainerActivity.launcherByNormal(a, model));
        String url = shadowOf((WebView) screen.findViewById(R.id.uw_web_view)).getLastLoadedUrl();
        // startsWith allows the screen to append to the URL it was given.
        assertTrue(url, url.startsWith(System.getProperty("uwa.api.host") + "/page/lesson/1001"));
        // No toast may have been shown, which means the screen reported no error while loading.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTradePaidByTheTestUnlocksTheCourse() {
        EduScreens.signIn("13800000001");
        // An order for course 101 is checked out first so that orders() has an entry to mark paid;
        // until then the lesson in row 2 stays locked.
        OrderPayTest.checkOutFromCourse("101");
        // unpaid: still locked
        CourseCatalogueActivity before = course("101");
        EduScreens.tap(before.getWindow().getDecorView(), R.id.base_view_list_type, 2);
        assertEquals("该章节不支持试读，是否确定前往购买课程", lockedDialog());

        // The first order's number is marked paid and the call must report success. Reopening the
        // catalogue afterwards fetches it anew, and that fresh copy now lets row 2 through.
        assertTrue(LocalServer.markTradePaid(OrderPayTest.orders().get(0).getOderNum()));
        CourseCatalogueActivity after = course("101");
        EduScreens.tap(after.getWindow().getDecorView(), R.id.base_view_list_type, 2);   // 渲染优化
        CourseVideoContentActivity video = AppTestRule.follow(after, CourseVideoContentActivity.class);
        // Both conditions sit in one poll because playing may return null before the source is
        // set.
        waitFor(() -> playing(video) != null && playing(video).endsWith("/media/lesson-1003.mp4"));
    }

    @Test
    public void anUnknownCourseIsAnsweredWithTheServersError() {
        EduScreens.signIn("13800000001");
        CourseCatalogueActivity course = EduScreens.open(CourseCatalogueActivity.class, a -> CourseCatalogueActivity.launcherActivity(a, "999"));
        // The toast must match the server's message exactly, and the list must then still have no
        // rows.
        waitFor(() -> "课程不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(EduScreens.rows(course.getWindow().getDecorView(), R.id.base_view_list_type).isEmpty());
    }

    /**
     * Depth-first, pre-order search. The view itself is tested first, then each child's subtree in
     * index order, so the first match in that order wins. A non-group view that does not match
     * ends its branch, and null is returned when nothing in the tree matches.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
