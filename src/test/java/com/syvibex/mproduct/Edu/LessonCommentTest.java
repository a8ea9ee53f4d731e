/*
 * Covers a video lesson's comments on the lesson screen. lesson opens the screen with its launcher
 * and waits until the comment list has rows, inputBox taps the write-comment control and returns
 * the dialog it opens, and comments reads the list's adapter data. One test posts a comment as an
 * account that is shown delete, removes it again and reopens the lesson to read the server's
 * count. The other test sends an empty box and checks that nothing is added.
 */
package com.syvibex.mproduct.Edu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentLauncherModel;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.comment.CommentItemModel;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.syvibex.mproduct.AppTestRule;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A lesson's comments, read, posted and deleted, on the video lesson screen. */
@RunWith(RobolectricTestRunner.class)
public class LessonCommentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    static CourseVideoContentActivity lesson() {
        CourseVideoContentActivity video = EduScreens.open(CourseVideoContentActivity.class,
                a -> CourseVideoContentActivity.launcherByNormal(a, new CourseVideoContentLauncherModel("101", "1001")));
        // Waiting for a non-empty list means each test starts with the seed comment loaded, so
        // get(0) has a row to read.
        waitFor(() -> !comments(video).isEmpty());
        return video;
    }

    static List<?> comments(CourseVideoContentActivity video) {
        return EduScreens.rows(video.getWindow().getDecorView(), R.id.comments_list);
    }

    /** 写评论 opens the input box. */
    static Dialog inputBox(CourseVideoContentActivity video) {
        // A plain findViewById could return a view with this id that has no listener;
        // clickWithListener clicks the first one in tree order that has one.
        clickWithListener(video.getWindow().getDecorView(), R.id.start_course_comment);
        // settle runs the main looper for several rounds so the dialog is up before the latest
        // dialog is read.
        EduScreens.settle();
        return ShadowDialog.getLatestDialog();
    }

    static boolean clickWithListener(View view, int id) {
        // The first match returns at once, so a later view with the same id is never clicked;
        // false means no view in the tree had both the id and a listener.
        if (view.getId() == id && view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickWithListener(((ViewGroup) view).getChildAt(i), id)) return true;
        }
        return false;
    }

    @Test
    public void aCommentIsPostedAndDeleted() {
        EduScreens.signIn("13800000003");   // the lecturer: delete is shown to admins
        CourseVideoContentActivity video = lesson();
        assertEquals("讲得很清楚", ((CommentItemModel) comments(video).get(0)).getCommentContent());

        Dialog box = inputBox(video);
        ((EditText) box.findViewById(R.id.comment_input)).setText("第一节讲得好");
        box.findViewById(R.id.comment_send).performClick();
        // The new comment lands at position 0, ahead of the seed one, so the wait reads the first
        // row.
        waitFor(() -> "第一节讲得好".equals(((CommentItemModel) comments(video).get(0)).getCommentContent()));
        assertEquals(2, comments(video).size());

        EduScreens.settle();
        RecyclerView list = EduScreens.lists(video.getWindow().getDecorView(), R.id.comments_list, new java.util.ArrayList<>()).get(0);
        // The list is measured and laid out by hand at 1080 by 1920 so its first view holder
        // exists; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comments_content_delete);
        assertTrue(delete.isShown());
        delete.performClick();
        // Back to one row: the two rows above minus the deleted comment.
        waitFor(() -> comments(video).size() == 1);

        // the server agrees: a fresh screen lists only the seed comment
        assertEquals(1, comments(lesson()).size());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        EduScreens.signIn("13800000001");
        CourseVideoContentActivity video = lesson();
        Dialog box = inputBox(video);
        // Send is tapped with the input left as it was opened, with no text set.
        box.findViewById(R.id.comment_send).performClick();
        waitFor(() -> "评论不可为空".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the input box open.
        assertTrue(box.isShowing());
        EduScreens.settle();
        // After settle the list still holds only the seed comment, so nothing was posted.
        assertEquals(1, comments(video).size());
    }
}
