/*
 * Draws a job position card row in the chat list and forwards taps to an optional listener.
 * convert fills the card from PositionCardMessageRow's getters, which read the post details
 * attached to the message. It also installs a click handler that calls the listener and records
 * the click for analytics.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

public class PositionCardMessageProvider extends BaseItemProvider<BaseChatMessageViewModel> {

    public interface PositionCardMessageClickListener {
        void onPositionCardClick(PositionCardMessageRow messageRow);
    }

    /**
     * Stays null until setClickListener is called; until then, taps are only tracked and not
     * forwarded.
     */
    private PositionCardMessageClickListener clickListener = null;

    public void setClickListener(PositionCardMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType() {
        // Matches the 6 that PositionCardMessageRow reports while it holds a message, which routes
        // such rows to this provider.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_job_position_info_card;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseChatMessageViewModel data) {
        // Rows of any other class that reach this provider are left untouched.
        if (data instanceof PositionCardMessageRow) {
            PositionCardMessageRow messageRow = (PositionCardMessageRow) data;
            ImageLoaderUtil.loadUserHead(messageRow.getBossHeadUrl(), (ImageView) helper.getView(R.id.job_position_boss_head));
            helper.setText(R.id.job_position_salary, messageRow.getSalary());
            helper.setText(R.id.job_position_name, messageRow.getJobName());
            helper.setText(R.id.job_position_address, messageRow.getAddress());
            helper.setText(R.id.job_company_info, messageRow.getCompanyName() + " " + messageRow.getCompanyPeopleNumber());
            helper.setText(R.id.job_boss_info, messageRow.getBossName() + " · " + messageRow.getBossPosition());
            // Builds the footer from the card time, formatted with the flag set to false, followed
            // by the sponsor text wrapped in fixed Chinese wording meaning a conversation started
            // by that sponsor.
            helper.setText(R.id.chat_sponsor_info,
                    DataInfoTransitionUtil.getChatTimeTipString(messageRow.getThisMessageTime(), false).toString()
                            + " 由 "
                            + messageRow.getChatSponsorInfo()
                            + " 发起的沟通");

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it. The analytics call runs whether or not a listener exists.
            helper.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onPositionCardClick(messageRow);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
