/*
 * Row for a sent resume invite, whose tip text is fixed and needs nothing from the message.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverMessageRow extends BaseChatMessageViewModel {

    private String messageTip = "已发送简历邀请";

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        // Returns 4 only when a message is attached, matching ResumeInviteDeliverMessageProvider;
        // otherwise the base type is used.
        if (emMessage != null){
           return 4;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }
}
