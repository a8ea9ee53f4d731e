/*
 * Holds one activity popup as Gson parses it from JSON (title, ids, limit rules, image, endpoint
 * and a type string) and classifies it for popup code through PopupBeanTypeInterface.
 * getPopupBeanType holds the only logic; every other method is plain field access.
 */
package com.syvibex.mproduct.Api.Common.activity_popup;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupBeanTypeInterface;

public class ActivityPopupInfoBean implements PopupBeanTypeInterface {

    @SerializedName("title")
    private String title;
    @SerializedName("popupId")
    private String popupId;
    @SerializedName("userId")
    private String userId;
    /**
     * Filled from the JSON key limited; Gson leaves it null when that key is absent.
     */
    @SerializedName("limited")
    private LimitBean limitBean;
    @SerializedName("type")
    private String type;
    @SerializedName("image")
    private ImageInfoBean imageInfoBean;
    @SerializedName("endpoint")
    private EndPoint endPoint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LimitBean getLimitBean() {
        return limitBean;
    }

    public void setLimitBean(LimitBean limitBean) {
        this.limitBean = limitBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ImageInfoBean getImageInfoBean() {
        return imageInfoBean;
    }

    public void setImageInfoBean(ImageInfoBean imageInfoBean) {
        this.imageInfoBean = imageInfoBean;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public PopupBeanType getPopupBeanType() {
        // The literal is compared against getType(), so a null type causes no exception:
        // "imagePopup" gives ACTIVITY_IMAGE, "windowFloat" gives ACTIVITY_FLOAT, and null,
        // "ImagePopup" or any other value falls through to NONE because the match is exact and
        // case-sensitive.
        if ("imagePopup".equals(getType())) {
            return PopupBeanType.ACTIVITY_IMAGE;
        } else if ("windowFloat".equals(getType())) {
            return PopupBeanType.ACTIVITY_FLOAT;
        }
        return PopupBeanType.NONE;
    }
}
