/*
 * View type codes for question detail rows; each item class returns one from getItemType.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

public interface QuestionContentItemInterface {

    int CHANNEL_TYPE = 3;
    int WEB_VIEW_TYPE = 4;
    int ANSWER_COUNT_TYPE = 5;
    int ENABLE_EDIT_TIP_TYPE = 6;
    int FIRST_ANSWER_TYPE = 1;
    int SECOND_ANSWER_TYPE = 2;

    int getItemType();
}
