/*
 * Holds one row of the employee conversation list, wrapping a chat SDK conversation. Most display
 * getters read the conversation's last message and its custom attributes, and fall back to
 * placeholder field values when there is no message. The last message is fetched lazily:
 * setEmConversation marks it stale, and the next getLastMessage call reloads it once and caches
 * it. Every getter therefore sees the same message until the conversation is set again. The pin
 * and delete flags are plain state set by the list's owner.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.main;

import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Utils.DateUtil;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.factory.FactoryEmployeeMessageViewModel;

//聊天主ViewModel

public class EmployeeChatMainViewModel {
    //region 成员变量
    private String headUri = "";
    /**
     * Returned only when no conversation is set; otherwise the unread count is read live from the
     * conversation on each call.
     */
    private Integer noReadCount = 0;
    private String userName = "Name";
    private String userCompanyAndDuty = "Company·Duty";
    private String lastChatTime = "MM-dd";
    private int resumeState = ResumeChatState.normal;//0:正常，1：送达，2：邀请
    private CharSequence content = "content";
    /**
     * The pin flag and pin time are set from outside and never derived from the conversation.
     */
    private boolean isTop = false;
    private long topTime = 0;

    private long firstChatTime = 0;
    private boolean onDelete = false;
    private boolean deleteCheck = false;

    private EMConversation emConversation = null;
    private EMMessage lastMessage = null;
    /**
     * Raised by setEmConversation and cleared only once the last message has been reloaded from a
     * non-null conversation.
     */
    private boolean isUpData = false;

    private String chatUserId = "";
    private String myChatId = "";
    //endregion

    //region Get ChatUserId
    public String getChatUserId() {
        // Taken from the conversation id the first time it is asked for and then kept, even if a
        // different conversation is set later.
        if (TextUtils.isEmpty(chatUserId)) {
            if (emConversation != null)
                chatUserId = emConversation.conversationId();
        }
        return chatUserId;
    }
    //endregion

    //region Get MyChatId
    public String getMyChatId() {
        if (TextUtils.isEmpty(myChatId)) {
            // The last message's sender is taken as this user, unless it equals the chat partner,
            // in which case the recipient is used. For example, a message from the partner yields
            // its "to" id. The id is cached once it is non-empty.
            if (getLastMessage() != null) {
                myChatId = getLastMessage().getFrom();
                if (myChatId.equals(getChatUserId())) {
                    myChatId = getLastMessage().getTo();
                }
            }
        }
        return myChatId;
    }
    //endregion

    //region Get/seT LastMessage
    public EMMessage getLastMessage() {
        // With a null conversation the flag stays raised, and the previously cached message,
        // possibly null, is returned.
        if (isUpData) {
            if (emConversation != null) {
                lastMessage = emConversation.getLastMessage();
                isUpData = false;
            }
        }
        return lastMessage;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
        isUpData = true;
    }

    public EMConversation getEmConversation() {
        return emConversation;
    }
    //endregion

    public boolean isOnDelete() {
        return onDelete;
    }

    public void setOnDelete(boolean onDelete) {
        this.onDelete = onDelete;
    }

    public boolean isDeleteCheck() {
        return deleteCheck;
    }

    public void setDeleteCheck(boolean deleteCheck) {
        this.deleteCheck = deleteCheck;
    }

    //region Get HeadUri
    public String getHeadUri() {
        if (getLastMessage() != null)
            return getLastMessage().getStringAttribute("bossAvater", "");
        else {
            return headUri;
        }
    }
    //endregion

    //region Get NoReadCount
    public Integer getNoReadCount() {
        if (emConversation != null)
            return emConversation.getUnreadMsgCount();
        else
            return noReadCount;

    }
    //endregion

    //region Get UserName
    public String getUserName() {
        if (getLastMessage() != null)
            return getLastMessage().getStringAttribute("bossName", "");
        else
            return userName;
    }
    //endregion

    //region Get UserCompanyAndDuty
    public String getUserCompanyAndDuty() {
        // Missing attributes read as empty, so a message carrying neither attribute yields just
        // "·".
        if (getLastMessage() != null)
            return getLastMessage().getStringAttribute("bossCompany", "") + "·" + getLastMessage().getStringAttribute("bossDuty", "");
        else
            return userCompanyAndDuty;
    }
    //endregion

    //region Get LastChatTime
    public String getLastChatTime() {
        if (getLastMessage() != null)
            return DateUtil.getChatTime(String.valueOf(getLastMessage().getMsgTime()));
        else
            return lastChatTime;
    }
    //endregion

    //region Get ResumeState

    public int getResumeState() {
        int resumeSendStatus = 0;
        if (getLastMessage() != null) {
            resumeSendStatus = getLastMessage().getIntAttribute("resumeSendStatus", 0);
            // 0 maps to normal, 1, 3, 5 and 6 to deliver, and 2 and 4 to invite. Any other value,
            // such as 7, falls through to the resumeState field, which stays normal.
            switch (resumeSendStatus) {
                case 0: {
                    return ResumeChatState.normal;
                }
                case 1:
                case 3:
                case 5:
                case 6: {
                    return ResumeChatState.deliver;
                }
                case 2:
                case 4: {
                    return ResumeChatState.invite;
                }
            }
        }
        return resumeState;
    }
    //endregion

    public Long getFirstChatTime() {
        if (getLastMessage() != null) {
            try {
                // A non-numeric "firstTime" attribute makes Long.valueOf throw; the exception is
                // printed and the fallback 0 is returned.
                return Long.valueOf(getLastMessage().getStringAttribute("firstTime", "0"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return firstChatTime;
    }

    public CharSequence getContent() {
        if (getLastMessage() != null) {
            // Builds a message row model from the last message through the factory and uses its
            // tip text as the list preview.
            return FactoryEmployeeMessageViewModel.getChatMessageViewModel(false, getLastMessage()).getTipDisplay();
        } else
            return content;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }


    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public long getTopTime() {
        return topTime;
    }

    public static class ResumeChatState {
        public static final int normal = 0;//正常，无状态
        public static final int deliver = 1;//送达
        public static final int invite = 2;//邀请
    }
}
