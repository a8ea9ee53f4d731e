/*
 * Wraps a question-answer bean as a stream item of type 11. It stores the publish time in
 * card-formatted form and reports whether the answer's status badge marks it as accepted.
 */
package com.syvibex.mproduct.InfoStream.adapter2.answer;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.qa.QuestionItemBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractQuestionAnswerItem;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

public class AnswerItem extends AbstractQuestionAnswerItem {

    private String answerTime;

    public AnswerItem(QuestionItemBean item) {
        super(item);
        // A null bean gives an empty string, which still goes through the card-time formatter via
        // the overridden setPublishTime below.
        this.setPublishTime(item == null ? "" : item.getPublishTime());
    }

    @Override
    public Integer getInfoStreamType() {
        return 11;
    }

    public boolean isAcceptedAnswer() {
        if (statusBadgeBean != null && !TextUtils.isEmpty(statusBadgeBean.getStyle())) {
            // Only the exact style string "styleAccepted" counts, and a null badge or an empty
            // style gives false.
            return "styleAccepted".equals(statusBadgeBean.getStyle());
        }
        return false;
    }

    @Override
    public void setPublishTime(String time) {
        publishTime = DataInfoTransitionUtil.getQuestionCardTime(time);
    }

    private void setAnswerTime(String time) {
        answerTime = DataInfoTransitionUtil.getQuestionCardTime(time);

    }

    public String getAnswerTime() {
        return answerTime;
    }
}
