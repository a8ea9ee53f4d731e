/*
 * Row model for an accepted resume request, carrying one fixed Chinese tip that the provider and
 * getTipDisplay both show.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverAcceptMessageRow extends BaseChatMessageViewModel {

    private String messageTip = "同意接收您的简历";

    public String getMessageTip() {
        return messageTip;
    }

    @Override
    public int getViewModeType() {
        // Type 10 sends the row to ResumeRequestDeliverAcceptMessageProvider; with no message
        // attached, the base class picks the type.
        if (emMessage != null) {
            return 10;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(messageTip);
    }
}
