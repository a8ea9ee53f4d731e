/*
 * Renders the chat row for a sent resume request. The adapter picks this provider for item view
 * type 5, the type ResumeRequestDeliverMessageRow reports, inflates the centered-tip layout, and
 * convert sets the row's fixed tip.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        // Other model classes leave the tip view's text untouched.
        if (baseChatMessageViewModel instanceof ResumeRequestDeliverMessageRow) {
            baseViewHolder.setText(R.id.chat_center_tip, ((ResumeRequestDeliverMessageRow) baseChatMessageViewModel).getMessageTip());
        }
    }
}
