/*
 * Serializable carrier for one share request, passed to the activity as an intent extra. The
 * caller fills in the data type and id. The presenter then writes the preview link, file link,
 * file name, display name and MIME type from the server reply. The header map is handed unchanged
 * to the download.
 */
package com.syvibex.mproduct.Share;

import java.io.Serializable;
import java.util.Map;

public class ShareInfoDataModel implements Serializable {

    /**
     * 分享数据类型
     */
    private String shareDataType;

    /**
     * 分享数据ID
     */
    private String shareDataId;

    /**
     * 分享名称
     */
    private String shareInfoName;

    /**
     * 分享预览图链接
     */
    private String sharePreviewUrl;

    /**
     * 分享的数据的MIMEType
     */
    private String shareInfoType = "null";

    /**
     * 需要分享的文件链接
     */
    private String shareFileUrl;

    /**
     * 下载文件的名称
     */
    private String shareFileName;

    /**
     * 指定下载文件的请求头
     */
    private Map<String,String> headerMap;


    public String getShareInfoName() {
        return shareInfoName;
    }

    public void setShareInfoName(String shareInfoName) {
        this.shareInfoName = shareInfoName;
    }

    public String getShareDataType() {
        return shareDataType;
    }

    public void setShareDataType(String shareDataType) {
        this.shareDataType = shareDataType;
    }

    public String getSharePreviewUrl() {
        return sharePreviewUrl;
    }

    public void setSharePreviewUrl(String sharePreviewUrl) {
        this.sharePreviewUrl = sharePreviewUrl;
    }

    public String getShareInfoType() {
        return shareInfoType;
    }

    public void setShareInfoType(String shareInfoType) {
        this.shareInfoType = shareInfoType;
    }

    public String getShareFileUrl() {
        return shareFileUrl;
    }

    public void setShareFileUrl(String shareFileUrl) {
        this.shareFileUrl = shareFileUrl;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    /**
     * The map must be of a Serializable type, or putting the model into an intent extra fails when
     * it is serialized.
     */
    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    public String getShareFileName() {
        return shareFileName;
    }

    public void setShareFileName(String shareFileName) {
        this.shareFileName = shareFileName;
    }

    public String getShareDataId() {
        return shareDataId;
    }

    public void setShareDataId(String shareDataId) {
        this.shareDataId = shareDataId;
    }
}
