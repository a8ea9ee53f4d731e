/*
 * Holds the display data for one chat list row, wrapping an optional Hyphenate EMMessage and
 * falling back to its own fields when no message is set. Message id, creation time and text come
 * from the message when there is one. The sponsor name is read from a message attribute chosen by
 * the sender id's prefix. Sponsor name and creation time are cached after the first successful
 * read, so replacing the message later does not change them.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.adapter.base;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.emoji.normal.NormalEmojiUtils;

public class BaseChatMessageViewModel {

    /**
     * Int codes for the row kinds; Def (-1) is the starting value of viewModeType.
     */
    public static class ChatMessageViewModelType {
        public static final int SendText = 0;
        public static final int ReceiveText = 1;
        public static final int ResumeCard = 2;
        public static final int ResumeInviteDeliver = 4;
        public static final int ResumeRequestDeliver = 5;
        public static final int PositionCard = 6;
        public static final int RefuseInViteResumeDeliver = 7;
        public static final int AcceptInviteResumeDeliver = 8;
        public static final int RefuseRequestResumeDeliver = 9;
        public static final int AcceptRequestResumeDeliver = 10;
        public static final int TipTextMessage = 11;
        public static final int Def = -1;
    }

    public enum ChatUserType {
        Boss, JobSeeker
    }

    public String getChatSponsorInfo() {
        // Looked up only while the cached name is empty; an empty attribute value, or a sender
        // matching neither prefix, leaves it empty, so the lookup repeats on the next call.
        if (TextUtils.isEmpty(chatSponsorInfo) && emMessage != null) {
            try {
                if (emMessage.getFrom().startsWith("zprecruiter")) {
                    chatSponsorInfo = emMessage.getStringAttribute("bossName","");
                } else if (emMessage.getFrom().startsWith("zpjobseeker")) {
                    chatSponsorInfo = emMessage.getStringAttribute("jobSeekerName", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatSponsorInfo;
    }

    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public Long getLastMessageTime() {
        return lastMessageTime;
    }

    protected Spannable tipDisplay = new SpannableString("");
    protected String messageId = "";
    protected String userHead = "";
    protected int viewModeType = ChatMessageViewModelType.Def;
    protected EMMessage emMessage = null;
    protected ChatUserType nowUserType = ChatUserType.JobSeeker;
    protected Long lastMessageTime = null;   //判斷相對本條消息的上一條時間
    protected Long thisMessageTime = null;   //判斷本條消息创建时的時間
    protected String chatSponsorInfo = "";   //chat sponsor's display name (boss or job seeker)

    public void setTipDisplay(Spannable tipDisplay) {
        this.tipDisplay = tipDisplay;
    }

    public Spannable getTipDisplay() {
        // A text message always rebuilds the spannable from its body with emoji conversion,
        // ignoring any value given to setTipDisplay; other message types, or no message, return
        // the stored tipDisplay.
        if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
            String text = body != null ? body.getMessage() : "";
            return NormalEmojiUtils.getNormalEmojiText(BaseApplication.getBaseApplicationContext(), text);
        } else {
            return tipDisplay;
        }
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public int getViewModeType() {
        return viewModeType;
    }

    public void setViewModeType(int viewModeType) {
        this.viewModeType = viewModeType;
    }

    public String getMessageId() {
        // The message's own id takes precedence; the messageId field is used only when no message
        // is set.
        if (emMessage != null) {
            return emMessage.getMsgId();
        } else {
            return messageId;
        }
    }

    public void setNowUserType(ChatUserType nowUserType) {
        this.nowUserType = nowUserType;
    }

    public String getUserHead() {
        return userHead;
    }

    public Long getThisMessageTime() {
        // Not cached while no message is set, so a later call can still read it. Once read, it
        // stays fixed: after setEmMessage with a new message this still returns the first
        // message's time.
        if (thisMessageTime == null) {
            if (emMessage != null) {
                thisMessageTime = emMessage.getMsgTime();
            }
        }
        return thisMessageTime;
    }
}
