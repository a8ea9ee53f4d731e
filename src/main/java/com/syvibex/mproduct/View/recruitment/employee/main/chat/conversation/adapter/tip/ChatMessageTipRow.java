/*
 * Supplies the text for a centered tip row in a chat. It uses the body text of an attached text
 * message when one exists, and otherwise a locally set tip string. getTipDisplay wraps that same
 * text as the row's spannable display.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.tip;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ChatMessageTipRow extends BaseChatMessageViewModel {

    private String messageTip = "";

    public String getMessageTip() {
        // A non-text message body skips this branch, so the stored tip, empty by default, is
        // returned instead.
        if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody emTextMessageBody = (EMTextMessageBody) (emMessage.getBody());
            return emTextMessageBody != null ? emTextMessageBody.getMessage() : "";
        }
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        return messageTip;
    }

    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    @Override
    public int getViewModeType() {
        // Rows without a message fall back to the base view type, so only message-backed rows get
        // type 11 and reach the tip provider.
        if (emMessage != null) {
            return 11;
        } else {
            return super.getViewModeType();
        }
    }

    @Override
    public Spannable getTipDisplay() {
        return new SpannableString(getMessageTip());
    }
}
