/*
 * Gson fills this envelope. EduApiClient checks result and takes the error text from message, or
 * from data.errorModel when message is empty. Callers read the payload through
 * getDataBean().getDataModelBean().
 */
package com.syvibex.mproduct.ApiServer.common;

import com.google.gson.annotations.SerializedName;

/**
 * Edu envelope {"result":1,"message":"","data":{"dataModel":{...},"errorModel":{...}}}; result 1
 * means success. The type of dataModel is fixed by the subclass.
 */
public class EduApiResponse<T> implements SimpleApiResponseInterface {

    /**
     * A primitive int, so a reply without "result" reads as 0, and EduApiClient then treats it as
     * a failure.
     */
    @SerializedName("result")
    private int result;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private DataBean<T> dataBean;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean<T> getDataBean() {
        return dataBean;
    }

    /**
     * Nested "data" object. dataModelBean holds the typed payload and errorModel the error; either
     * one can be null.
     */
    public static class DataBean<T> {
        @SerializedName("dataModel")
        private T dataModelBean;

        @SerializedName("errorModel")
        private SimpleErrorModel errorModel;

        public T getDataModelBean() {
            return dataModelBean;
        }

        public SimpleErrorModel getErrorModel() {
            return errorModel;
        }
    }
}
