/*
 * Holds three status flags read from the reply of UserStatusApi. Unlike in SignInInfoBean, each
 * flag starts at false, so a bean built by its no-argument constructor answers false rather than
 * null until a reply or setter changes it. The setters still accept null, so callers unboxing a
 * getter should not assume a non-null value.
 */
package com.syvibex.mproduct.Api.User.status;

import com.google.gson.annotations.SerializedName;

public class UserStatusBean {

    @SerializedName("canCheck")
    private Boolean canCheck = false;
    @SerializedName("checked")
    private Boolean checked = false;
    @SerializedName("needGuider")
    private Boolean needGuider = false;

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
     *     The needGuider
     */
    public Boolean getNeedGuider() {
        return needGuider;
    }

    /**
     *
     * @param needGuider
     *     The needGuider
     */
    public void setNeedGuider(Boolean needGuider) {
        this.needGuider = needGuider;
    }
}
