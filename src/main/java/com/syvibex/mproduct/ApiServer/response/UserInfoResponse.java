/*
 * User info response carrying an optional admin flag; it is also its own payload type.
 */
package com.syvibex.mproduct.ApiServer.response;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.ApiServer.common.DataApiResponse;

public class UserInfoResponse extends DataApiResponse<UserInfoResponse> {

    @SerializedName("isAdmin")
    private Boolean isAdmin;//是否为管理员

    public boolean getAdmin() {
        // A missing isAdmin leaves the field null, which reads as false here.
        return isAdmin == null ? false : isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

}
