/*
 * Binds a refused resume request row into the centered tip layout, setting only the fixed tip text
 * from ResumeInviteDeliverRefusedMessageRow.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverRefusedMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        // Type 7 pairs this provider with ResumeInviteDeliverRefusedMessageRow, which returns 7
        // when it holds a message.
        return 7;
    }

    @Override
    public int getLayoutId() {
        // This is the same layout as the sent-invite provider, so both write into the
        // chat_center_tip text view.
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel item) {
        if (item instanceof ResumeInviteDeliverRefusedMessageRow){
            helper.setText(R.id.chat_center_tip,((ResumeInviteDeliverRefusedMessageRow) item).getMessageTip());
        }
    }
}
