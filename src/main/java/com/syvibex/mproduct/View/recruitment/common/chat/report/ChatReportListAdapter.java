/*
 * Binds each ChatReportItem's reason string into a row inflated from item_chat_report_layout. A
 * custom holder looks up the text view once per row.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.report;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

public class ChatReportListAdapter extends BaseQuickAdapter<ChatReportItem, ChatReportListAdapter.ChatReportViewHolder> {

    public ChatReportListAdapter() {
        super(R.layout.item_chat_report_layout);
    }

    @Override
    protected void convert(ChatReportViewHolder helper, ChatReportItem item) {
        helper.reportReason.setText(item.getReportReason());
    }

    public static class ChatReportViewHolder extends BaseViewHolder {
        TextView reportReason;

        public ChatReportViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once, when the holder is created, so convert only needs to set the
            // text.
            reportReason = (TextView) itemView.findViewById(R.id.chat_report_reason_text);
        }
    }
}
