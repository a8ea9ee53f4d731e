/*
 * Answer row of the first answer type, which reformats the bean's raw creation time for display
 * and caches the result.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

import com.syvibex.mproduct.Api.UserContent.QuestionAnswerApi;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;

public class FirstAnswerItem extends AbsQuestionContentItem {

    private String answerTime;

    public FirstAnswerItem(QuestionAnswerApi.AnswerItemBean answerItemBean) {
        super(answerItemBean);
    }

    /**
     * Formats through DataInfoTransitionUtil only while the cached value is empty, so later calls
     * reuse the first non-empty result.
     */
    @Override
    public String getTime() {
        if (EmptyHelper.isEmpty(answerTime)) {
            answerTime = DataInfoTransitionUtil.getCommentTime(super.getTime());
        }

        return answerTime;
    }

    @Override
    public int getItemType() {
        return FIRST_ANSWER_TYPE;
    }

}
