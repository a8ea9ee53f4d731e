/*
 * A fixed-text chat row: both the list and getTipDisplay show the same constant sentence.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

/**
 * Tip row for the boss's reply refusing a job seeker's résumé (status 6).
 */
public class ResumeRequestDeliverRefusedMessageRow extends BaseChatMessageViewModel {
    private String messageTip = "已拒绝接收对方的简历";

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        // Without an attached message it falls back to the base class's view type, so the refused
        // provider is used only for rows built from a message.
        if (emMessage != null) {
            return ChatMessageViewModelType.RefuseRequestResumeDeliver;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }
}
