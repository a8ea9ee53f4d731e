/*
 * Renders the chat row for an accepted resume invite. The adapter picks this provider for item
 * view type 8, the same number ResumeInviteDeliverAcceptMessageRow returns, inflates the shared
 * centered-tip layout, and convert copies the row's fixed tip text into it.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverAcceptMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        // Any other model reaching this provider is skipped, so the tip view keeps whatever text
        // the layout or an earlier binding gave it.
        if (baseChatMessageViewModel instanceof ResumeInviteDeliverAcceptMessageRow) {
            baseViewHolder.setText(R.id.chat_center_tip, ((ResumeInviteDeliverAcceptMessageRow) baseChatMessageViewModel).getNormalTip());
        }
    }
}
