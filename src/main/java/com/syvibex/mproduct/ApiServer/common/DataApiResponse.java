package com.syvibex.mproduct.ApiServer.common;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope {"status":"success","data":{...}} or {"status":"failed","error":{"code","message"}};
 * the type of data is fixed by the subclass.
 */
public class DataApiResponse<T> implements SimpleApiResponseInterface {

    /**
     * Null when the key is absent, which DataApiClient treats as success.
     */
    @SerializedName("status")
    private String status;

    /**
     * The concrete type of T comes from the subclass's type argument, which Gson resolves when
     * parsing into that subclass.
     */
    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private SimpleErrorModel error;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public SimpleErrorModel getError() {
        return error;
    }
}
