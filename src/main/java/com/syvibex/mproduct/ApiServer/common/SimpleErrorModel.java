package com.syvibex.mproduct.ApiServer.common;

import com.google.gson.annotations.SerializedName;

/**
 * Error handed to ApiCallBack.onFail; only the message is shown. Also read from the error objects
 * of the response envelopes ({"message": ...} or {"errorMessage": ...}).
 */
public class SimpleErrorModel {

    /**
     * Gson accepts either "message" or "errorMessage" for this field. When writing JSON it uses
     * "message".
     */
    @SerializedName(value = "message", alternate = {"errorMessage"})
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
