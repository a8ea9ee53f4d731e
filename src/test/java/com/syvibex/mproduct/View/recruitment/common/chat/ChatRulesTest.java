package com.syvibex.mproduct.View.recruitment.common.chat;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Chat.UsefulExpressions.Edit.EditUsefulExpressionActivity;
import com.syvibex.mproduct.Chat.UsefulExpressions.List.UsefulExpressionEntryListActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.config.ConfigInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.recruitment.common.chat.Chats.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the chat rests on: what is not sent or not delivered, what cannot be saved. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void emptyTextIsNotSent() {
        EmployeeChatActivity chat = seekerChat("p2");
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        int before = messages.getAdapter().getItemCount();
        send(chat, "");
        send(chat, "有空聊聊吗");
        waitFor(() -> lastRow(messages, R.id.chat_text_send_content) != null
                && "有空聊聊吗".equals(((TextView) lastRow(messages, R.id.chat_text_send_content)).getText().toString()));
        assertEquals(before + 1, messages.getAdapter().getItemCount());
    }

    /** 不合适: while the recruiter blocks the candidate, the candidate's messages do not reach the recruiter. */
    @Test
    public void blockedCandidatesMessageIsNotDelivered() {
        send(seekerChat("p1"), "您好");
        BossChatActivity boss = openFirst(recruiterList("p1"));
        boss.findViewById(R.id.top_conversation).performClick();
        waitFor(() -> boss.findViewById(R.id.chat_layout_block_menu).isShown());
        try {
            send(seekerChat("p1"), "请问还招人吗");
            RecyclerView list = recruiterList("p1");
            waitFor(() -> texts(list, R.id.chat_main_last_chat_content).contains("您好"));
            assertFalse(texts(list, R.id.chat_main_last_chat_content).contains("请问还招人吗"));
        } finally {
            BossChatActivity again = openFirst(recruiterList("p1"));
            waitFor(() -> again.findViewById(R.id.cancel_block_text).isShown());
            again.findViewById(R.id.cancel_block_text).performClick();
            waitFor(() -> !again.findViewById(R.id.chat_layout_block_menu).isShown());
        }
    }

    @Test
    public void phraseMustBeNonBlankAndWithinTheLimit() {
        signIn(SEEKER);
        UsefulExpressionEntryListActivity phrases = Robolectric.buildActivity(UsefulExpressionEntryListActivity.class,
                new android.content.Intent().putExtra("userType", ConfigInfo.UserType.employeeUser)).setup().get();
        phrases.findViewById(R.id.add_useful_expression).performClick();
        EditUsefulExpressionActivity edit = skipTo(phrases, EditUsefulExpressionActivity.class);
        EditText input = edit.findViewById(R.id.limit_input_content);

        input.setText("   ");
        assertFalse(edit.findViewById(R.id.recruitment_right_button).isEnabled());
        input.setText(new String(new char[300]).replace('\0', '好'));
        assertTrue(edit.findViewById(R.id.recruitment_right_button).isEnabled());
        assertEquals(200, input.getText().length());
    }
}
