/*
 * Uploads a local image or video file to Aliyun OSS in two requests. First it asks the server for
 * temporary upload credentials through a lazily created OssKeysApi, sending the file name and
 * string file type. On success it posts the next step to the main looper, builds a file body whose
 * MIME type is picked by the int apiType, and sends a multipart form with credentials, policy,
 * object key and file to HEAD_OSS_URL through OkHttpController. Every failure path ends in the
 * same callback's onFailure. Code 456 is used when the credential reply is null or the apiType is
 * unknown.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpDataToOssApi {

    /**
     * These are the values for the int apiType argument, which selects the MIME type in
     * upFileDataRequest. Any other value fails with the file-type error.
     */
    public static final int VIDEO_FILE_TYPE = 1;
    public static final int IMAGE_FILE_TYPE = 0;

    /**
     * This is built on first use by getOssKeysApi and reused for later uploads through the same
     * instance.
     */
    private OssKeysApi ossKeysApi = null;

    /*
    * 上传图片 头像类型
    * */
    public void upFileToALiOssWithApi(String fileType, String fileName, String imgLocalPath,
                                      final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssResultBean> apiCallback){
        // This overload fixes apiType to IMAGE_FILE_TYPE, so the file is always sent as image/png.
        // The string fileType only goes to the key request.
        upFileToALiOssWithApi(IMAGE_FILE_TYPE,fileType,fileName, imgLocalPath,apiCallback);
    }

    /*
    * 上传文件 可以 图片 和 视频
    * */
    public void upFileToALiOssWithApi(int apiType,
                                      String fileType, final String fileName, final String fileUri,
                                      final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssResultBean> apiCallback){

        // Only fileName and the string fileType reach the key request. The int apiType is captured
        // for the upload step.
        OssKeysApi.OssKeysRequestBean imgRequestBean = new OssKeysApi.OssKeysRequestBean();
        imgRequestBean.setFileName(fileName);
        imgRequestBean.setFileType(fileType);
        getOssKeysApi().getOssKeys(imgRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<OssKeysApi.OssKeysResultBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // A failure of the key request goes to the caller unchanged, and no upload is
                // attempted.
                apiCallback.onFailure(errorBean);
            }

            @Override
            public void onSuccess(final OssKeysApi.OssKeysResultBean successData) {
                // A success with no body is turned into failure 456, so the later steps can read
                // the credentials without null checks.
                if(successData == null){
                    UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                    errorBean.setCode(456);
                    errorBean.setMessage("数据异常");
                    apiCallback.onFailure(errorBean);
                }else {
                    // The upload step runs later on the main thread's looper, after this callback
                    // has returned, not inside the callback itself.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            upFileDataRequest(apiType,fileName, fileUri, successData, apiCallback);
                        }
                    });
                }
            }
        });
    }

    //上传图片/视频文件到阿里oss
    private void upFileDataRequest(int fileType, String fileName, String fileUri,
                                   OssKeysApi.OssKeysResultBean successData,
                                   final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssResultBean> apiCallback){

        RequestBody fileToRequestBody = null;
        // For example, apiType 1 gives a video/mp4 body, while apiType 2 matches no case and
        // leaves the body null.
        switch (fileType){
            case IMAGE_FILE_TYPE:
                // The File is only wrapped here. A bad path is not detected at this point but only
                // when the body is written.
                fileToRequestBody = RequestBody.create(MediaType.parse("image/png"),new File(fileUri));
                break;
            case VIDEO_FILE_TYPE:
                fileToRequestBody = RequestBody.create(MediaType.parse("video/mp4"),new File(fileUri));
                break;
        }
        if(fileToRequestBody == null){
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setCode(456);
            errorBean.setMessage("文件类型异常");
            apiCallback.onFailure(errorBean);
        }else {
            upFileDataToALiOss(fileName,fileToRequestBody,successData,apiCallback);
        }
    }

    private void upFileDataToALiOss(String fileName,RequestBody fileToRequestBody,
                                    final OssKeysApi.OssKeysResultBean successData,
                                    final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssResultBean> apiCallback){

        Map<String,String> headerMap = new HashMap<>();
        // The login token is read from local preferences at send time, so it is the one current
        // when the upload starts.
        headerMap.put("Cookie","uwa_login_token="+ LocalSharePreference.getLoginToken());
        headerMap.put("x-oss-security-token",successData.getSecurityToken());
        headerMap.put("Content-Type","multipart/form-data");
        headerMap.put("Authorization",successData.getSignature());
        headerMap.put("Access-Control-Allow-Origin","*");


        // The same security token is sent under two field names, and "key" sets the object path
        // from fileKey. The file part stays last, because OSS form uploads ignore fields that come
        // after the file.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OssAccessKeyId",successData.getAccessKeyId())
                .addFormDataPart("OssAccessKeyIdSecret",successData.getAccessKeyIdSecret())
                .addFormDataPart("Signature",successData.getSignature())
                .addFormDataPart("x-oss-security-token",successData.getSecurityToken())
                .addFormDataPart("security-token",successData.getSecurityToken())
                .addFormDataPart("policy",successData.getPolicy())
                .addFormDataPart("key",successData.getFileKey())
                .addFormDataPart("file",fileName,fileToRequestBody)
                .build();

        OkHttpController.postFormToALiOssWithOkHttp(UwaApiNames.HEAD_OSS_URL,
                headerMap, requestBody, new OkHttpController.OkHttpResponseCallBack() {
                    @Override
                    public void okHttpFailure(OkHttpController.HttpErrorModelBean httpErrorModelBean) {
                        // The HTTP error model's code and message are copied into the common
                        // ErrorBean, so the caller handles both steps' failures the same way.
                        UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                        errorBean.setCode(httpErrorModelBean.getErrorModelCode());
                        errorBean.setMessage(httpErrorModelBean.getErrorModelMessage());
                        apiCallback.onFailure(errorBean);
                    }

                    @Override
                    public void okHttpResponse(String responseString) {
                        // The OSS reply body is not read. The reported URL is the one returned
                        // with the credentials in the first step.
                        UpDataToOssResultBean upDataToOssResultBean = new UpDataToOssResultBean();
                        upDataToOssResultBean.setFileUrl(successData.getUrl());
                        apiCallback.onSuccess(upDataToOssResultBean);
                    }
                });
    }

    /**
     * Each UpDataToOssApi instance creates and keeps its own OssKeysApi on the first call.
     */
    private OssKeysApi getOssKeysApi(){
        if(ossKeysApi == null){
            ossKeysApi = new OssKeysApi();
        }
        return ossKeysApi;
    }

    //-------------------------------
    //返回参数Bean;
    public static class UpDataToOssResultBean {

        /**
         * fileUrl is filled in code rather than parsed from a reply. The annotation only matters
         * if this bean is itself serialized with Gson.
         */
        @SerializedName("file_url")
        String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
