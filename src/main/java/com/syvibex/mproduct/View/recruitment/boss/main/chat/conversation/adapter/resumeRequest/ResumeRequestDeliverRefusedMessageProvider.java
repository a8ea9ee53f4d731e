/*
 * Binds the refused-résumé tip into the shared centered-tip layout, and the adapter routes rows to
 * this provider by the view type returned below.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

/**
 * Centered tip for ResumeRequestDeliverRefusedMessageRow; the view type must match that row's.
 */
public class ResumeRequestDeliverRefusedMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return BaseChatMessageViewModel.ChatMessageViewModelType.RefuseRequestResumeDeliver;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_center_tip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseChatMessageViewModel item) {
        // Only that row class has getMessageTip, so the text is set after an instanceof check; any
        // other row bound here gets no text set.
        if (item instanceof ResumeRequestDeliverRefusedMessageRow) {
            helper.setText(R.id.chat_center_tip, ((ResumeRequestDeliverRefusedMessageRow) item).getMessageTip());
        }
    }
}
