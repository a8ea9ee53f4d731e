/*
 * Backs the profile-editing screen by fetching the user's channel settings into a
 * UserChannelInfoViewModel kept in pageViewModel. The screen reads and changes that model through
 * null-tolerant getters and upData* setters, then sends the edited model back as a channel
 * settings edit. Avatar changes take a separate path: the picked image is uploaded first, and the
 * returned file URL is then written as the channel avatar. Most results reach the caller through
 * BaseModelCallback only while isActive() holds, and successful edits broadcast refresh events so
 * other screens reload user data. getUserChannelInfo must succeed before the getters return values
 * or upDataChannelSettingInfo can send anything.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.User.ChannelInfoResultBean;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.user_account.UserHomePage.UserChannelInfoViewModel;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePagePresenter;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoPresenter extends BasePresenter2<EditUserInfoActivity> {
    /**
     * Created on first use by getRecruitmentUserInfoApi, and that single instance is reused for
     * every later call.
     */
    private RecruitmentUserInfoApi recruitmentUserInfoApi = null;
    private UpDataToOssApi upDataToOssApi = null;
    /**
     * Null until getUserChannelInfo succeeds; the field accessors below all check it, so before
     * then they return null, false or an empty string and ignore writes.
     */
    private UserChannelInfoViewModel pageViewModel = null;
    /**
     * Built eagerly, unlike the two lazily created APIs, and shared by the channel fetch and every
     * channel edit request.
     */
    private ChannelSettingInfoApi channelSettingInfoApi = new ChannelSettingInfoApi();

    public String getNickName() {
        return this.pageViewModel == null ? null : pageViewModel.getUserName();
    }

    public String getAddress() {
        return this.pageViewModel == null ? null : pageViewModel.getUserAddress();
    }

    public String getCompany() {
        return this.pageViewModel == null ? null : pageViewModel.getUserCompany();
    }

    /**
     * Returns false rather than null when no channel data has been loaded.
     */
    public boolean isDisplayCompany() {
        return this.pageViewModel != null && this.pageViewModel.isDisplayCompany();
    }

    public void upDataDisplayCompany(boolean isDis) {
        if (this.pageViewModel != null) {
            this.pageViewModel.setDisplayCompany(isDis);
        }
    }

    public String getDes() {
        return this.pageViewModel == null ? null : pageViewModel.getUserDes();
    }

    private RecruitmentUserInfoApi getRecruitmentUserInfoApi() {
        if (recruitmentUserInfoApi == null) {
            recruitmentUserInfoApi = new RecruitmentUserInfoApi();
        }
        return recruitmentUserInfoApi;
    }

    private UpDataToOssApi getUpDataToOssApi(){
        if(this.upDataToOssApi == null){
            this.upDataToOssApi = new UpDataToOssApi();
        }
        return this.upDataToOssApi;
    }

    /**
     * Fetches the account info and maps it to an AccountViewModel carrying avatar and name; unlike
     * the other requests, both outcomes are forwarded without an isActive() check, and
     * pageViewModel is not touched.
     */
    public void getUserInfo(BaseRecruitmentModel.BaseModelCallback<AccountViewModel> modelCallback) {
        getRecruitmentUserInfoApi().getUserInfoBean(null, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean datas) {
                modelCallback.modelSuccess(getViewModelFromDataBean(datas));
            }
        });
    }
    /*
    * 获取渠道内数据*/
    public void getUserChannelInfo(BaseRecruitmentModel.BaseModelCallback<UserChannelInfoViewModel> modelCallback){
        this.channelSettingInfoApi.getChannelSettingInfo(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelInfoResultBean datas) {
                if(isActive()){
                    // Storing the model here is what enables the getters, setters and
                    // upDataChannelSettingInfo; a response arriving after the presenter is
                    // inactive is dropped and leaves any earlier model in place.
                    pageViewModel = getHomePageViewModel(datas);
                    modelCallback.modelSuccess(pageViewModel);
                }
            }
        });
    }


    /**
     * Two-step avatar change: upload the image at downPath, then send the returned file URL as the
     * channel avatar through upDataChannelSettingHeadInfo, whose outcome reaches modelCallback.
     * pageViewModel's head URL is not changed here; the caller can set it with upDataHeadInfo.
     */
    public void modifyUserAvatar(String downPath, BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean> modelCallback) {
        String nowTime = String.valueOf(System.currentTimeMillis());
        // The millisecond timestamp keeps names distinct between uploads, giving names of the form
        // UserHead-<millis>-Android.jpeg.
        final String fileName = "UserHead-"+nowTime+"-Android.jpeg";

        getUpDataToOssApi().upFileToALiOssWithApi(0, "0", fileName, downPath, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(UpDataToOssApi.UpDataToOssResultBean datas) {
                // A null upload result ends the flow silently: neither modelFail nor modelSuccess
                // is called, so the caller gets no answer.
                if(!isActive() || datas == null){
                    return;
                }
                //更新渠道信息
                ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
                requestBean.setAvatar(datas.getFileUrl());
                upDataChannelSettingHeadInfo(requestBean,modelCallback);
            }
        });
    }

    /**
     * Sends a user info edit; on success it broadcasts the refresh events and returns an
     * AccountViewModel built from the request bean, so the avatar reported back is the one sent
     * rather than one read from the response.
     */
    private void upDataUserHead(RecruitmentUserInfoApi.EditUserInfoRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<AccountViewModel> modelCallback){
        getRecruitmentUserInfoApi().editUserInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean datas) {
                if (!isActive()) {
                    return;
                }
                sendUserInfoModifyEvent();
                modelCallback.modelSuccess(getViewModelFromDataBean(requestBean));
            }
        });
    }

    /*
     * 更新渠道
     *
     * */
    private void upDataChannelSettingHeadInfo(ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean> modelCallback){
        // Second step of modifyUserAvatar: the edit carries only the avatar field the caller set,
        // and success posts the refresh events before reporting back.
        this.channelSettingInfoApi.editChannelSettingInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean datas) {
                if(isActive()){
                    sendUserInfoModifyEvent();
                    modelCallback.modelSuccess(datas);
                }
            }
        });
    }

    /*
    * 直接用Requestbean 更新数据*/

    public void editChannelSettingInfo(ChannelSettingInfoApi.EditChannelInfoRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean> modelCallback){
        // Sends a caller-built request as it is; unlike upDataChannelSettingInfo it neither reads
        // pageViewModel nor posts refresh events on success.
        this.channelSettingInfoApi.editChannelSettingInfo(requestBean,new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean datas) {
                if(isActive()){
                    modelCallback.modelSuccess(datas);
                }
            }
        } );
    }

    /*
     * 更新渠道设置数据
     * */
    public void upDataChannelSettingInfo(final BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean> modelCallback){
        // Without loaded channel data there is nothing to send, so the caller gets a locally built
        // error instead of a network request.
        if(this.pageViewModel == null){
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("请求错误");
            if(modelCallback != null){
                modelCallback.modelFail(errorBean);
            }
            return;
        }
        // The request is a snapshot of pageViewModel taken at this moment, so upData* changes made
        // after this call are not included.
        this.channelSettingInfoApi.editChannelSettingInfo(getEditChannelInfoResultBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if(isActive()){
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean datas) {
                if(isActive()){
                    // Refresh events are posted before the caller is told of success.
                    sendUserInfoModifyEvent();
                    modelCallback.modelSuccess(datas);
                }
            }
        });
    }

    private UserChannelInfoViewModel getHomePageViewModel(ChannelInfoResultBean bean){
        return new UserChannelInfoViewModel(bean);
    }

    /**
     * Builds the full edit from pageViewModel: an empty head URL becomes null, while an empty name
     * or description becomes an empty string, so those two are non-null whenever a model is
     * loaded; with no model the bean is left unset.
     */
    private ChannelSettingInfoApi.EditChannelInfoRequestBean getEditChannelInfoResultBean(){
        ChannelSettingInfoApi.EditChannelInfoRequestBean bean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
        if(this.pageViewModel!=null){
            bean.setAvatar(TextUtils.isEmpty(this.pageViewModel.getHeadUrl())?null:this.pageViewModel.getHeadUrl());
            bean.setName(TextUtils.isEmpty(this.pageViewModel.getUserName())?"":this.pageViewModel.getUserName());
            bean.setDescriptionText(TextUtils.isEmpty(this.pageViewModel.getUserDes())?"":this.pageViewModel.getUserDes());
        }
        return bean;
    }

    public void upDataHeadInfo(String url){
        if(this.pageViewModel!=null){
            // An empty URL is ignored, so the stored avatar is kept instead of being cleared.
            if(TextUtils.isEmpty(url)){
                return;
            }
            this.pageViewModel.setHeadUrl(url);
        }
    }

    public void upDataNickName(String nickName){
        if(this.pageViewModel!=null){
            this.pageViewModel.setUserName(nickName);
        }
    }

    public void upDataDes(String des){
        if(this.pageViewModel!=null){
            this.pageViewModel.setUserDes(des);
        }
    }

    public void upDataCompany(String company){
        if(this.pageViewModel!=null){
            this.pageViewModel.setUserCompany(company);
        }
    }


    /**
     * Unlike the other getters, this returns an empty string instead of null when no channel data
     * is loaded.
     */
    public String getUserHeadUrl(){
        if(this.pageViewModel != null){
            return this.pageViewModel.getHeadUrl();
        }
        return "";
    }

    /**
     * Accepts either a user info response, taking avatar and name, or an edit request, taking only
     * the avatar; null or any other type yields an AccountViewModel with its empty defaults.
     */
    private AccountViewModel getViewModelFromDataBean(Object dataBean) {
        AccountViewModel accountViewModel = new AccountViewModel();
        if (dataBean != null && dataBean instanceof RecruitmentUserInfoApi.RecruitmentUserInfoResultBean) {
            RecruitmentUserInfoApi.RecruitmentUserInfoResultBean bean = (RecruitmentUserInfoApi.RecruitmentUserInfoResultBean) dataBean;
            accountViewModel.setUserAvatar(bean.getUserAvatar());
            accountViewModel.setUserName(bean.getUserName());
        }
        if (dataBean != null && dataBean instanceof RecruitmentUserInfoApi.EditUserInfoRequestBean) {
            RecruitmentUserInfoApi.EditUserInfoRequestBean requestBean = (RecruitmentUserInfoApi.EditUserInfoRequestBean) dataBean;
            accountViewModel.setUserAvatar(requestBean.getAvatar());
        }
        return accountViewModel;
    }

    /**
     * Posts one refresh event each for boss user info, employee user info and home page channel
     * info on the default EventBus, so their subscribers reload after an edit.
     */
    private void sendUserInfoModifyEvent() {
        EventBus.getDefault().post(new UwaEventBus.RefreshBossUserInfoEvent());
        EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeUserInfoEvent());
        EventBus.getDefault().post(new UserHomePagePresenter.RefreshHomePageChannelInfoEvent());
    }

    /**
     * Plain holder for account data handed to callers; every field starts non-null, with empty
     * strings and zero counts.
     */
    public static class AccountViewModel {
        private String userAvatar = "";
        private String userName = "";
        private Integer userFocus = 0;
        private Integer focusUser = 0;
        private String accountNum = "";
        public String getAccountNum() {
            return accountNum;
        }

        /**
         * The count and account number setters ignore null so the defaults stay, while the avatar
         * and name setters store whatever they get, null included.
         */
        public void setAccountNum(String accountNum) {
            if (accountNum == null) {
                return;
            }
            this.accountNum = accountNum;
        }

        public Integer getUserFocus() {
            return userFocus;
        }

        public void setUserFocus(Integer userFocus) {
            if (userFocus == null) {
                return;
            }
            this.userFocus = userFocus;
        }

        public Integer getFocusUser() {
            return focusUser;
        }

        public void setFocusUser(Integer focusUser) {
            if (focusUser == null) {
                return;
            }
            this.focusUser = focusUser;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
