/*
 * Binds chat rows of view type 11 to the centered tip layout. It fills the tip text view from a
 * ChatMessageTipRow and leaves the view untouched for any other row model.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.tip;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ChatMessageTipProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel data) {
        if (data instanceof ChatMessageTipRow) {
            helper.setText(R.id.chat_center_tip, ((ChatMessageTipRow) data).getMessageTip());
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the value ChatMessageTipRow.getViewModeType returns when it holds a message,
        // so the adapter routes those rows to this provider.
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }
}
