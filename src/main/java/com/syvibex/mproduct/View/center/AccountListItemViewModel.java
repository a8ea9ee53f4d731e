/*
 * Holds the display state of one entry in an account list: an icon resource id and label fixed at
 * construction, plus a red-dot flag, an update count and a linked learning object that callers
 * change through setters. A click on the entry is forwarded unchanged to the listener supplied at
 * construction, so the list never needs to know what the entry does.
 */
package com.syvibex.mproduct.View.center;

import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;

public class AccountListItemViewModel {

    /**
     * Receives the click for one entry; each view model carries its own implementation, so entries
     * in one list can act differently.
     */
    public interface AccountListItemModel{
        void itemClick();
    }

    private final AccountListItemModel userAccountListItemModel;

    private int imageTipSrcId;
    private String tipText;
    private int imageDetailsSrcId;

    /**
     * 消息通知的小红点
     */
    private boolean showRedPointTip = false;
    /**
     * 展示的更新数量
     */
    private Integer infoTipCount = 0;
    /**
     * 对应的学习对象
     */
    private RecruitmentUserInfoApi.LearningObjectBean learningObjectBean = null;

    public AccountListItemViewModel(int imageTipSrcId, String tipText, AccountListItemModel userAccountListItemModel) {
        this.imageTipSrcId = imageTipSrcId;
        this.tipText = tipText;
        this.userAccountListItemModel = userAccountListItemModel;
    }

    public void itemClick(){
        userAccountListItemModel.itemClick();
    }

    public int getImageTipSrcId() {
        return imageTipSrcId;
    }

    public String getTipText() {
        return tipText;
    }

    public int getImageDetailsSrcId() {
        return imageDetailsSrcId;
    }

    public Integer getInfoTipCount() {
        return infoTipCount;
    }

    public void setInfoTipCount(Integer infoTipCount) {
        this.infoTipCount = infoTipCount;
    }

    public RecruitmentUserInfoApi.LearningObjectBean getLearningObjectBean() {
        return learningObjectBean;
    }

    public void setLearningObjectBean(RecruitmentUserInfoApi.LearningObjectBean learningObjectBean) {
        this.learningObjectBean = learningObjectBean;
    }

    public boolean isShowRedPointTip() {
        return showRedPointTip;
    }

    public void setShowRedPointTip(boolean showRedPointTip) {
        this.showRedPointTip = showRedPointTip;
    }
}
