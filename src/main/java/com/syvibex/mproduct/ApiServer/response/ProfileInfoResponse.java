package com.syvibex.mproduct.ApiServer.response;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.ApiServer.common.DataApiResponse;

/**
 * Profile reply; as in UserInfoResponse the data field has this same type, so the user id is read
 * from the nested data object.
 */
public class ProfileInfoResponse extends DataApiResponse<ProfileInfoResponse> {

    /**
     * In the usual envelope this outer field stays null; read getData().getUserId().
     */
    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
