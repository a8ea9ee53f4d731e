package com.syvibex.mproduct.View.recruitment.common.chat;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionActivity;
import com.syvibex.mproduct.Chat.UsefulExpressions.List.UsefulExpressionEntryListActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.config.ConfigInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A job seeker's conversation list, phrases and report. */
@RunWith(RobolectricTestRunner.class)
public class ChatManageTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void conversationPinnedThenDeleted() {
        send(seekerChat("p1"), "置顶后删除");
        RecyclerView list = seekerList();
        waitFor(() -> lastRow(list, R.id.chat_main_top_button) != null);
        lastRow(list, R.id.chat_main_top_button).performClick();
        waitFor(() -> lastRow(list, R.id.chat_main_un_top_button) != null);
        lastRow(list, R.id.chat_main_delete_button).performClick();
        waitFor(() -> !texts(list, R.id.chat_main_last_chat_content).contains("置顶后删除"));
    }

    @Test
    public void phraseAddedEditedDeleted() {
        signIn(SEEKER);
        ActivityController<UsefulExpressionEntryListActivity> controller = Robolectric.buildActivity(UsefulExpressionEntryListActivity.class,
                new android.content.Intent().putExtra("userType", ConfigInfo.UserType.employeeUser)).setup();
        UsefulExpressionEntryListActivity phrases = controller.get();
        RecyclerView list = phrases.findViewById(R.id.useful_expressions_list);

        phrases.findViewById(R.id.add_useful_expression).performClick();
        edit(skipTo(phrases, EditUsefulExpressionActivity.class), "您好，方便聊聊吗");
        controller.pause().stop().restart().resume();
        waitFor(() -> texts(list, R.id.useful_expression_content).contains("您好，方便聊聊吗"));

        lastRow(list, R.id.modify_expression_button).performClick();
        edit(skipTo(phrases, EditUsefulExpressionActivity.class), "您好，想了解职位");
        controller.pause().stop().restart().resume();
        waitFor(() -> texts(list, R.id.useful_expression_content).contains("您好，想了解职位"));

        lastRow(list, R.id.delete_expression_button).performClick();
        waitFor(() -> !texts(list, R.id.useful_expression_content).contains("您好，想了解职位"));
    }

    private static void edit(Activity edit, String text) {
        ((EditText) edit.findViewById(R.id.limit_input_content)).setText(text);
        edit.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(edit::isFinishing);
    }

    @Test
    public void reportSentFromChat() {
        EmployeeChatActivity chat = seekerChat("p1");
        chat.findViewById(R.id.recruitment_right_button).performClick();
        ReportActivity report = skipTo(chat, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.chat_report_list);
        waitFor(() -> reasons.getChildCount() == 8);
        reasons.getChildAt(0).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
