/*
 * Row for a refused resume request, whose tip text is fixed.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverRefusedMessageRow extends BaseChatMessageViewModel {
    private String messageTip = "对方拒绝发送简历";

    public String getMessageTip() {
        return messageTip;
    }


    @Override
    public int getViewModeType() {
        // Returns 7 only when a message is attached, matching
        // ResumeInviteDeliverRefusedMessageProvider; without one the base type applies.
        if (emMessage != null){
           return 7;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        // Wraps the same fixed text the provider shows, as a Spannable.
        return new SpannableString(messageTip);
    }
}
