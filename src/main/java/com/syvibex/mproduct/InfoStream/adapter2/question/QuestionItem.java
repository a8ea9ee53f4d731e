/*
 * Builds the display model for a question card from a QuestionItemBean, choosing a home-page or
 * non-home-page form when it is constructed. On the home page the avatar is hidden, the header
 * text is only the answer count, the card time comes from publishTime, and a pending approval
 * status marks the item as under audit. Elsewhere the header shows the user name with the count,
 * and the time comes from updateTime. QuestionProvider reads getTime, isHeadGone, isAudit and
 * getHighLightHeadExtText when it binds a row.
 */
package com.syvibex.mproduct.InfoStream.adapter2.question;

import com.syvibex.mproduct.Api.InfoStream.qa.QuestionItemBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractQuestionAnswerItem;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.EmptyHelper;

public class QuestionItem extends AbstractQuestionAnswerItem {

    /**
     * True only for home-page items; QuestionProvider hides the avatar view when it is set.
     */
    private boolean headGone = false;
    private String updateTime;
    private boolean isHomePage = false;
    private boolean isAudit = false;
    /**
     * Lazily filled cache of the highlighted header text, built on first request from
     * getHeadExtInfo.
     */
    private CharSequence highLightHeadExtText;

    public QuestionItem(QuestionItemBean infoStreamBean, boolean isHomePage) {
        super(infoStreamBean);
        int answerCount = getAnswerCount();
        if (isHomePage) {
            headGone = true;
            // For example, 3 answers gives "3回答", with no user name.
            setHeadExtInfo(answerCount + "回答");
            this.isHomePage = true;
            this.setPublishTime(infoStreamBean != null ? infoStreamBean.getPublishTime() : "");
            // A null bean, or any status other than "pending", leaves the item not under audit.
            isAudit = infoStreamBean != null && "pending".equals(infoStreamBean.getApproveStatus());
        } else {
            headGone = false;
            // With zero answers only the name shows; user "Ann" with 2 answers gives "Ann · 2回答".
            if (answerCount < 1) {
                setHeadExtInfo(getUserName());
            } else {
                setHeadExtInfo(getUserName() + " · " + answerCount + "回答");
            }
            this.isHomePage = false;
            this.setUpdateTime(infoStreamBean != null ? infoStreamBean.getUpdateTime() : "");
        }
    }

    public CharSequence getHighLightHeadExtText() {
        // The text is rebuilt whenever the cache is null or empty, so an empty highlight result is
        // recomputed on every call.
        if (EmptyHelper.isEmpty(highLightHeadExtText)) {
            highLightHeadExtText = getHighLightText(getHeadExtInfo());
        }
        return highLightHeadExtText;
    }

    /**
     * 首页卡片显示的时间，使用publishTime
     */
    @Override
    public void setPublishTime(String time) {
        // The field stores the formatted card time, not the raw string.
        this.publishTime = DataInfoTransitionUtil.getQuestionCardTime(time);
    }

    @Override
    public Integer getInfoStreamType() {
        // Same value that QuestionProvider returns from getItemViewType.
        return 10;
    }

    public boolean isHeadGone() {
        return headGone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 非首页卡片显示的时间，使用updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = DataInfoTransitionUtil.getQuestionCardTime(updateTime);
    }

    /**
     * Home-page cards use the formatted publishTime; all others use the formatted updateTime.
     */
    public String getTime() {
        return isHomePage ? this.getPublishTime() : getUpdateTime();
    }

    public boolean isAudit() {
        return isAudit;
    }

}
