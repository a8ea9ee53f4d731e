/*
 * Multi-type list adapter for the question content screen. Each row's view type comes straight
 * from the item's own getItemType(), and the provider reporting the same getItemViewType() binds
 * it.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;

import java.util.List;

public class AnswerListAdapter extends BaseProviderMultiAdapter<QuestionContentItemInterface> {

    public AnswerListAdapter(List<QuestionContentItemInterface> data) {
        super(data);
    }

    @Override
    protected int getItemType(List<? extends QuestionContentItemInterface> data, int position) {
        // Example: an item returning 4 is bound by WebQuestionContentProvider, and one returning 1
        // by FirstAnswerItemProvider.
        return data.get(position).getItemType();
    }
}
