/*
 * Reaches UserAdviceActivity through the account tab's feedback tile, then fills its form.
 * pickType opens the type popup and clicks a row, and the edit box drives the counter. Commit
 * either finishes the screen with a thanks toast or refuses with a toast naming the first missing
 * field, type before text.
 */
package com.syvibex.mproduct.View.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback from the account tab's 意见反馈 tile. */
@RunWith(RobolectricTestRunner.class)
public class UserAdviceActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    private static UserAdviceActivity feedback() {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = AccountFragmentTest.accountTab();
        AccountFragmentTest.tile(tab, R.id.user_account_list_layout2, "意见反馈").performClick();
        return follow(tab.requireActivity(), UserAdviceActivity.class);
    }

    /** Opens the type popup and picks the type at this position. */
    private static void pickType(UserAdviceActivity advice, int position) {
        advice.findViewById(R.id.advice_view_detal).performClick();
        // The popup lives in its own window, so its view is taken from the window manager shadow's
        // list, using the last one added as the newest.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(advice.getWindowManager())).getViews();
        RecyclerView types = windows.get(windows.size() - 1).findViewById(R.id.advice_widget_list);
        // The popup's list is measured and laid out by hand so getChildAt(position) has rows to
        // click.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        types.getChildAt(position).performClick();
    }

    @Test
    public void feedbackIsSent() {
        UserAdviceActivity advice = feedback();
        pickType(advice, 1);
        assertEquals("改进意见", ((TextView) advice.findViewById(R.id.advice_type_tip)).getText().toString());
        ((EditText) advice.findViewById(R.id.advice_content_edit)).setText("视频加载慢");
        // The five characters typed show as 5 against the limit of 200.
        assertEquals("5/200", ((TextView) advice.findViewById(R.id.advice_content_edit_counter)).getText().toString());
        advice.findViewById(R.id.advice_commit).performClick();
        waitFor(advice::isFinishing);
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackWithoutTypeOrTextIsRefused() {
        UserAdviceActivity advice = feedback();
        advice.findViewById(R.id.advice_commit).performClick();
        waitFor(() -> "请选择反馈类型".equals(ShadowToast.getTextOfLatestToast()));
        pickType(advice, 0);
        advice.findViewById(R.id.advice_commit).performClick();
        // With a type now picked, the check moves on to the empty text.
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal finishes the screen.
        assertFalse(advice.isFinishing());
    }
}
