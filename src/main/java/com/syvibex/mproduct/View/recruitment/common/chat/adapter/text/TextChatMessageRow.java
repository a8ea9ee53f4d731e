/*
 * Row model for text messages that picks a layout type and an avatar URL from the message
 * direction and the current user's role. SEND maps to type 0 and RECEIVE to type 1, the two values
 * the text send and receive providers declare. Any other case defers to the base model.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.adapter.text;

import android.text.Spannable;

import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ChatConstant;

public class TextChatMessageRow extends BaseChatMessageViewModel {

    public TextChatMessageRow() {
        super();
    }

    @Override
    public int getViewModeType() {
        // A null message or a direction that is neither SEND nor RECEIVE falls through to the base
        // class's type.
        if (emMessage != null){
            if (emMessage.direct() == EMMessage.Direct.SEND) {
                return 0;
            }
            else if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                return 1;
            }
        }
        return super.getViewModeType();
    }

    @Override
    public Spannable getTipDisplay() {
        return super.getTipDisplay();
    }

    @Override
    public String getUserHead() {
        // A job seeker's own messages show the JOB_AVATAR attribute and incoming ones show
        // BOSS_AVATAR, and a boss gets the reverse. A message without the attribute yields an
        // empty string.
        if (nowUserType == ChatUserType.JobSeeker){
            if (emMessage != null){
                if (emMessage.direct() == EMMessage.Direct.SEND) {
                    return emMessage.getStringAttribute(ChatConstant.MessageUserInfoKey.JOB_AVATAR, "");
                }
                else if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                    return emMessage.getStringAttribute(ChatConstant.MessageUserInfoKey.BOSS_AVATAR, "");
                }
            }
        }
        else if (nowUserType == ChatUserType.Boss){
            if (emMessage != null){
                if (emMessage.direct() == EMMessage.Direct.SEND) {
                    return emMessage.getStringAttribute(ChatConstant.MessageUserInfoKey.BOSS_AVATAR, "");
                }
                else if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                    return emMessage.getStringAttribute(ChatConstant.MessageUserInfoKey.JOB_AVATAR, "");
                }
            }
        }

        // Reached for a null message, an unmatched direction or a nowUserType that is neither
        // JobSeeker nor Boss.
        return super.getUserHead();
    }
}
