/*
 * Holds an error code and message, used for server-reported errors, locally built failures such as
 * 444 and 555, and converted HTTP errors.
 */
package com.syvibex.mproduct.Base.BaseApi.edu;

/**
 * 错误 对象
 */
public class UwaEduErrorModelBean {
    private Integer errorModelCode;
    private String errorModelMessage;

    public Integer getErrorModelCode() {
        return errorModelCode;
    }

    public String getErrorModelMessage() {
        return errorModelMessage;
    }

    public void setErrorModelCode(Integer errorModelCode) {
        this.errorModelCode = errorModelCode;
    }

    public void setErrorModelMessage(String errorModelMessage) {
        this.errorModelMessage = errorModelMessage;
    }
}
