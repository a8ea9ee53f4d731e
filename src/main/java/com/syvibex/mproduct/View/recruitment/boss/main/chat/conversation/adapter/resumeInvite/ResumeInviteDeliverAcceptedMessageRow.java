/*
 * Row for an accepted resume request that reads the seeker's name and avatar from string
 * attributes of its message.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverAcceptedMessageRow extends BaseChatMessageViewModel {
    private String messageTip = "";

    public String getMessageTip() {
        // The tip is built and cached once it is non-empty; with no message it stays empty. When
        // the name attribute is absent, the default "对方" is used, giving "对方的简历".
        if (emMessage != null && (messageTip == null || messageTip.isEmpty())){
            messageTip = emMessage.getStringAttribute("jobSeekerName","对方")+"的简历";
        }
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        if (emMessage != null){
            return 8;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(getMessageTip());
    }

    @Override
    public String getUserHead() {
        if (emMessage != null){
            // The avatar attribute key is read as spelled, with an empty string as default.
            return emMessage.getStringAttribute("jobAvater","");
        }
        return super.getUserHead();
    }
}
