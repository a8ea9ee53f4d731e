/*
 * Holds one reply of the recruitment api: a status string, the data payload kept as JSON text for
 * a later typed decode, and an error object whose code and message describe a failed call.
 */
package com.syvibex.mproduct.Base.BaseApi.recruitment;

/**
 * 招聘线接口返回的数据: {"status":"success","data":...} 或 {"status":"failed","error":{"code":..,"message":..}}
 * Filled by JsonUtil.decodeOkHttpUwaRecruitment; data keeps the raw JSON text of "data".
 */
public class UwaRecruitmentDataBean {
    private String status;
    /**
     * A String rather than a typed object, so the same bean serves every endpoint; each caller
     * decodes it into its own class.
     */
    private String data;
    private ErrorBean error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * 接口报错信息, mapped by Gson from the "error" object.
     */
    public static class ErrorBean {
        /**
         * Integer rather than int, so an error object without a code keeps null here instead of 0.
         */
        private Integer code;
        private String message;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
