/*
 * Requests share details for a post or a resume. The caller fills a ShareInfoRequestBean,
 * getShareInfo turns it into query parameters and issues a GET, and the response is parsed into a
 * ShareInfoResultBean carrying the share name, file name, preview and file URLs, share type and
 * file type. The request bean decides which keys reach the server, since its getParams drops blank
 * fields.
 */
package com.syvibex.mproduct.Api.Common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseGetInfoBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class ShareInfoApi extends BaseUwaRecruitmentApi {
    /**
     * Share type strings for post and resume sharing; nothing in this file checks shareType
     * against them, so getParams sends whatever non-empty string was set.
     */
    public static final String sharePostType = "post";
    public static final String shareResumeType = "resume";

    public void getShareInfo(ShareInfoRequestBean request, UwaRecruitmentApiCallback<ShareInfoResultBean> callBack) {
        // request must not be null, because its getParams is called directly here.
        requestDataWithHttpGet(UwaApiNames.SHARE_FILE_INFO, request.getParams(), ShareInfoResultBean.class, callBack);
    }


    public static class ShareInfoResultBean {

        @SerializedName("shareName")
        private String shareName;
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("previewUrl")
        private String previewUrl;
        @SerializedName("fileUrl")
        private String fileUrl;
        @SerializedName("shareType")
        private String shareType;
        /**
         * Boxed, so a response without fileType leaves it null instead of 0; unboxing it into an
         * int without a check would throw.
         */
        @SerializedName("fileType")
        private Integer fileType;


        public String getShareName() {
            return shareName;
        }

        public void setShareName(String shareName) {
            this.shareName = shareName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public Integer getFileType() {
            return fileType;
        }

        public void setFileType(Integer fileType) {
            this.fileType = fileType;
        }
    }

    public static class ShareInfoRequestBean extends AbstractBaseGetInfoBean {
        @SerializedName("postId")
        private String postId;
        @SerializedName("resumeId")
        private String resumeId;

        @SerializedName("shareType")
        private String shareType;


        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }


        /**
         * Overrides the base bean's parameter builder and builds a new map on each call, so
         * changes to the returned map do not affect the bean.
         */
        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> infoHashMap = new HashMap<>();
            // Each field is added only when TextUtils.isEmpty is false, so null and empty strings
            // are both left out; for example postId "p1", resumeId null and shareType "post" give
            // the map {postId=p1, shareType=post} with no resumeId key.
            if (!TextUtils.isEmpty(getPostId())) {
                infoHashMap.put("postId", getPostId());
            }
            if (!TextUtils.isEmpty(getResumeId())) {
                infoHashMap.put("resumeId", getResumeId());
            }
            if (!TextUtils.isEmpty(getShareType())) {
                infoHashMap.put("shareType", getShareType());
            }
            return infoHashMap;
        }
    }
}
