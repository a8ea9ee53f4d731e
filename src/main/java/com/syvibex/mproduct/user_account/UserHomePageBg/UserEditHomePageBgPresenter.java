/*
 * Calls the channel settings API and the OSS upload API for the cover screen. getBgList fetches
 * the system backgrounds and turns them into list items; modifyUserChannelBg saves a cover, either
 * directly for an address starting with "http" or by first uploading a local file and then saving
 * the URL the upload returns. API results reach the screen's callback only while isActive()
 * returns true; otherwise they are dropped.
 */
package com.syvibex.mproduct.user_account.UserHomePageBg;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Api.User.ImageInfoBean;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class UserEditHomePageBgPresenter extends BasePresenter2<UserEditHomePageBgActivity> {

    private ChannelSettingInfoApi channelSettingInfoApi = new ChannelSettingInfoApi();
    /**
     * Created lazily by getUpDataToOssApi, so only a local-file save builds it.
     */
    private UpDataToOssApi upDataToOssApi = null;

    private UpDataToOssApi getUpDataToOssApi() {
        if (upDataToOssApi == null) {
            upDataToOssApi = new UpDataToOssApi();
        }
        return upDataToOssApi;
    }

    public void getBgList(BaseRecruitmentModel.BaseModelCallback<List<HomePageBgViewItem>> modelBaseModelCallback) {
        // The request bean is sent without setting any field here.
        ChannelSettingInfoApi.GetUserChannelBgRequestBean requestBean =
                new ChannelSettingInfoApi.GetUserChannelBgRequestBean();
        channelSettingInfoApi.getChannelBgListInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.UserChannelBgResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelBaseModelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelSettingInfoApi.UserChannelBgResultBean successResult) {
                if (isActive()) {
                    // The raw result is mapped before being handed on, so the screen only receives
                    // HomePageBgViewItem objects.
                    modelBaseModelCallback.modelSuccess(getBgListViewItems(successResult));
                }
            }
        });
    }

    private List<HomePageBgViewItem> getBgListViewItems(ChannelSettingInfoApi.UserChannelBgResultBean successResult) {
        List<HomePageBgViewItem> items = new ArrayList<>();
        // A null result or null list yields an empty list, which the screen shows as no rows; null
        // entries are skipped one by one.
        if (successResult == null) return items;
        List<ImageInfoBean> beanList = successResult.getBeanList();
        if (beanList == null) return items;
        for (ImageInfoBean infoBean : beanList) {
            if (infoBean == null) continue;
            items.add(new HomePageBgViewItem(infoBean));
        }
        return items;
    }

    private void editUserChannelBgInfo(ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean,
                                       BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>
                                               baseModelCallback) {
        channelSettingInfoApi.editChannelSettingInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    baseModelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean successResult) {
                if (isActive()) {
                    // Success carries no data, so null is reported as the NullBean.
                    baseModelCallback.modelSuccess(null);
                }
            }
        });
    }

    public void modifyUserChannelBg(String localPath,
                                    BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> baseModelCallback) {
        // An empty path fails at once with a locally built error, without a network call and
        // without the isActive check.
        if (TextUtils.isEmpty(localPath)) {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("数据异常");
            baseModelCallback.modelFail(errorBean);
            return;
        }
        // 网络地址直接保存，本地文件先上传到 OSS
        if (localPath.startsWith("http")) {
            ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean =
                    new ChannelSettingInfoApi.EditChannelInfoRequestBean();
            requestBean.setBackgroundImg(localPath);
            editUserChannelBgInfo(requestBean, baseModelCallback);
        } else {
            // The name embeds the current milliseconds; e.g. 123 gives
            // "UserChannelBg-123-Android.jpeg", so uploads made at different milliseconds get
            // different names.
            String upDataOssFileName = "UserChannelBg-" + System.currentTimeMillis() + "-" +
                    "Android" + ".jpeg";
            getUpDataToOssApi().upFileToALiOssWithApi(0, "6",
                    upDataOssFileName, localPath, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (isActive()) {
                                baseModelCallback.modelFail(errorBean);
                            }
                        }

                        @Override
                        public void onSuccess(UpDataToOssApi.UpDataToOssResultBean successResult) {
                            if (isActive()) {
                                // A null upload result returns here, so no save request is made.
                                if (successResult == null) return;
                                ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean =
                                        new ChannelSettingInfoApi.EditChannelInfoRequestBean();
                                // The save is chained after the upload and stores the uploaded
                                // file's URL, not the local path.
                                requestBean.setBackgroundImg(successResult.getFileUrl());
                                editUserChannelBgInfo(requestBean, baseModelCallback);
                            }
                        }
                    });
        }
    }

}
