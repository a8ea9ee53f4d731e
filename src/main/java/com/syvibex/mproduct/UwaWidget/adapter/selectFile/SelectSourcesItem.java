/*
 * Holds one selected media source: the picker's LocalMedia, two URL strings, and a type string
 * that defaults to "img".
 */
package com.syvibex.mproduct.UwaWidget.adapter.selectFile;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class SelectSourcesItem {

    private LocalMedia localMedia;

    private String sourceUrl = "";

    private String sourceFileUrl = "";

    private String sourceType = "img";

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    /**
     * Private, so it is reachable only through the fallback in getSourceUrl.
     */
    private String getSourceFileUrl() {
        return sourceFileUrl;
    }

    public void setSourceFileUrl(String sourceFileUrl) {
        this.sourceFileUrl = sourceFileUrl;
    }

    public String getSourceUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an item that only had setSourceFileUrl
        // called reports that file URL; when both URLs are empty, the empty file URL is returned.
        if(TextUtils.isEmpty(sourceUrl)){
            return getSourceFileUrl();
        }
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

}
