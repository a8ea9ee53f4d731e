/*
 * Holds the share sheet's state and does its network, file and share work. initPresenterData reads
 * the model from the intent, and getShareInfoData sends a post or resume request and copies the
 * reply into that same model. download fetches the file once and caches it in downloadFile.
 * startShare turns the cached file into a Uri and passes it to ShareFileUtil, aimed at one app's
 * activity. Each step reads what the step before it stored, so calls must come in that order.
 */
package com.syvibex.mproduct.Share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.syvibex.mproduct.Api.Common.ShareInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Model.remote.DownloadUtil;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Share.ShareFile.ShareFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareInfoPresenter extends BasePresenter2<ShareInfoActivity> {

    private ShareInfoApi shareInfoApi = new ShareInfoApi();

    private ShareInfoDataModel infoDataModel = null;

    /**
     * The download directory is read once, when the presenter is created.
     */
    private String resourcePath = DownloadUtil.getDownloadPath();

    /**
     * Set only by a successful download. Later download calls return it without a network request,
     * and startShare requires it.
     */
    private File downloadFile = null;

    private String previewUrl;


    public ShareInfoDataModel getInfoDataModel() {
        return infoDataModel;
    }

    public String getPreviewUrl() {
        // The link is cached on the first non-empty read and only refilled while empty. A link
        // read before the server reply therefore stays the one returned after it.
        if(TextUtils.isEmpty(previewUrl)){
            if(infoDataModel != null){
                this.previewUrl = infoDataModel.getSharePreviewUrl();
            }
        }
        return previewUrl;
    }

    public String getShareInfoType(){
        // A missing model and an empty type both map to the literal "null", so callers can switch
        // on the result without a null check.
        if(infoDataModel == null || TextUtils.isEmpty(infoDataModel.getShareInfoType())){
            return "null";
        }else{
           return infoDataModel.getShareInfoType();
        }
    }


    public void initPresenterData(Intent intent){
        if(intent != null){
            infoDataModel = (ShareInfoDataModel) intent.getSerializableExtra("ShareInfoDataModel");
        }
    }



    public void getShareInfoData(BaseRecruitmentModel.BaseModelCallback<ShareInfoDataModel> modCallback){

        // With no model, data type or id there is nothing to request, and the callback is not
        // invoked.
        if(infoDataModel == null ||
                TextUtils.isEmpty(infoDataModel.getShareDataType()) ||
                TextUtils.isEmpty(infoDataModel.getShareDataId())){

            return;
        }

        ShareInfoApi.ShareInfoRequestBean infoRequestBean =
                getShareInfoRequestBean(infoDataModel.getShareDataType(),infoDataModel.getShareDataId());

        if(infoRequestBean != null){
            shareInfoApi.getShareInfo(infoRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ShareInfoApi.ShareInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean responseBean) {
                    // Results reach the callback only while isActive() holds; otherwise they are
                    // dropped.
                    if(isActive()){
                        modCallback.modelFail(responseBean);
                    }
                }

                @Override
                public void onSuccess(ShareInfoApi.ShareInfoResultBean response) {
                    if(isActive()){
                        if(response == null){
                            return;
                        }

                        infoDataModel.setSharePreviewUrl(response.getPreviewUrl());

                        infoDataModel.setShareFileUrl(response.getFileUrl());

                        infoDataModel.setShareFileName(response.getFileName());

                        infoDataModel.setShareInfoName(response.getShareName());

                        if(response.getFileType() != null){
                            if(response.getFileType().equals(0)){
                                infoDataModel.setShareInfoType("image/*");
                            }else if(response.getFileType().equals(1)){
                                infoDataModel.setShareInfoType("*/*");
                            }
                        }

                        // The same model instance is passed back, so the activity and later
                        // presenter calls see the updated fields.
                        modCallback.modelSuccess(infoDataModel);
                    }
                }
            });
        }

    }

    /**
     * Maps the data type to the id field it fills. "post" sets the post id, "resume" sets the
     * resume id, and any other type gives null, so no request is sent. The type string is also
     * sent as the share type. For example, ("resume", "42") gives resume id "42" and share type
     * "resume".
     */
    private ShareInfoApi.ShareInfoRequestBean getShareInfoRequestBean(String shareDataType,String shareDataId){

        if(TextUtils.isEmpty(shareDataId)){
            return null;
        }

        ShareInfoApi.ShareInfoRequestBean infoRequestBean = new ShareInfoApi.ShareInfoRequestBean();

        switch (shareDataType){
            case "post":{
                infoRequestBean.setPostId(shareDataId);
                break;
            }

            case "resume":{
                infoRequestBean.setResumeId(shareDataId);
                break;
            }

            default:{
                infoRequestBean = null;
                break;
            }
        }

        if(infoRequestBean != null){
            infoRequestBean.setShareType(shareDataType);
        }

        return infoRequestBean;
    }

    public void download(OkHttpController.OnDownloadListener downloadListener){
        if(infoDataModel == null){
            return;
        }

        if(downloadListener == null){
            return;
        }

        // Second and later calls reuse the cached file and report success at once, on the caller's
        // thread.
        if(downloadFile != null){
            downloadListener.onDownloadSuccess(downloadFile);
            return;
        }

        OkHttpController.download(
                infoDataModel.getShareFileUrl(),
                infoDataModel.getHeaderMap(),
                resourcePath,
                infoDataModel.getShareFileName(),
                new OkHttpController.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // The file is cached before the listener runs, so a share started from
                        // that callback already finds it.
                        downloadFile = file;
                        downloadListener.onDownloadSuccess(file);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        downloadListener.onDownloading(progress);
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        downloadListener.onDownloadFailed(e);
                    }
                }
        );
    }

    public void startShare(Activity activity,ShareChannelItem channelItem, ShareFileUtil.ShareCallBack shareCallBack){
        if(channelItem == null){
            return;
        }

        if(activity == null){
            return;
        }

        // Without an existing downloaded file the method returns, and the share callback is never
        // called.
        if(downloadFile == null || !downloadFile.exists()){
            return;
        }

        Uri uri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(activity,"com.syvibex.mproduct.fileprovider",downloadFile);
        }else {
            uri = Uri.fromFile(downloadFile);
        }

        if(uri == null){
            return;
        }

        // The content type is the same MIME string that chose the channel list. The package and
        // class name select the exact activity in the target app.
        new ShareFileUtil.Builder(activity)
                .setContentType(infoDataModel.getShareInfoType())
                .setShareFileUri(uri)
                .setTitle("")
                .setShareCallBack(shareCallBack)
                .build()
                .shareIntentBySystem(
                        channelItem.getPackageName(),channelItem.getClassName()
                );
    }

    /**
     * Four image targets, each holding an icon, a label, and the package and activity class names
     * of a third-party app, listed in display order.
     */
    public List<ShareChannelItem> getImageChannelList(){
        List<ShareChannelItem> shareChannelItemList = new ArrayList<>();

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_wechat,"微信","com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"
                )
        );

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_wechat_moments,"微信朋友圈","com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI"
                )
        );

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_qq,"QQ","com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity"
                )
        );

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_micro_blog,"微博","com.sina.weibo","com.sina.weibo.composerinde.ComposerDispatchActivity"
                )
        );

        return shareChannelItemList;
    }

    /**
     * The PDF set holds two of the image targets, with the same activity class names.
     */
    public List<ShareChannelItem> getPdfChannelList(){
        List<ShareChannelItem> shareChannelItemList = new ArrayList<>();

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_wechat,"微信","com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"
                )
        );

        shareChannelItemList.add(
                getShareChannelItem(
                        R.mipmap.icon_qq,"QQ","com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity"
                )
        );

        return shareChannelItemList;
    }

    private ShareChannelItem getShareChannelItem(int channelImageRes,String channelName,String packageName,String className){

        ShareChannelItem channelItem = new ShareChannelItem();

        channelItem.setChannelImageRes(channelImageRes);

        channelItem.setChannelName(channelName);

        channelItem.setPackageName(packageName);

        channelItem.setClassName(className);

        return channelItem;
    }

    public void onDestroyAndDelete(){

    }

}
