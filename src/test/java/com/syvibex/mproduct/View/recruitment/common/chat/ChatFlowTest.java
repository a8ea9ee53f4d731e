package com.syvibex.mproduct.View.recruitment.common.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.hyphenate.chat.EMClient;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.dialog.position.PostInfoDialog;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.PositionSchemaAction;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.boss.main.recommend.BossMainRecommendResumeListFragment;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.*;
import static org.junit.Assert.assertEquals;

/** Chat between a job seeker and the recruiter of a job, from the job page, a candidate's résumé and a shared job. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** The seeker writes from the job page; the recruiter's list of that job shows it. */
    @Test
    public void seekerTextFromJobShowsInRecruiterList() {
        send(seekerChat("p1"), "你好，我想了解这个职位");

        RecyclerView list = recruiterList("p1");
        waitFor(() -> texts(list, R.id.chat_main_last_chat_content).contains("你好，我想了解这个职位"));
    }

    /** From a candidate's résumé the recruiter writes first; the seeker's list shows it. */
    @Test
    public void recruiterWritesFromResumeAndSeekerListShowsIt() {
        signIn(RECRUITER);
        AppTestRule.host(new BossMainFragment2());
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        BossMainFragment2.BossMainItemFragment2 page = recruiterPage("p1");
        Fragment[] recommend = new Fragment[1];
        waitFor(() -> (recommend[0] = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BossMainRecommendResumeListFragment && f.getView() != null).findFirst().orElse(null)) != null);
        RecyclerView candidates = find(recommend[0].requireView(), RecyclerView.class);
        waitFor(() -> texts(candidates, R.id.resume_employee_name).contains("林一"));
        for (int i = 0; i < candidates.getChildCount(); i++)
            if (texts(candidates, R.id.resume_employee_name).split("\n")[i].equals("林一")) candidates.getChildAt(i).performClick();
        EmployeePersonalActivity resume = skipTo(page.requireActivity(), EmployeePersonalActivity.class);
        waitFor(() -> resume.findViewById(R.id.chat_to_job_seeker_button).isShown() || resume.findViewById(R.id.chat_continue_to_job_seeker_button).isShown());
        resume.findViewById(resume.findViewById(R.id.chat_to_job_seeker_button).isShown() ? R.id.chat_to_job_seeker_button : R.id.chat_continue_to_job_seeker_button).performClick();
        BossChatActivity chat = skipTo(resume, BossChatActivity.class);
        waitFor(() -> chat.findViewById(R.id.et_sendmessage) != null);
        send(chat, "看了你的简历，方便聊聊吗");

        signIn(SEEKER);
        RecyclerView list = seekerList();
        waitFor(() -> texts(list, R.id.chat_main_last_chat_content).contains("看了你的简历，方便聊聊吗"));
    }

    /** A shared job opens as a pop-up on the home screen; its chat button opens the chat. */
    @Test
    public void sharedJobPopupOpensTheChat() {
        signIn(SEEKER);
        PositionSchemaAction action = new PositionSchemaAction();
        action.setPositionId("p1");
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UwaHomeActivity.launcherActivityBySchemaAction(from, action);
        UwaHomeActivity home = skipTo(from, UwaHomeActivity.class);
        Dialog[] popup = new Dialog[1];
        waitFor(() -> (popup[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PostInfoDialog).findFirst().orElse(null)) != null);
        popup[0].findViewById(R.id.chat_to_boss_button).performClick();
        EmployeeChatActivity chat = skipTo(home, EmployeeChatActivity.class);
        assertEquals("p1", ((EmployeeChatInfoApi.EmployeeChatInfoResultBean) chat.getIntent().getSerializableExtra("employee")).getPostChatInfo().getPostId());
    }

    /** A shared job link with further parameters after its post id opens that job's pop-up, and its chat. */
    @Test
    public void sharedJobLinkWithFurtherParametersOpensThatJob() {
        signIn(SEEKER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zailiapp://internal/actions/openJobPostingPopupAction?postId=p1&from=share"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        UwaHomeActivity home = skipTo(splash, UwaHomeActivity.class);
        Dialog[] popup = new Dialog[1];
        waitFor(() -> (popup[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PostInfoDialog).findFirst().orElse(null)) != null);
        popup[0].findViewById(R.id.chat_to_boss_button).performClick();
        EmployeeChatActivity chat = skipTo(home, EmployeeChatActivity.class);
        assertEquals("p1", ((EmployeeChatInfoApi.EmployeeChatInfoResultBean) chat.getIntent().getSerializableExtra("employee")).getPostChatInfo().getPostId());
    }

    /** One conversation per pair of users: the request for p1 is accepted, then the one for p2 refused. */
    @Test
    public void resumeRequestAcceptedAndRefused() {
        decide("p1", R.id.accept_deliver_apply_button, R.id.view_deliver_apply_button);
        decide("p2", R.id.refuse_deliver_apply_button, R.id.refused_view_deliver_apply_layout);
    }

    private static void decide(String postId, int button, int after) {
        EmployeeChatActivity chat = seekerChat(postId);
        View deliver = chat.findViewById(R.id.invite_deliver_resume);
        waitFor(deliver::isEnabled);
        deliver.performClick();
        waitFor(() -> !deliver.isEnabled());

        BossChatActivity boss = openFirst(recruiterList(postId));
        RecyclerView messages = boss.findViewById(R.id.chat_message_list);
        waitFor(() -> lastRow(messages, button) != null);
        lastRow(messages, button).performClick();
        waitFor(() -> lastRow(messages, after) != null);
    }
}
