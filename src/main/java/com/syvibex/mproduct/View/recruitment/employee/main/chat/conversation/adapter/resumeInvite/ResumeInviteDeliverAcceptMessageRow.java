/*
 * Row model for an accepted resume invite, holding one fixed Chinese tip that both the provider
 * and getTipDisplay show.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverAcceptMessageRow extends BaseChatMessageViewModel {
    private String normalTip = "已向对方发送简历";

    public String getNormalTip() {
        return normalTip;
    }

    @Override
    public int getViewModeType() {
        // Type 8 routes the row to ResumeInviteDeliverAcceptMessageProvider; with no message
        // attached, the base class chooses the type.
        if (emMessage != null) {
            return 8;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(normalTip);
    }
}
