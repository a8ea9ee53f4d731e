/*
 * Renders a tip row of the question content list. For view type 6 it copies a
 * QuestionEditableItem's tip text into the layout's tip TextView.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionEditableItem;

public class AnswerEditAbleTipProvider extends BaseItemProvider<QuestionContentItemInterface> {
    @Override
    public void convert(BaseViewHolder helper, QuestionContentItemInterface item) {
        // Non-matching item classes and a missing TextView are both skipped silently, so binding
        // the wrong row leaves it unchanged.
        if (item instanceof QuestionEditableItem) {
            QuestionEditableItem qc = (QuestionEditableItem) item;
            TextView editTip = helper.findView(R.id.tv_content_enable_edit_tip);
            if (editTip != null) {
                editTip.setText(qc.getTip());
            }
        }
    }

    @Override
    public int getItemViewType() {
        // AnswerListAdapter routes an item here only when its getItemType() returns 6, so this
        // value must match that item's type.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_content_enable_edit;
    }
}
