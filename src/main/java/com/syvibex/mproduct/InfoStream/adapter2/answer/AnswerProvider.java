/*
 * Binds answer rows (view type 11) into the answer layout and passes row taps to an optional
 * listener. convert fills the title, text and publish time, and shows or hides an accepted-answer
 * icon based on isAcceptedAnswer. onClick hands the tapped item to whatever listener setDataClick
 * last stored.
 */
package com.syvibex.mproduct.InfoStream.adapter2.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;

public class AnswerProvider extends AbstractBaseInfoStreamProvider {

    private Listener.DataClick<AnswerItem> dataClick;

    public void setDataClick(Listener.DataClick<AnswerItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        // Equals the 11 that AnswerItem.getInfoStreamType returns.
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_info_answer;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InfoStreamTypeInterface question) {
        // Items of any other type are left unbound. Each view lookup is null-checked, so a view
        // missing from the layout is skipped instead of throwing.
        if (question instanceof AnswerItem) {
            AnswerItem item = (AnswerItem) question;
            TextView answerTitle = baseViewHolder.findView(R.id.textView137);
            if (answerTitle != null) {
                answerTitle.setText(item.getTitle());
            }
            TextView answerText = baseViewHolder.findView(R.id.textView138);
            if (answerText != null) {
                answerText.setText(item.getText());
            }
            TextView answerTime = baseViewHolder.findView(R.id.textView135);
            if (answerTime != null) {
                answerTime.setText(item.getPublishTime());
            }
            ImageView acceptedIca = baseViewHolder.findView(R.id.imageView77);
            if (acceptedIca != null) {
                // INVISIBLE rather than GONE keeps the icon's space reserved, whether or not the
                // answer is accepted.
                acceptedIca.setVisibility(item.isAcceptedAnswer() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface questionItem, int position) {
        // Taps are ignored when no listener is set or the item is not an AnswerItem.
        if (dataClick != null && questionItem instanceof AnswerItem) {
            dataClick.onClick((AnswerItem) questionItem);
        }
    }
}
