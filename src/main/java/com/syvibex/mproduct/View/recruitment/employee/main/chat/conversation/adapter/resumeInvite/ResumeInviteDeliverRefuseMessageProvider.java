/*
 * Renders the chat row for a refused resume invite. The adapter selects this provider for item
 * view type 7, the value ResumeInviteDeliverRefuseMessageRow returns, inflates the shared
 * centered-tip layout, and convert places the row's fixed tip in it.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverRefuseMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 7;
    }

    @Override
    public int getLayoutId() {

        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        // Other model classes are ignored here, leaving the tip view's current text in place.
        if (baseChatMessageViewModel instanceof ResumeInviteDeliverRefuseMessageRow) {
            baseViewHolder.setText(R.id.chat_center_tip, ((ResumeInviteDeliverRefuseMessageRow) baseChatMessageViewModel).getNormalTip());
        }
    }
}
