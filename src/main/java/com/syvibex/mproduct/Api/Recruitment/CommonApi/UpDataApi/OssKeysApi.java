/*
 * Sends a file's name and type as GET query parameters and gets back, in OssKeysResultBean, the
 * values needed to upload that one file. Callers set both request fields, getOssKeys reads them
 * through getParams, and the result's getters hand back each returned string unchanged.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

/**
 * Gets the signed upload form fields and the final URL for one file to upload.
 */
public class OssKeysApi extends BaseUwaRecruitmentApi {
    public void getOssKeys(OssKeysRequestBean requestBean, UwaRecruitmentApiCallback<OssKeysResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.OSS_KEYS, requestBean.getParams(), OssKeysResultBean.class, callback);
    }

    public static class OssKeysRequestBean {
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("fileType")
        private String fileType;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        /**
         * Both keys are put on every call, and an unset field maps to null. For example, calling
         * only setFileName yields fileType mapped to null.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("fileName", fileName);
            params.put("fileType", fileType);
            return params;
        }
    }

    /**
     * Every field is a String taken directly from the response with no checks here, and each is
     * null when its key is missing.
     */
    public static class OssKeysResultBean {
        @SerializedName("accessKeyId")
        private String accessKeyId;
        @SerializedName("accessKeyIdSecret")
        private String accessKeyIdSecret;
        @SerializedName("fileKey")
        private String fileKey;
        @SerializedName("policy")
        private String policy;
        @SerializedName("securityToken")
        private String securityToken;
        @SerializedName("signature")
        private String signature;
        @SerializedName("url")
        private String url;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeyIdSecret() {
            return accessKeyIdSecret;
        }

        public String getFileKey() {
            return fileKey;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getSignature() {
            return signature;
        }

        public String getUrl() {
            return url;
        }
    }
}
