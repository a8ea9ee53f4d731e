/*
 * Binds an accepted resume request message. convert sets the row's title, hides the default action
 * buttons and the refused state of a shared card layout, and shows the view-resume state. Its
 * button is wired to the listener passed to setListener. The sender avatar is loaded for every
 * item, even items that are not this row type.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class ResumeInviteDeliverAcceptedMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {

    private ResumeInviteDeliverAcceptedMessageListener listener = null;

    public void setListener(ResumeInviteDeliverAcceptedMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Type 8 matches ResumeInviteDeliverAcceptedMessageRow.getViewModeType when that row holds
        // a message.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_dliver_resume_request_card;
    }

    @Override
    public void convert(BaseViewHolder helper, final BaseChatMessageViewModel item) {
        if (item instanceof ResumeInviteDeliverAcceptedMessageRow){
            helper.setText(R.id.chat_deliver_resume_apply_card_title,((ResumeInviteDeliverAcceptedMessageRow) item).getMessageTip());
            // The card layout also carries the default and refused states; hiding them explicitly
            // keeps a reused view from showing an earlier message's buttons.
            helper.setGone(R.id.default_deliver_apply_button_layout,true);
            helper.setGone(R.id.refused_view_deliver_apply_layout,true);
            helper.setVisible(R.id.view_view_deliver_apply_layout,true);
            // The listener is read at tap time and receives the bound item; the tap is reported to
            // the analytics helper either way.
            helper.findView(R.id.view_deliver_apply_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onViewResume(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        ImageLoaderUtil.loadUserHead(item.getUserHead(),(ImageView) helper.getView(R.id.chat_text_receive_head));
    }


    public interface ResumeInviteDeliverAcceptedMessageListener{
        public void onViewResume(BaseChatMessageViewModel item);
    }
}
