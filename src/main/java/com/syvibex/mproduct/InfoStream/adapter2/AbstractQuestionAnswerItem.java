/*
 * Question-and-answer feed entry backed by a QuestionItemBean. The constructor copies title,
 * summary, top flag, channel and status badge out of the bean. The remaining getters read the bean
 * live and return "", 0 or null when it is absent. The status badge picks the cover icon, and the
 * tags are capped at three.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionItemBean;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionStatusBadgeBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.List;

/**
 * 问答对象
 */
public abstract class AbstractQuestionAnswerItem extends AbstractInfoStreamItem {
    protected QuestionItemBean questionItemBean;
    protected QuestionStatusBadgeBean statusBadgeBean;


    /**
     * 答案的个数
     */
    public int getAnswerCount() {
        // The count arrives as a string and is converted by ObjectValueUtil; a null bean gives 0.
        return questionItemBean == null ? 0 : ObjectValueUtil.stringToInt(questionItemBean.getAnswerCount());
    }

    public String getUserHead() {
        return channel == null ? "" : channel.getAvatar();
    }

    public String getUserName() {
        return channel == null ? "" : channel.getTitle();
    }

    public String getQuestionId() {
        return questionItemBean == null ? "" : questionItemBean.getQuestionId();
    }

    public AbstractQuestionAnswerItem(QuestionItemBean questionItemBean) {
        // With a null bean nothing is copied, so the inherited defaults stay and the bean and
        // badge remain null.
        if (questionItemBean != null) {
            this.questionItemBean = questionItemBean;
            this.statusBadgeBean = questionItemBean.getStatusBadge();
            channel = this.questionItemBean.getChannel();
            setTitle(this.questionItemBean.getTitle());
            setText(this.questionItemBean.getText());
            setTop(this.questionItemBean.isStickyTop());
        }
    }

    public QuestionItemBean getQuestionItemBean() {
        return questionItemBean;
    }

    public void setQuestionItemBean(QuestionItemBean questionItemBean) {
        // Only the bean is replaced; the badge, channel, title, summary and top flag copied in the
        // constructor keep their old values.
        this.questionItemBean = questionItemBean;
    }

    public Integer getQuestionCoverRes() {
        Integer res = R.drawable.icon_question_answered;
        String status = statusBadgeBean == null ? "" : statusBadgeBean.getStyle();
        // A missing or empty style keeps the answered icon, and any unlisted style also falls
        // through to it; accepted and solved both map to the solving icon.
        if (TextUtils.isEmpty(status)) {
            return res;
        }
        if ("styleAccepted".equals(status)) {
            res = R.drawable.icon_question_solving;
        } else if ("styleLocked".equals(status)) {
            res = R.drawable.icon_question_closed;
        } else if ("stylePending".equals(status)) {
            res = R.drawable.icon_question_to_be_answered;
        } else if ("styleSolved".equals(status)) {
            res = R.drawable.icon_question_solving;
        }

        return res;
    }


    public List<InfoTag> getInfoTag() {
        if (questionItemBean == null || EmptyHelper.isEmpty(questionItemBean.getTags()))
            return null;
        // Five tags give a subList view of the first three, and no tags give null rather than an
        // empty list.
        if (questionItemBean.getTags().size() > 3) {
            return questionItemBean.getTags().subList(0, 3);
        }
        return questionItemBean.getTags();
    }

    @Override
    public EndPoint getEndPoint() {
        // Ignores the inherited endPoint field and always takes the endpoint from the bean, or
        // null when there is no bean.
        return questionItemBean == null ? null : questionItemBean.getEndpoint();
    }
}
