package com.syvibex.mproduct.View.recruitment.common.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainItemFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps the chat tests share: sign-in as each side, and the screens each side opens a chat from. */
public final class Chats {
    public static final String SEEKER = "13800000001";
    static final String RECRUITER = "13800000002";

    /** Signs in on a validated network (the chat sends only on one). */
    public static void signIn(String account) {
        validatedNetwork();
        AppTestRule.signIn(account);
    }

    /** The host's network, as a device's: connected and validated (NetUtil.isNetworkConnected asks for VALIDATED). */
    static void validatedNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The job seeker's recruitment tab (which stores the seeker's user id), then job postId, then 立即沟通 (继续沟通 once chatting). */
    static EmployeeChatActivity seekerChat(String postId) {
        signIn(SEEKER);
        Activity tab = AppTestRule.host(new EmployeeMainFragment2()).requireActivity();
        waitFor(() -> LocalSharePreference.getEmployeeUserId() != null);
        ViewedJobInfoActivity.onAction(tab, postId, null, true, true);
        ViewedJobInfoActivity job = skipTo(tab, ViewedJobInfoActivity.class);
        waitFor(() -> job.findViewById(R.id.chat_to_boss_button).isShown() || job.findViewById(R.id.chat_continue_button).isShown());
        job.findViewById(job.findViewById(R.id.chat_to_boss_button).isShown() ? R.id.chat_to_boss_button : R.id.chat_continue_button).performClick();
        EmployeeChatActivity chat = skipTo(job, EmployeeChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.et_sendmessage) != null);
        return chat;
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The recruiter's page of job postId (signed in already). */
    static BossMainFragment2.BossMainItemFragment2 recruiterPage(String postId) {
        BossMainFragment2.BossMainItemFragment2 item = new BossMainFragment2.BossMainItemFragment2();
        Bundle args = new Bundle();
        args.putString(RuntimeEnvironment.getApplication().getString(R.string.bundle_flag_post_id), postId);
        item.setArguments(args);
        return AppTestRule.host(item);
    }

    /** The recruiter's page of job postId, on its 沟通中 list. */
    static RecyclerView recruiterList(String postId) {
        signIn(RECRUITER);
        BossMainFragment2.BossMainItemFragment2 item = recruiterPage(postId);
        ((ViewPager) item.requireView().findViewById(R.id.recruitment_main_item_pager)).setCurrentItem(1);
        waitFor(() -> item.requireView().findViewById(R.id.chat_main_list) != null);
        return item.requireView().findViewById(R.id.chat_main_list);
    }

    /** The first view of this type in a tree. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The job seeker's 沟通中 list on the page of one expectation (signed in already). */
    static RecyclerView seekerList() {
        EmployeeMainItemFragment2 item = AppTestRule.host(new EmployeeMainItemFragment2());
        ((ViewPager) item.requireView().findViewById(R.id.recruitment_main_item_pager)).setCurrentItem(1);
        waitFor(() -> item.requireView().findViewById(R.id.chat_main_list) != null);
        return item.requireView().findViewById(R.id.chat_main_list);
    }

    /** Opens the conversation the list shows (the test's one). */
    static BossChatActivity openFirst(RecyclerView list) {
        waitFor(() -> lastRow(list, R.id.chat_main_item_layout) != null);
        lastRow(list, R.id.chat_main_item_layout).performClick();
        return skipTo((Activity) list.getContext(), BossChatActivity.class);
    }

    /** Like AppTestRule.follow, passing over starts of other screens (the sign-in's own start of the home screen may come late). */
    public static <T extends Activity> T skipTo(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = AppTestRule.nextStarted(from)) != null && expected.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Texts of the views with this id in the rows a list shows. */
    static String texts(RecyclerView list, int id) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
        }
        return all.toString();
    }

    /** The shown view with this id in the lowest row of a list that has one (scrolling to each row), or null. */
    static View lastRow(RecyclerView list, int id) {
        for (int i = list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View v = holder == null ? null : holder.itemView.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
