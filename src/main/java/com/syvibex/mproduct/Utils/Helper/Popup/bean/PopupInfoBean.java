/*
 * Holds the data for one popup as read by Gson: a type code, title, image, subtitle, body text and
 * two optional buttons. TextInfoTypePopup uses the title, content and both buttons.
 * getPopupBeanType maps the popupType string onto the PopupBeanType enum by comparing it with the
 * BADGE_TYPE and TEXT_TYPE constants.
 */
package com.syvibex.mproduct.Utils.Helper.Popup.bean;

import com.google.gson.annotations.SerializedName;

public class PopupInfoBean implements PopupBeanTypeInterface {
    /**
     * 列表的类型：0图片(badge), 1非图片（平铺展示）
     */
    @SerializedName("popupType")
    private String popupType;
    /**
     * （可选）弹框标题
     */
    @SerializedName("popupTitle")
    private String popupTitle;
    /**
     * 弹窗封面
     */
    @SerializedName("popupImage")
    private String popupImage;
    /**
     * 副标题
     */
    @SerializedName("popupSubTitle")
    private String popupSubTitle;
    /**
     * 正文内容
     */
    @SerializedName("popupContent")
    private String popupContent;
    /**
     * 左侧按钮
     */
    @SerializedName("popupLeftBtn")
    private PopupBtnBean popupLeftBtn;
    /**
     * 右侧按钮
     */
    @SerializedName("popupRightBtn")
    private PopupBtnBean popupRightBtn;


    /**
     * 列表的类型：0是badge图片, 1是平铺类型的(暂时叫做文本类型)
     */
    public final static String BADGE_TYPE = "0";
    public final static String TEXT_TYPE = "1";

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public String getPopupSubTitle() {
        return popupSubTitle;
    }

    public void setPopupSubTitle(String popupSubTitle) {
        this.popupSubTitle = popupSubTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public PopupBtnBean getPopupLeftBtn() {
        return popupLeftBtn;
    }

    public void setPopupLeftBtn(PopupBtnBean popupLeftBtn) {
        this.popupLeftBtn = popupLeftBtn;
    }

    public PopupBtnBean getPopupRightBtn() {
        return popupRightBtn;
    }

    public void setPopupRightBtn(PopupBtnBean popupRightBtn) {
        this.popupRightBtn = popupRightBtn;
    }

    @Override
    public PopupBeanType getPopupBeanType() {
        // The constant is on the left of equals, so a null popupType falls through to NONE without
        // throwing. "0" and "1" both yield BADGE_IMAGE, and any other value, such as "2" or an
        // empty string, yields NONE.
        if (BADGE_TYPE.equals(getPopupType())){
            return PopupBeanType.BADGE_IMAGE;
        }else if (TEXT_TYPE.equals(getPopupType())){
            return PopupBeanType.BADGE_IMAGE;
        }
        return PopupBeanType.NONE;
    }
}
