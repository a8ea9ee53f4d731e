/*
 * Turns one chat SDK message into the view model row the boss-side chat list displays, optionally
 * marking the whole conversation read first. The row class is picked from the message's "msgType"
 * attribute and, for the two resume message types, from its integer "resumeSendStatus". Every row
 * built here is tagged with the Boss user type and holds the message. Any message that matches no
 * case, including an empty or unknown type or an unlisted status, becomes a plain text row, so the
 * method never returns null.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.factory;

import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard.ResumeCardMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptedMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverRefusedMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverAcceptedMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverRefusedMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;

public class FactoryBossChatMessageViewModel {


    /**
     * @param markRead 是否标记未读消息为已读
     * @param message  message
     * @return chat Model
     */
    public static BaseChatMessageViewModel getChatMessageViewModel(boolean markRead, EMMessage message) {
        // Marking covers all messages of the message's conversation, not just this one; with
        // markRead false or a null message this step is skipped.
        if (markRead && message != null) {
            ImChatHelper.getInstance().markAllMessagesAsRead(message.conversationId());

        }
        // A missing attribute yields "", which skips every branch below and lands in the text
        // fallback.
        String msgType = message.getStringAttribute("msgType", "");
        BaseChatMessageViewModel rowResult = null;
        // The msgType checks are separate ifs rather than else-ifs, but the four strings all
        // differ, so at most one branch sets rowResult.
        if (!msgType.equals("")) {
            //文本消息
            if (msgType.equals("chat_normal_msg")) {
                TextChatMessageRow textRow = new TextChatMessageRow();
                rowResult = textRow;
                textRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
                textRow.setEmMessage(message);
            }
            //老板/猎头发的职位链接消息
            if (msgType.equals("chat_previewOrPost_msg")) {
                ResumeCardMessageRow cardMessageRow = new ResumeCardMessageRow();
                rowResult = cardMessageRow;
                cardMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
                cardMessageRow.setEmMessage(message);
            }
            //简历投递或者邀请简历消息
            if (msgType.equals("chat_sendPreview_msg")) {
                // A missing status reads as -1 and, like any value outside 1 to 6, leaves
                // rowResult null.
                int status = message.getIntAttribute("resumeSendStatus", -1);
                // For example, a chat_sendPreview_msg with status 2 becomes an invite-deliver row,
                // status 5 a request-accepted row and status 6 a request-refused row.
                switch (status) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        rowResult = getBossInviteDeliverMessageRow(message);
                        break;
                    case 5:
                        rowResult = getBossAcceptRequestDeliverMessageRow(message);
                        break;
                    case 6:
                        rowResult = getBossRefuseRequestDeliverMessageRow(message);
                        break;
                    default:
                        break;
                }
            }

            //求职者发出的预览链接消息
            if (msgType.equals("chat_preview_msg")) {
                int status = message.getIntAttribute("resumeSendStatus", -1);
                // The same status numbers map differently here: 1, 2, 5 and 6 all give a
                // resume-request row, 3 an invite-accepted row and 4 an invite-refused row.
                switch (status) {
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                        rowResult = getEmployeeRequestDeliverMessageRow(message);
                        break;
                    case 3:
                        rowResult = getEmployeeAcceptInviteMessageRow(message);
                        break;
                    case 4:
                        rowResult = getEmployeeRefuseInviteMessageRow(message);
                        break;
                    default:
                        break;
                }
            }
        }
        // Reached for an empty or unrecognised msgType, and for a recognised resume type whose
        // status matched no case.
        if (rowResult == null) {
            //缺省文本消息
            TextChatMessageRow textChatMessageRow = new TextChatMessageRow();
            rowResult = textChatMessageRow;
            textChatMessageRow.setEmMessage(message);
            textChatMessageRow.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        }
        return rowResult;
    }


    /**
     * 老板/猎头邀请投递消息
     */
    private static BaseChatMessageViewModel getBossInviteDeliverMessageRow(EMMessage message) {

        // Used for chat_sendPreview_msg statuses 1 to 4.
        ResumeInviteDeliverMessageRow row = new ResumeInviteDeliverMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;
    }

    /**
     * 简历邀请被拒绝消息
     */
    private static BaseChatMessageViewModel getEmployeeRefuseInviteMessageRow(EMMessage message) {

        // Used for chat_preview_msg status 4.
        ResumeInviteDeliverRefusedMessageRow row = new ResumeInviteDeliverRefusedMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;
    }

    /**
     * 简历邀请被接受消息
     */
    private static BaseChatMessageViewModel getEmployeeAcceptInviteMessageRow(EMMessage message) {

        // Used for chat_preview_msg status 3.
        ResumeInviteDeliverAcceptedMessageRow row = new ResumeInviteDeliverAcceptedMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;
    }

    /**
     * Builds the row for a job seeker's resume request; used for chat_preview_msg statuses 1, 2, 5
     * and 6.
     */
    private static BaseChatMessageViewModel getEmployeeRequestDeliverMessageRow(EMMessage message) {
        ResumeRequestDeliverMessageRow row = new ResumeRequestDeliverMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;
    }

    /**
     * Builds the refused-request row for chat_sendPreview_msg status 6.
     */
    private static BaseChatMessageViewModel getBossRefuseRequestDeliverMessageRow(EMMessage message) {
        ResumeRequestDeliverRefusedMessageRow row = new ResumeRequestDeliverRefusedMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;
    }

    /**
     * Builds the accepted-request row for chat_sendPreview_msg status 5; its return type is the
     * concrete row class, unlike the other helpers.
     */
    private static ResumeRequestDeliverAcceptedMessageRow getBossAcceptRequestDeliverMessageRow(EMMessage message) {

        ResumeRequestDeliverAcceptedMessageRow row = new ResumeRequestDeliverAcceptedMessageRow();
        row.setNowUserType(BaseChatMessageViewModel.ChatUserType.Boss);
        row.setEmMessage(message);
        return row;

    }
}
