/*
 * Carries the reply of both SignInApi calls: whether signing in is allowed or done, a result code
 * and message, monthly totals, and two lists of BonusBean entries. Every field is a boxed type
 * with no initializer, so any key the reply omits stays null. In that case, unboxing getCanCheck
 * or getChecked straight into a boolean throws NullPointerException. UserStatusBean, by contrast,
 * defaults its flags to false.
 */
package com.syvibex.mproduct.Api.User.sigin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInInfoBean {

    /**
     * bonus and rewardBonus share the BonusBean element type but come from separate keys, and
     * either list may be null rather than empty when absent.
     */
    @SerializedName("bonus")
    private List<BonusBean> bonus;
    @SerializedName("canCheck")
    private Boolean canCheck;
    /**
     * The bean gives no meaning to particular checkCode values; it only stores what the reply
     * sent, alongside the textual checkMessage.
     */
    @SerializedName("checkCode")
    private Integer checkCode;
    /**
     * The monthly count and monthly points are stored separately from the single rewardPoints
     * value; nothing here derives one from the other.
     */
    @SerializedName("checkCountMonthly")
    private Integer checkCountMonthly;
    @SerializedName("checkMessage")
    private String checkMessage;
    @SerializedName("checked")
    private Boolean checked;
    @SerializedName("rewardBonus")
    private List<BonusBean> rewardBonus;
    /**
     * rewardPoints is an Integer here, whereas BonusBean holds its rewardPoints as a String, so
     * the two cannot be added without converting one.
     */
    @SerializedName("rewardPoints")
    private Integer rewardPoints;
    @SerializedName("rewardPointsMonthly")
    private Integer rewardPointsMonthly;

    public List<BonusBean> getRewardBonus() {
        return rewardBonus;
    }

    public void setRewardBonus(List<BonusBean> rewardBonus) {
        this.rewardBonus = rewardBonus;
    }

    /**
     *
     * @return
     *     The checkCode
     */
    public Integer getCheckCode() {
        return checkCode;
    }

    /**
     *
     * @param checkCode
     *     The checkCode
     */
    public void setCheckCode(Integer checkCode) {
        this.checkCode = checkCode;
    }

    /**
     *
     * @return
     *     The checkMessage
     */
    public String getCheckMessage() {
        return checkMessage;
    }

    /**
     *
     * @param checkMessage
     *     The checkMessage
     */
    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }

    /**
     *
     * @return
     *     The rewardPointsMonthly
     */
    public Integer getRewardPointsMonthly() {
        return rewardPointsMonthly;
    }

    /**
     *
     * @param rewardPointsMonthly
     *     The rewardPointsMonthly
     */
    public void setRewardPointsMonthly(Integer rewardPointsMonthly) {
        this.rewardPointsMonthly = rewardPointsMonthly;
    }

    /**
     *
     * @return
     *     The checkCountMonthly
     */
    public Integer getCheckCountMonthly() {
        return checkCountMonthly;
    }

    /**
     *
     * @param checkCountMonthly
     *     The checkCountMonthly
     */
    public void setCheckCountMonthly(Integer checkCountMonthly) {
        this.checkCountMonthly = checkCountMonthly;
    }

    /**
     *
     * @return
     *     The canCheck
     */
    public Boolean getCanCheck() {
        return canCheck;
    }

    /**
     *
     * @param canCheck
     *     The canCheck
     */
    public void setCanCheck(Boolean canCheck) {
        this.canCheck = canCheck;
    }

    /**
     *
     * @return
     *     The checked
     */
    public Boolean getChecked() {
        return checked;
    }

    /**
     *
     * @param checked
     *     The checked
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     *
     * @return
     *     The rewardPoints
     */
    public Integer getRewardPoints() {
        return rewardPoints;
    }

    /**
     *
     * @param rewardPoints
     *     The rewardPoints
     */
    public void setRewardPoints(Integer rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    /**
     *
     * @return
     *     The bonus
     */
    public List<BonusBean> getBonus() {
        return bonus;
    }

    /**
     *
     * @param bonus
     *     The bonus
     */
    public void setBonus(List<BonusBean> bonus) {
        this.bonus = bonus;
    }
}
