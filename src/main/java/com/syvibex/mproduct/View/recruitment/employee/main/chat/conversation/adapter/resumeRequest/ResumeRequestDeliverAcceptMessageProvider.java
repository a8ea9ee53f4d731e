/*
 * Renders the chat row for an accepted resume request. The adapter picks this provider for item
 * view type 10, matching ResumeRequestDeliverAcceptMessageRow, inflates the shared centered-tip
 * layout, and convert writes the row's fixed message tip into it.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverAcceptMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        // Models of any other class are skipped, so the tip view keeps its previous or default
        // text.
        if (baseChatMessageViewModel instanceof ResumeRequestDeliverAcceptMessageRow) {
            baseViewHolder.setText(R.id.chat_center_tip, ((ResumeRequestDeliverAcceptMessageRow) baseChatMessageViewModel).getMessageTip());
        }
    }
}
