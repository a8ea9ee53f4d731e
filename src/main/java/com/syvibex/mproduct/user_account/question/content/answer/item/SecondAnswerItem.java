/*
 * Marker row carrying only the second answer type code, with no data.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

public class SecondAnswerItem implements QuestionContentItemInterface {
    @Override
    public int getItemType() {
        return SECOND_ANSWER_TYPE;
    }
}
