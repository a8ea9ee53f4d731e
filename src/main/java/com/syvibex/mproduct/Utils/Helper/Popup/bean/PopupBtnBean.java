/*
 * Holds one popup button as read by Gson: its label, an in-app EndPoint and an external web URL.
 * The JSON key "endpoint" maps to the endPoint field. TextInfoTypePopup reads only the label and
 * the EndPoint.
 */
package com.syvibex.mproduct.Utils.Helper.Popup.bean;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;

public class PopupBtnBean {
    /**
     * 按钮名称
     */
    @SerializedName("btnText")
    private String btnText;
    /**
     * 跳转的页面（客户端内部）
     * `null`说明不跳页面
     */
    @SerializedName("endpoint")
    private EndPoint endPoint;
    /**
     * 外部网页跳转（包含http/https）
     * `null`说明不跳页面
     */
    @SerializedName("webUrl")
    private String webUrl;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
