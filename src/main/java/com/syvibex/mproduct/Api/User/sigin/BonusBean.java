/*
 * Holds one entry of a sign-in reward list, mapped by Gson from checkCount and rewardPoints;
 * SignInInfoBean keeps lists of these. checkCount is a boxed Integer and stays null when the key
 * is missing. rewardPoints is a String here, although SignInInfoBean types its own rewardPoints as
 * Integer.
 */
package com.syvibex.mproduct.Api.User.sigin;

import com.google.gson.annotations.SerializedName;

public class BonusBean {

    @SerializedName("checkCount")
    private Integer checkCount;
    @SerializedName("rewardPoints")
    private String rewardPoints;

    /**
     *
     * @return
     *     The checkCount
     */
    public Integer getCheckCount() {
        return checkCount;
    }

    /**
     *
     * @param checkCount
     *     The checkCount
     */
    public void setCheckCount(Integer checkCount) {
        this.checkCount = checkCount;
    }

    /**
     *
     * @return
     *     The rewardPoints
     */
    public String getRewardPoints() {
        return rewardPoints;
    }

    /**
     *
     * @param rewardPoints
     *     The rewardPoints
     */
    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }
}
