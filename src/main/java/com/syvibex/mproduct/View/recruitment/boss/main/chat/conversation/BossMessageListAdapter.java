/*
 * Binds the boss-side chat list. The constructor registers one item provider per message layout.
 * getItemType tells the adapter which provider a row needs by returning the row's own view-mode
 * type. convert adds a time label on top of the provider's binding for text, accepted-invite,
 * resume-request and resume-card rows. Because the label can depend on the previous row's time, a
 * row's label relies on its neighbour in the list.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard.ResumeCardMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptedMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverRefusedMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverAcceptedMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverRefusedMessageProvider;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageReceiveProvider;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.text.TextChatMessageSendProvider;

import java.util.List;

public class BossMessageListAdapter extends BaseProviderMultiAdapter<BaseChatMessageViewModel> {

    public BossMessageListAdapter() {
        //基本文字消息
        addItemProvider(new TextChatMessageReceiveProvider());
        addItemProvider(new TextChatMessageSendProvider());
        //简历投递消息
        addItemProvider(new ResumeInviteDeliverMessageProvider());
        addItemProvider(new ResumeRequestDeliverAcceptedMessageProvider());
        addItemProvider(new ResumeRequestDeliverRefusedMessageProvider());
        addItemProvider(new ResumeInviteDeliverRefusedMessageProvider());
    }


    /**
     * The library picks the registered provider whose item type matches this value, so each row's
     * getViewModeType has to correspond to one of the providers added in the constructor.
     */
    @Override
    protected int getItemType(List<? extends BaseChatMessageViewModel> data, int position) {
        return data.get(position).getViewModeType();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseChatMessageViewModel item) {
        // Lets the matching provider bind the row first; the time label is handled afterwards.
        super.convert(helper, item);
        if (item instanceof TextChatMessageRow || (item instanceof ResumeInviteDeliverAcceptedMessageRow)
                || (item instanceof ResumeRequestDeliverMessageRow) || (item instanceof ResumeCardMessageRow)) {
            // getItemPosition gives -1 for a row not in the list, so the check below skips that
            // case as well as the first row, which keeps a null previous time.
            int position = getItemPosition(item);
            // The previous time is filled in only once and kept even if the list changes later.
            // For example, a row at position 3 with no previous time takes the thisMessageTime of
            // the row at position 2.
            if (position > 0 && item.getLastMessageTime() == null) {
                item.setLastMessageTime(getItem(position - 1).getThisMessageTime());
            }
            // Resume-card rows use the single-time variant with the flag true and ignore the
            // previous time; the other row types pass both the previous and current time.
            CharSequence tipString = item instanceof ResumeCardMessageRow ? DataInfoTransitionUtil.getChatTimeTipString(
                    item.getThisMessageTime(), true) : DataInfoTransitionUtil.getChatTimeTipString(
                    item.getLastMessageTime(), item.getThisMessageTime());
            // An empty tip hides the label with setGone so it takes no space; otherwise the label
            // is made visible again, since a recycled view may have been hidden while showing an
            // earlier row.
            if (TextUtils.isEmpty(tipString)) {
                helper.setGone(R.id.message_chat_time, true);
            } else {
                helper.setVisible(R.id.message_chat_time, true); helper.setText(R.id.message_chat_time, tipString);
            }
        }
    }
}
