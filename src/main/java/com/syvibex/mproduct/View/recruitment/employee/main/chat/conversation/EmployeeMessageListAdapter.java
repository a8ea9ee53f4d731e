/*
 * Renders a job seeker's chat conversation as a multi-type list. The constructor registers one
 * item provider per row kind, and getItemType reads each row's view mode type so the library can
 * pick the provider with the matching type. convert lets that provider draw the row, then adds a
 * time header. For text, invite-delivery and position card rows, the previous list item's time is
 * copied onto the row the first time it is bound, so the header can be chosen by comparing the two
 * times.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptedMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageReceiveProvider;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageSendProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard.PositionCardMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverRefuseMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverAcceptMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverRefuseMessageRowProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.tip.ChatMessageTipProvider;

import java.util.Date;
import java.util.List;

public class EmployeeMessageListAdapter extends BaseProviderMultiAdapter<BaseChatMessageViewModel> {

    /**
     * Each provider reports its own item view type, and getItemType must produce that value for a
     * row to reach that provider.
     */
    public EmployeeMessageListAdapter (){
        super();
        addItemProvider(new TextChatMessageReceiveProvider());
        addItemProvider(new TextChatMessageSendProvider());
        addItemProvider(new ChatMessageTipProvider());
        addItemProvider(new ResumeInviteDeliverAcceptMessageProvider());
        addItemProvider(new ResumeInviteDeliverRefuseMessageProvider());
        addItemProvider(new ResumeRequestDeliverMessageProvider());
        addItemProvider(new ResumeRequestDeliverAcceptMessageProvider());
        addItemProvider(new ResumeRequestDeliverRefuseMessageRowProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseChatMessageViewModel> list, int i) {
        return list.get(i).getViewModeType();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseChatMessageViewModel item) {
        // Runs the matching provider's convert first, so the time header below is applied on top
        // of the provider's own bindings.
        super.convert(helper,item);
        if (item instanceof TextChatMessageRow
                || item instanceof ResumeInviteDeliverAcceptedMessageRow
                || item instanceof ResumeInviteDeliverMessageRow
                || item instanceof PositionCardMessageRow) {
            // Position 0 has no predecessor, and a row missing from the data gives a negative
            // index, so both skip the lookup and keep whatever previous time the row already
            // holds.
            int index = getItemPosition(item);
            if (index > 0) {
                //上一条发送的消息
                if (item.getLastMessageTime() == null) {
                    BaseChatMessageViewModel lastMessage = getItem(index - 1);
                    Long lastMessageTime = lastMessage.getThisMessageTime();
                    item.setLastMessageTime(lastMessageTime);
                }
            }

            CharSequence time;
            // Position cards format only their own time with the flag set to true; other rows pass
            // both the previous and current times, and the helper derives the text from that pair.
            if (item instanceof PositionCardMessageRow) {
                time = DataInfoTransitionUtil.getChatTimeTipString(item.getThisMessageTime(),true);
            } else {
                time = DataInfoTransitionUtil.getChatTimeTipString(item.getLastMessageTime(), item.getThisMessageTime());
            }

            // An empty result hides the header. The visible branch must also set visibility,
            // because a recycled holder may still carry a header hidden for an earlier row.
            if (TextUtils.isEmpty(time)){
                helper.setGone(R.id.message_chat_time,true);
            }else {
                helper.setVisible(R.id.message_chat_time,true);
                helper.setText(R.id.message_chat_time,time);
            }
        }

    }
}
