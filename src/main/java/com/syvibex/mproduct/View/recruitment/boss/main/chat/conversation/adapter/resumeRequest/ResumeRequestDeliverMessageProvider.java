/*
 * Binds résumé-request rows into the request card and forwards button taps to a single listener
 * that is set from outside. convert reads the request's state from the message's
 * "resumeSendStatus" attribute and shows only the button group for that state, then loads the
 * sender's avatar and attaches new click handlers. The listener decides what accept, refuse and
 * view actually do; this class only reports which row was tapped.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

/**
 * Renders a job seeker's résumé request as a card: accept/refuse buttons while undecided (status
 * 1/2), the view-résumé button once accepted (5), the refused note once refused (6).
 */
public class ResumeRequestDeliverMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {
    /**
     * Null until setListener runs; taps before then are tracked for analytics but not reported.
     */
    private ResumeRequestDeliverMessageOnClickListener listener = null;

    public void setListener(ResumeRequestDeliverMessageOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return BaseChatMessageViewModel.ChatMessageViewModelType.ResumeRequestDeliver;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_dliver_resume_request_card;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseChatMessageViewModel item) {
        if (item instanceof ResumeRequestDeliverMessageRow) {
            helper.setText(R.id.chat_deliver_resume_apply_card_title, ((ResumeRequestDeliverMessageRow) item).getMessageTip());
            // getEmMessage is non-null here because the row reports this provider's view type only
            // when it has a message. A missing attribute gives -1, which hides all three layouts;
            // status 2 shows only the accept/refuse buttons, and status 5 only the view button.
            int status = item.getEmMessage().getIntAttribute("resumeSendStatus", -1);
            // Holders are recycled, so all three state layouts are set on every bind.
            helper.setGone(R.id.default_deliver_apply_button_layout, status != 1 && status != 2);
            helper.setGone(R.id.view_view_deliver_apply_layout, status != 5);
            helper.setGone(R.id.refused_view_deliver_apply_layout, status != 6);
        }
        // Runs for every item, not only ResumeRequestDeliverMessageRow; for that row getUserHead
        // reads the "jobAvater" attribute.
        ImageLoaderUtil.loadUserHead(item.getUserHead(), (ImageView) helper.getView(R.id.chat_text_receive_head));

        // Handlers are replaced on every bind so they capture the current item rather than the one
        // the recycled holder showed before. Buttons in hidden layouts keep their handlers but
        // cannot be tapped while gone.
        helper.getView(R.id.refuse_deliver_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuseResumeRequest(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.accept_deliver_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAcceptResumeRequest(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getView(R.id.view_deliver_apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewResumeRequest(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each callback receives the bound row; casting it to ResumeRequestDeliverMessageRow gives
     * access to the parsed request detail.
     */
    public interface ResumeRequestDeliverMessageOnClickListener {
        void onRefuseResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel);

        void onAcceptResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel);

        void onViewResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel);
    }
}
