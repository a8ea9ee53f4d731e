/*
 * Renders the answer-count row of the question content list. For view type 5 it writes an
 * AnswerCountItem's count tip text into the layout's TextView.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.question.content.answer.item.AnswerCountItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;

public class AnswerCountProvider extends BaseItemProvider<QuestionContentItemInterface> {
    @Override
    public void convert(BaseViewHolder helper, QuestionContentItemInterface item) {
        // Items of any other class are ignored and a missing view is skipped, so a mismatched row
        // is left untouched rather than failing.
        if (item instanceof AnswerCountItem) {
            AnswerCountItem qc = (AnswerCountItem) item;
            TextView countTip = helper.findView(R.id.textView155);
            if (countTip != null) {
                countTip.setText(qc.getAnswerCountTip());
            }
        }
    }

    @Override
    public int getItemViewType() {
        // AnswerListAdapter sends an item here only when its getItemType() returns 5, so the two
        // values must stay in step.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_content_answer_count;
    }
}
