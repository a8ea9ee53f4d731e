/*
 * Supplies the per-field settings (title, hint, length limit, minimum height, tip) for a screen
 * that edits one text field, and sends channel-setting edits to the server. initPresenterData
 * reads the field type, previous text and display flag from the launching Intent. Every getter
 * compares that stored type against the five type constants, so initPresenterData must run first;
 * a missing or unknown type yields "", 0 or a zero height. upDataChannelSettingInfo reuses one
 * lazily created ChannelSettingInfoApi. On success, and only while the presenter is active, it
 * posts three refresh events and then hands the result to the caller's callback.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.content.Intent;

import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePagePresenter;

import org.greenrobot.eventbus.EventBus;

public class EditInfoPresenter extends BasePresenter2<EditInfoTextActivity> {

    public static final String editContentTypeKey = "editContentKey";//跳转创建传入的标识
    public static final String lastEditContentKey = "lastEditContentKey";//跳转创建传入的上一次修改内容，初始化内容
    public static final String showDisplayType = "showDisplayType";//跳转创建传入的默认是否显示开关

    public static final String editContentResultKey = "editContentResultKey";//跳转结果传入的标识
    public static final String editContentDisplayResultKey = "editContentDisplayResultKey";//跳转结果传入的默认是否显示开关

    /**
     * The five type values are matched with equals against editTitleType, so a launcher must pass
     * one of these exact strings. Any other string matches no is...EditType check and falls
     * through to the default values.
     */
    public static final String editNickNameContentType = "editNickNameContentType";//编辑昵称的类型
    public static final String editUserDesContentType = "editUserDesContentType";//编辑个人简介的类型
    public static final String editProjectNameContentType = "editProjectNameContentType";//编辑项目名称的类型
    public static final String editProjectDesContentType = "editProjectDesContentType";//编辑项目简介的类型
    public static final String editUserCompanyType = "editUserCompanyType";//编辑公司或学校的类型

    /**
     * Stays null until initPresenterData receives a non-null Intent carrying the extra. The checks
     * call equals on the constant, so a null type just makes every check false.
     */
    private String editTitleType;
    private String lastEditContent;
    private boolean isDisplay;

    public boolean isNickNameEditType() {
        return editNickNameContentType.equals(editTitleType);
    }

    public boolean isUserDesEditType() {
        return editUserDesContentType.equals(editTitleType);
    }

    public boolean isProjectNameEditType() {
        return editProjectNameContentType.equals(editTitleType);
    }

    public boolean isProjectDesEditType() {
        return editProjectDesContentType.equals(editTitleType);
    }

    public boolean isUserCompanyEditType() {
        return editUserCompanyType.equals(editTitleType);
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    /**
     * A null Intent leaves all three fields at their previous values. A missing extra gives a null
     * string or false.
     */
    public void initPresenterData(Intent intent) {
        if (intent != null) {
            editTitleType = intent.getStringExtra(editContentTypeKey);
            lastEditContent = intent.getStringExtra(lastEditContentKey);
            isDisplay = intent.getBooleanExtra(showDisplayType, false);
        }
    }

    public String getEditTitle() {
        if (editTitleType != null) {
            if (isNickNameEditType()) {
                return "编辑昵称";
            }
            if (isUserDesEditType()) {
                return "编辑个人简介";
            }
            if (isProjectNameEditType()) {
                return "编辑项目名称";
            }
            if (isProjectDesEditType()) {
                return "编辑项目简介";
            }
            if (isUserCompanyEditType()) {
                return "公司/学校名称";
            }
        }
        return "";
    }

    public String getEditHintText() {
        if (editTitleType != null) {
            if (isNickNameEditType()) {
                return "请输入昵称";
            }
            if (isUserDesEditType()) {
                return "请输入您的个人简介";
            }
            if (isProjectNameEditType()) {
                return "请输入项目名称";
            }
            if (isProjectDesEditType()) {
                return "请输入项目简介";
            }
            if (isUserCompanyEditType()) {
                return "请输入公司/学校名称";
            }
        }
        return "";
    }

    /**
     * The activity shows this value as the denominator of its counter and passes it to its input
     * filter, while the numerator comes from the activity's weighted getTextLength.
     */
    public int getEditMaxContentSize() {
        if (editTitleType != null) {
            if (isNickNameEditType()) {
                return 15;
            }
            if (isUserDesEditType()) {
                return 50;
            }
            if (isProjectNameEditType()) {
                return 40;
            }
            if (isProjectDesEditType()) {
                return 200;
            }
            if (isUserCompanyEditType()) {
                return 20;
            }
        }
        return 0;
    }

    /**
     * The values are in dp and are converted once at the end. Both description types get 64 * 3 +
     * 39 = 231 dp and the single-line types get 48 dp. An unknown type converts 0 dp.
     */
    public int getMinEditHeightPx() {
        int editMinDp = 0;
        if (editTitleType != null) {
            if (isNickNameEditType()) {
                editMinDp = 48;
            } else if (isUserDesEditType()) {
                editMinDp = 64 * 3 + 39;
            } else if (isProjectNameEditType()) {
                editMinDp = 48;
            } else if (isProjectDesEditType()) {
                editMinDp = 64 * 3 + 39;
            }

            if (isUserCompanyEditType()) {
                editMinDp = 48;
            }
        }
        editMinDp = PxUtil.dipToPx(editMinDp);
        return editMinDp;
    }

    public String getEditContentTip() {
        String tipText = "";
        if (editTitleType != null) {
            if (isNickNameEditType()) {
                tipText = "每半年可修改一次";
            }
        }
        return tipText;
    }

    public String getEditTitleType() {
        return editTitleType;
    }

    public String getLastEditContent() {
        return lastEditContent;
    }


    /**
     * Created on the first request by getChannelSettingInfoApi and reused for later requests from
     * this presenter.
     */
    private ChannelSettingInfoApi channelSettingInfoApi = null;

    public void upDataChannelSettingInfo(ChannelSettingInfoApi.EditChannelInfoRequestBean requestBody, BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean> callback) {
        if (requestBody == null) {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("请求错误");
        } else {
            getChannelSettingInfoApi().editChannelSettingInfo(requestBody, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // The isActive check drops a reply that arrives after the view is gone, so
                    // neither modelFail nor modelSuccess reaches a closed screen.
                    if (EditInfoPresenter.this.isActive()) {
                        callback.modelFail(errorBean);
                    }
                }

                @Override
                public void onSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean channelInfo) {
                    if (EditInfoPresenter.this.isActive()) {
                        // The refresh events are posted before the callback runs, so subscribers
                        // are notified before the activity sets its result and finishes.
                        sendUserInfoModifyEvent();
                        callback.modelSuccess(channelInfo);
                    }
                }
            });
        }
    }

    private ChannelSettingInfoApi getChannelSettingInfoApi() {
        if (channelSettingInfoApi == null) {
            channelSettingInfoApi = new ChannelSettingInfoApi();
        }
        return channelSettingInfoApi;
    }

    /**
     * All three events go through the default EventBus, so only subscribers registered on that bus
     * receive them.
     */
    private void sendUserInfoModifyEvent() {
        // 通知老板端、招聘者端及主页刷新用户信息
        EventBus.getDefault().post(new UwaEventBus.RefreshBossUserInfoEvent());
        EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeUserInfoEvent());
        EventBus.getDefault().post(new UserHomePagePresenter.RefreshHomePageChannelInfoEvent());
    }


    public interface OnTextEditCallBack<T> {
        void onEdit(T custom, int index);
    }
}
