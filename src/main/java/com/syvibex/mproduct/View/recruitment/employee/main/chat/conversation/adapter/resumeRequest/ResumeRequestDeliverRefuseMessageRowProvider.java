/*
 * Renders the chat row for a refused resume request. The adapter chooses this provider for item
 * view type 9, the value ResumeRequestDeliverRefuseMessageRow returns, inflates the shared
 * centered-tip layout, and convert puts the row's fixed message tip into it.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeRequest;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeRequestDeliverRefuseMessageRowProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        // A model of any other class is skipped, so the tip view keeps the text it already had.
        if (baseChatMessageViewModel instanceof ResumeRequestDeliverRefuseMessageRow) {
            baseViewHolder.setText(R.id.chat_center_tip, ((ResumeRequestDeliverRefuseMessageRow) baseChatMessageViewModel).getMessageTip());
        }
    }
}
