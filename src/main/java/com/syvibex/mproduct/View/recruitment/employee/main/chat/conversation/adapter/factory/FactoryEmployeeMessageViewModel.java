/*
 * Turns an instant-messaging EMMessage into the row view model shown in the job seeker's
 * conversation list. The msgType string attribute picks the family of row, and for résumé messages
 * the resumeSendStatus integer attribute picks the exact row class. Each private builder creates
 * one row, sets its viewer type to JobSeeker and attaches the message. Any combination that
 * matches no rule becomes a plain text row. When asked, it first marks the conversation as read
 * through the shared IM helper.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.factory;

import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard.PositionCardMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverRefuseMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverAcceptMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverRefuseMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.tip.ChatMessageTipRow;

public class FactoryEmployeeMessageViewModel {
    /**
     * When setRead is true, markAllMessagesAsRead is called with this message's conversation id,
     * so the effect is keyed to the whole conversation rather than to this single message.
     */
    public static BaseChatMessageViewModel getChatMessageViewModel(boolean setRead,EMMessage emMessage){
        if(setRead&&emMessage!=null) {
            ImChatHelper.getInstance().markAllMessagesAsRead(emMessage.conversationId());
        }
        // A missing msgType attribute yields the empty default, which skips every branch and lands
        // on the plain text fallback at the end.
        String msgType=emMessage.getStringAttribute("msgType","");
        if(!msgType.equals("")) {
            if(msgType.equals("chat_normal_msg")) {
                TextChatMessageRow textChatMessage = new TextChatMessageRow();
                textChatMessage.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
                textChatMessage.setEmMessage(emMessage);
                return textChatMessage;
            }
            else if(msgType.equals("chat_previewOrPost_msg")) {
                // The position card keeps the raw message and parses its card details lazily from
                // the message's detail attribute when they are first read.
                PositionCardMessageRow jobPositionInfoCard = new PositionCardMessageRow();
                jobPositionInfoCard.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
                jobPositionInfoCard.setEmMessage(emMessage);
                return jobPositionInfoCard;
            }
            else if(msgType.equals("chat_sendPreview_msg")) {
                // Status 1 to 4 gives an invite row, 5 an accepted-request row and 6 a
                // refused-request row; for example, status 5 returns a
                // ResumeRequestDeliverAcceptMessageRow. Any other value, including the -1 default
                // for a missing attribute, breaks out of the switch and reaches the text fallback.
                int type=emMessage.getIntAttribute("resumeSendStatus",-1);
                //boss邀请
                switch ((type)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return getBossInviteDeliverMessageRow(emMessage);
                    case 5:
                        return getBossAcceptRequestDeliverMessageRow(emMessage);
                    case 6:
                        return getBossRefuseRequestDeliverMessageRow(emMessage);
                    default:
                        break;
                }
            }
            else if(msgType.equals("chat_preview_msg")) {
                int type=emMessage.getIntAttribute("resumeSendStatus",-1);
                //求职者邀请
                if(type==1||type==2){
                    return getEmployeeRequestDeliverMessageRow(emMessage);
                }
                else if (type==3){
                    return getEmployeeAcceptInviteMessageRow(emMessage);
                }
                else if (type==4){
                    return getEmployeeRefuseInviteMessageRow(emMessage);
                }
            }
            else if(msgType.equals("job_open_cmd"))
                return getTipMessageRow(emMessage);
            else if(msgType.equals("job_close_cmd"))
                return getTipMessageRow(emMessage);
        }
        // Fallback for an empty or unrecognised msgType and for résumé statuses outside the
        // handled values. It builds the same text row type and viewer type as the chat_normal_msg
        // branch.
        TextChatMessageRow textChatMessage = new TextChatMessageRow();
        textChatMessage.setEmMessage(emMessage);
        textChatMessage.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        return textChatMessage;
    }

    /**
     * Every builder below follows the same three steps: create the row class, set the viewer type
     * to JobSeeker, and attach the message.
     */
    private static BaseChatMessageViewModel getEmployeeRefuseInviteMessageRow(EMMessage emMessage) {
        ResumeInviteDeliverRefuseMessageRow resumeInviteDeliverRefuseMessageRow = new ResumeInviteDeliverRefuseMessageRow();
        resumeInviteDeliverRefuseMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeInviteDeliverRefuseMessageRow.setEmMessage(emMessage);
        return resumeInviteDeliverRefuseMessageRow;
    }

    private static BaseChatMessageViewModel getEmployeeAcceptInviteMessageRow(EMMessage emMessage) {
        ResumeInviteDeliverAcceptMessageRow resumeInviteDeliverAcceptMessageRow = new ResumeInviteDeliverAcceptMessageRow();
        resumeInviteDeliverAcceptMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeInviteDeliverAcceptMessageRow.setEmMessage(emMessage);
        return resumeInviteDeliverAcceptMessageRow;
    }

    private static BaseChatMessageViewModel getBossInviteDeliverMessageRow(EMMessage emMessage) {
        ResumeInviteDeliverMessageRow resumeInviteDeliverMessageRow = new ResumeInviteDeliverMessageRow();
        resumeInviteDeliverMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeInviteDeliverMessageRow.setEmMessage(emMessage);
        return resumeInviteDeliverMessageRow;
    }

    private static BaseChatMessageViewModel getEmployeeRequestDeliverMessageRow(EMMessage emMessage) {
        ResumeRequestDeliverMessageRow resumeRequestDeliverMessageRow = new ResumeRequestDeliverMessageRow();
        resumeRequestDeliverMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeRequestDeliverMessageRow.setEmMessage(emMessage);
        return resumeRequestDeliverMessageRow;
    }

    private static BaseChatMessageViewModel getBossRefuseRequestDeliverMessageRow(EMMessage emMessage) {
        ResumeRequestDeliverRefuseMessageRow resumeRequestDeliverRefuseMessageRow = new ResumeRequestDeliverRefuseMessageRow();
        resumeRequestDeliverRefuseMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeRequestDeliverRefuseMessageRow.setEmMessage(emMessage);
        return resumeRequestDeliverRefuseMessageRow;
    }

    private static BaseChatMessageViewModel getBossAcceptRequestDeliverMessageRow(EMMessage emMessage) {
        ResumeRequestDeliverAcceptMessageRow resumeRequestDeliverAcceptMessageRow = new ResumeRequestDeliverAcceptMessageRow();
        resumeRequestDeliverAcceptMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        resumeRequestDeliverAcceptMessageRow.setEmMessage(emMessage);
        return resumeRequestDeliverAcceptMessageRow;
    }

    /**
     * Both job_open_cmd and job_close_cmd map here, so the open and close notices share one row
     * class and differ only in the message attached.
     */
    private static BaseChatMessageViewModel getTipMessageRow(EMMessage emMessage) {
        ChatMessageTipRow chatMessageTipRow = new ChatMessageTipRow();
        chatMessageTipRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.JobSeeker);
        chatMessageTipRow.setEmMessage(emMessage);
        return chatMessageTipRow;
    }
}
