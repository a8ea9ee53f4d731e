/*
 * Binds the resume-invite card for item view type 4, which matches ResumeInviteDeliverMessageRow.
 * convert loads the avatar, sets the card title from the row's tip, and reads the message's
 * integer resumeSendStatus attribute to choose which of three button or result layouts is shown.
 * It then wires the refuse and accept buttons to an optional listener. The listener is a public
 * field set through setListener and is read only when a button is clicked, so a listener set after
 * binding still receives clicks. Every click is also passed to
 * SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_deliver_resume_invite_card;
    }

    /**
     * Stays null until setListener is called; while it is null, button taps reach only the click
     * tracker.
     */
    public ResumeInviteDeliverMessageOnClickListener listener = null;

    public void setListener(ResumeInviteDeliverMessageOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseChatMessageViewModel baseChatMessageViewModel) {
        if (baseChatMessageViewModel instanceof ResumeInviteDeliverMessageRow) {
            ResumeInviteDeliverMessageRow conversationRow = (ResumeInviteDeliverMessageRow) baseChatMessageViewModel;

            ImageLoaderUtil.loadUserHead(conversationRow.getUserHead(), (ImageView) baseViewHolder.getView(R.id.chat_text_receive_head));
            baseViewHolder.setText(R.id.chat_deliver_resume_invite_card_title, conversationRow.getNormalTip());

            // The status is read from the bound model's message on every bind, and a missing
            // attribute gives -1.
            int resumeSendStatus = Integer.valueOf(baseChatMessageViewModel.getEmMessage().getIntAttribute("resumeSendStatus", -1));

            // 1/2: default buttons, 3: accepted, 4: refused; other values leave the layouts unchanged
            switch (resumeSendStatus) {
                case 1:
                case 2:
                    // Each case makes one layout visible and sets the other two to gone, so the
                    // hidden layouts take no space and exactly one of the three shows.
                    baseViewHolder.setVisible(R.id.default_deliver_invite_button_layout, true);
                    baseViewHolder.setGone(R.id.refused_view_deliver_invite_layout, true);
                    baseViewHolder.setGone(R.id.accepted_view_deliver_invite_layout, true);
                    break;
                case 3:
                    baseViewHolder.setVisible(R.id.accepted_view_deliver_invite_layout, true);
                    baseViewHolder.setGone(R.id.default_deliver_invite_button_layout, true);
                    baseViewHolder.setGone(R.id.refused_view_deliver_invite_layout, true);
                    break;
                case 4:
                    baseViewHolder.setVisible(R.id.refused_view_deliver_invite_layout, true);
                    baseViewHolder.setGone(R.id.accepted_view_deliver_invite_layout, true);
                    baseViewHolder.setGone(R.id.default_deliver_invite_button_layout, true);
                    break;
            }
        }

        // New listeners are attached on every bind and capture the model bound at that moment, so
        // a recycled view dispatches for the item it currently shows. They are attached even when
        // the model is not a ResumeInviteDeliverMessageRow.
        baseViewHolder.findView(R.id.cancel_deliver_invite_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuseResumeInvite(baseChatMessageViewModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        baseViewHolder.findView(R.id.accept_deliver_invite_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAcceptedResumeInvite(baseChatMessageViewModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Callback for the card's two buttons; each method receives the model exactly as it was passed
     * to convert.
     */
    public interface ResumeInviteDeliverMessageOnClickListener {

        void onRefuseResumeInvite(BaseChatMessageViewModel baseChatMessageViewModel);

        void onAcceptedResumeInvite(BaseChatMessageViewModel baseChatMessageViewModel);
    }
}
