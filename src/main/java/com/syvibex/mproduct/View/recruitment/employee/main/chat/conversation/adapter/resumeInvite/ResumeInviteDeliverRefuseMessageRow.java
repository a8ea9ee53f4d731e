/*
 * Row model for a refused resume invite; its single fixed Chinese tip feeds both the provider and
 * getTipDisplay.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import android.text.Spannable;
import android.text.SpannableString;

import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverRefuseMessageRow extends BaseChatMessageViewModel {
    private String normalTip = "拒绝向对方发送简历";

    public String getNormalTip() {
        return normalTip;
    }

    @Override
    public int getViewModeType() {
        // Returning 7 pairs the row with ResumeInviteDeliverRefuseMessageProvider; without a
        // message, the base class decides the type.
        if (emMessage != null) {
            return 7;
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(normalTip);
    }
}
