/*
 * Gson-mapped data for a dialog: type, title, message, button title and an extra message, each
 * under its own dialog-prefixed JSON key.
 */
package com.syvibex.mproduct.Base.BaseApi;

import com.google.gson.annotations.SerializedName;

public class PopupDataBean {

    public static final String beanKey = "pointDialog";

    /**
     * Holds whatever string the JSON carries. Gson does not check it against the PopupType codes.
     */
    @SerializedName("dialogType")
    private String type;

    @SerializedName("dialogTitle")
    private String title;

    @SerializedName("dialogMsg")
    private String msg;

    @SerializedName("dialogButtonTitle")
    private String buttonTitle;

    @SerializedName("dialogMsgExt")
    private String msgExt;

    /**
     * Codes are kept as strings because the bean's type field is a raw string. Checking a popup
     * therefore means comparing that field with a value's getType(), for example "1" for
     * TIP_NORMAL.
     */
    public enum PopupType {
        // 用户点到积分和挖到钻石弹窗
        CREDITS_GET("0"),
        // 弹窗提示
        TIP_NORMAL("1"),
        // 积分兑换
        CREDITS_EXCHANGE("2");

        String type;

        PopupType(String type) {
           this.type = type;
        }

        public String getType() {
            return type;
        }
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

    public String getMsgExt() {
        return msgExt;
    }
}
