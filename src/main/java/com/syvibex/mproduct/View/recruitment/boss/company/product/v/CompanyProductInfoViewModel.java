/*
 * Holds the editable fields of one company product as strings that default to "", plus a modified
 * flag. The media type is derived rather than set. setImageUrl and setVideoUrl store their URL and
 * switch type to "img" or "video", and getProductUrl returns the URL that matches the current
 * type. Setters that accept a value also set isModify, and nothing in this class clears it.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product.v;

import android.text.TextUtils;

public class CompanyProductInfoViewModel {

    private String imageUrl = "";
    private String videoUrl = "";

    private String type = "";
    private String onlineTime = "";
    private String logoUrl = "";
    private String productName = "";
    private String productId = "";

    /**
     * Becomes true on the first accepted change through setProductName, setImageUrl, setVideoUrl,
     * setOnlineTime or setLogoUrl; setProductId leaves it alone.
     */
    private boolean isModify = false;

    public CompanyProductInfoViewModel() {
    }

    public boolean isModify() {
        return isModify;
    }

    private void setModify() {
        isModify = true;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Empty or null ids are ignored, so the id stays "" or keeps its earlier value.
     */
    public void setProductId(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Unlike the other setters, this one accepts any value, including empty or null, and always
     * marks the model modified.
     */
    public void setProductName(String productName) {
        this.productName = productName;
        setModify();
    }

    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        this.imageUrl = imageUrl;
        type = "img";
        setModify();
    }

    /**
     * Choosing a video after an image switches type to "video" but keeps the old imageUrl, so
     * getProductUrl then returns the video URL.
     */
    public void setVideoUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        this.videoUrl = videoUrl;
        type = "video";
        setModify();
    }

    /**
     * Returns "" when neither URL has been accepted, because type is still "".
     */
    public String getProductUrl() {
        if (type.equals("img")) {
            return getImageUrl();
        } else if (type.equals("video")) {
            return getVideoUrl();
        } else {
            return "";
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        if (TextUtils.isEmpty(onlineTime)) {
            return;
        }
        this.onlineTime = onlineTime;
        setModify();
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        if (TextUtils.isEmpty(logoUrl)) {
            return;
        }
        this.logoUrl = logoUrl;
        setModify();
    }

    public String getType() {
        return type;
    }
}
