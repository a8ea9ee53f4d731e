/*
 * Row item that shows the question's answer count label, built from a question content bean.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;

public class AnswerCountItem implements QuestionContentItemInterface {
    private EditQuestionApi.QuestionContentBean successData;

    public AnswerCountItem(EditQuestionApi.QuestionContentBean successData) {
        this.successData = successData;
    }

    @Override
    public int getItemType() {
        return ANSWER_COUNT_TYPE;
    }

    /**
     * A null bean yields the label with 0 rather than failing.
     */
    public CharSequence getAnswerCountTip() {
        return "回答 " + (successData == null ? 0 : successData.getAnswerCount());
    }
}
