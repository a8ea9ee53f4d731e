/*
 * Header row for a question, pairing the question content bean with the channel it was posted in.
 * The constructor pulls the channel, its subscribe button bean and the status badge out of the
 * question bean once, and the getters read those captured references with empty or false
 * fallbacks. setFocus writes the subscribed flag into that shared button bean, so isFocus and
 * getSubscribeButtonResId reflect it on the next read.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

import com.syvibex.mproduct.Api.InfoStream.Channel;
import com.syvibex.mproduct.Api.InfoStream.ChannelSubscribeButtonBean;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.InfoStream.qa.QuestionStatusBadgeBean;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionChannelItem implements QuestionContentItemInterface {

    private String head;
    private String name;
    private String time;
    private boolean isFocus;
    private String title;

    private int answerResId = R.drawable.icon_question_answered;
    private int subscribeButtonResId = R.mipmap.icon_homepage_focus_buttton;

    protected EditQuestionApi.QuestionContentBean questionContentBean;
    protected Channel channel;
    protected ChannelSubscribeButtonBean channelSubscribeButtonBean;
    protected QuestionStatusBadgeBean statusBadgeBean;

    /**
     * Each nested lookup is guarded, so a null bean or channel leaves the later references null
     * rather than throwing.
     */
    public QuestionChannelItem(EditQuestionApi.QuestionContentBean questionContentBean) {
        this.questionContentBean = questionContentBean;

        if (questionContentBean != null) {
            channel = questionContentBean.getChannel();

            if (channel != null) {
                channelSubscribeButtonBean = channel.getChannelSubscribeButtonBean();
            }

            statusBadgeBean = questionContentBean.getStatusBadge();
        }
    }

    @Override
    public int getItemType() {
        return CHANNEL_TYPE;
    }

    public EditQuestionApi.QuestionContentBean getQuestionContentBean() {
        return questionContentBean;
    }

    public String getTitle() {
        return questionContentBean != null ? questionContentBean.getTitle() : "";
    }

    /**
     * Has no effect when the channel carried no subscribe button bean; in that case isFocus stays
     * false.
     */
    public void setFocus(boolean focus) {
        if (channelSubscribeButtonBean != null) {
            channelSubscribeButtonBean.setSubscribed(focus);
        }
    }

    public String getChannelId() {
        return channel != null ? channel.getId() : "";
    }

    public int getAnswerResId() {
        return getQuestionCoverRes();
    }

    /**
     * Maps the badge style string to a cover icon; an absent badge or any unmatched style falls
     * back to the answered icon, the same one used for styleAccepted.
     */
    private Integer getQuestionCoverRes() {
        Integer iRes;
        String style = statusBadgeBean == null ? "" : statusBadgeBean.getStyle();

        if ("styleAccepted".equals(style)) {
            iRes = R.drawable.icon_question_answered;
        } else if ("styleLocked".equals(style)) {
            iRes = R.drawable.icon_question_closed;
        } else if ("stylePending".equals(style)) {
            iRes = R.drawable.icon_question_to_be_answered;
        } else if ("styleSolved".equals(style)) {
            iRes = R.drawable.icon_question_solving;
        } else {
            iRes = R.drawable.icon_question_answered;
        }

        return iRes;

    }

    public String getHead() {
        return channel != null ? channel.getAvatar() : "";
    }

    public String getName() {
        return channel != null ? channel.getTitle() : "";
    }

    public String getTime() {
        return questionContentBean != null ? questionContentBean.getPublishedTime() : "";
    }

    public boolean isFocus() {
        return channelSubscribeButtonBean != null ? channelSubscribeButtonBean.getSubscribed() : false;
    }

    /**
     * Returns -1 as a no-button value when the bean reports the question as mine or there is no
     * channel; otherwise it returns the followed or follow icon according to isFocus.
     */
    public int getSubscribeButtonResId() {
        if (questionContentBean.getMine() || channel == null) {
            return -1;
        }

        if (isFocus()) {
            return R.mipmap.icon_homepage_is_focus_buttton;
        }

        return R.mipmap.icon_homepage_focus_buttton;
    }

    /**
     * A null bean yields a fresh empty list.
     */
    public List<InfoTag> getTags() {
        return questionContentBean != null ? questionContentBean.getTags() : new ArrayList<InfoTag>();
    }

}
