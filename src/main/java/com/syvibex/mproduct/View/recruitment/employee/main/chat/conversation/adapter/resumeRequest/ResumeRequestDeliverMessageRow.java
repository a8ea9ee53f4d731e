/*
 * Row model for a sent resume request, holding one fixed Chinese tip that is shown by the provider
 * and by getTipDisplay.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverMessageRow extends BaseChatMessageViewModel {

    private String messageTip = "已向对方发送简历";

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        // Type 5 routes the row to ResumeRequestDeliverMessageProvider; with no message, the base
        // class decides the type.
        if (emMessage != null) {
            return 5;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }
}
