/*
 * Row model for a refused resume request, holding one fixed Chinese tip that the provider and
 * getTipDisplay both display.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverRefuseMessageRow extends BaseChatMessageViewModel {
    private String messageTip = "拒绝接收您的简历";

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        // Type 9 pairs this row with ResumeRequestDeliverRefuseMessageRowProvider; without a
        // message, the base class chooses the type.
        if (emMessage != null) {
            return 9;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }
}
