/*
 * Carries a decoded education response: a numeric result code, its message, an optional error
 * object, and the data payload kept as an unparsed JSON string that checkUwaResultBean later
 * parses into the caller's type.
 */
package com.syvibex.mproduct.Base.BaseApi.edu;

/**
 * 接口返回的数据
 */
public class UwaEduResultDataBean {
    // 接口返回的结果码
    private int result;
    // 接口返回的结果信息
    private String resultMessage;
    // 接口 报错时 返回错误信息
    private UwaEduErrorModelBean errorModel;
    // 接口返回的数据 dataModel
    private String dataModelJson;

    /**
     * The dataModel argument is the raw JSON string of the payload, not a parsed object.
     */
    public UwaEduResultDataBean(int result, String resultMessage, UwaEduErrorModelBean errorModel, String dataModel) {
        this.result = result;
        this.resultMessage = resultMessage;
        this.errorModel = errorModel;
        this.dataModelJson = dataModel;
    }

    public int getResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public UwaEduErrorModelBean getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(UwaEduErrorModelBean errorModel) {
        this.errorModel = errorModel;
    }

    public String getDataModelJson() {
        return dataModelJson;
    }

}
