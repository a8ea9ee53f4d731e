/*
 * Backs the account centre. It holds API clients that are created on first use and then reused for
 * the model's lifetime. getUserInfo sends the user-info request; on success it converts the result
 * into an AccountViewModel, and on failure it passes the error to the model callback unchanged.
 * The conversion builds the account menu from two fixed entries plus the items of the second
 * launcher pane, and keeps only non-null, valid badges. AccountViewModel holds display-ready
 * values with defaults; several of its setters ignore empty input, so those defaults survive
 * missing fields.
 */
package com.syvibex.mproduct.Model.center;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Center.ShareApi.ShareApi;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.AccountLauncherPanesBean;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.UserAvatarApi;
import com.syvibex.mproduct.Api.User.BadgeInfoBean;
import com.syvibex.mproduct.Api.User.status.UserStatusBean;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.View.center.panes.AbsAccountListItem;
import com.syvibex.mproduct.View.center.panes.AccountEndpointItem;
import com.syvibex.mproduct.View.center.panes.AccountNormalItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AccountModel extends BaseEduModel {

    /**
     * Each client field starts null and is created by its matching getter on first call, then
     * returned on later calls.
     */
    private ShareApi shareApi = null;
    private RecruitmentUserInfoApi recruitmentUserInfoApi = null;
    private UserAvatarApi userAvatarApi = null;
    private UpDataToOssApi upDataToOssApi = null;

    private ShareApi getShareApi() {
        if (shareApi == null) {
            shareApi = new ShareApi();
        }
        return shareApi;
    }

    private RecruitmentUserInfoApi getRecruitmentUserInfoApi() {
        if (recruitmentUserInfoApi == null) {
            recruitmentUserInfoApi = new RecruitmentUserInfoApi();
        }
        return recruitmentUserInfoApi;
    }

    private UserAvatarApi getUserAvatarApi() {
        if (userAvatarApi == null) {
            userAvatarApi = new UserAvatarApi();
        }
        return userAvatarApi;
    }

    private UpDataToOssApi getUpDataToOssApi() {
        if (upDataToOssApi == null) {
            upDataToOssApi = new UpDataToOssApi();
        }
        return upDataToOssApi;
    }

    /**
     * Pure pass-through: the caller's callback goes straight to the share API with no mapping.
     */
    public void getShareResultBean(ShareApi.ShareRequestBean requestBean,
                                   BaseUwaEduApi.UwaEduApiCallback<ShareApi.ShareResultBean> callback) {
        getShareApi().getShareResult(requestBean, callback);
    }

    public void getUserInfo(RecruitmentUserInfoApi.RecruitmentUserInfoRequestBean requestBean,
                            BaseRecruitmentModel.BaseModelCallback<AccountViewModel> modelCallback) {
        // The anonymous callback adapts the recruitment API's callback to the model callback, so
        // callers never see the raw result bean.
        getRecruitmentUserInfoApi().getUserInfoBean(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RecruitmentUserInfoApi.RecruitmentUserInfoResultBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean result) {
                // Mapping runs on the success path. A null result still produces a non-null view
                // model holding only defaults.
                modelCallback.modelSuccess(getViewModelFromDataBean(result));
            }
        });
    }

    /**
     * Never returns null. For a null bean, the strings stay empty, the counts stay "0", the coupon
     * count stays 0, and the account list, badge list and badge endpoint stay null.
     */
    private AccountViewModel getViewModelFromDataBean(RecruitmentUserInfoApi.RecruitmentUserInfoResultBean resultBean) {
        AccountViewModel viewModel = new AccountViewModel();
        if (resultBean != null) {
            viewModel.setUserAvatar(resultBean.getUserAvatar());
            viewModel.setUserName(resultBean.getUserName());
            // The subscriber count feeds userFocus and the subscribed-channel count feeds
            // focusUser. Both setters ignore empty strings, so "0" remains when a field is
            // missing.
            viewModel.setUserFocus(resultBean.getSubscriberCount());
            viewModel.setFocusUser(resultBean.getSubscribedChannelCount());
            viewModel.setCreditsCount(resultBean.getTotalPoints());
            viewModel.setAccountNum(resultBean.getAccount());
            viewModel.setUserId(resultBean.getUserId());
            viewModel.setLearningObjectBean(resultBean.getLearningObjectBean());
            // The coupon number arrives as a string and is converted to an Integer through
            // ObjectValueUtil.stringToInt before being stored.
            viewModel.setCouponCount(ObjectValueUtil.stringToInt(resultBean.getCouponNum()));
            viewModel.setInterestTagList(resultBean.getInterestTags());
            viewModel.setUserStatusBean(resultBean.getUserStatusBean());
            viewModel.setCollectionUrl(resultBean.getCollectionUrl());
            viewModel.setMessageCenterUrl(resultBean.getMessageCenterUrl());
            AccountLauncherPanesBean launcherPanesBean = resultBean.getLauncherPanesBean();
            // 列表
            ArrayList<AbsAccountListItem> accountList = new ArrayList<>();
            // These two entries always open the list, in this order, before any pane items.
            accountList.add(new AccountNormalItem(AbsAccountListItem.AccountItemEnum.GO_MARK, R.mipmap.my_dafen_icon, "去评分"));
            accountList.add(new AccountNormalItem(AbsAccountListItem.AccountItemEnum.MESSAGE_FEEDBACK, R.mipmap.my_yjian_icon, "意见反馈"));
            if (launcherPanesBean != null) {
                List<AccountLauncherPanesBean.PanesBean> panesBeans = launcherPanesBean.getPanes();
                if (!EmptyHelper.isEmpty(panesBeans)) {
                    // Only the pane at index 1 is read, so a list with one pane adds nothing.
                    // Example: panes [A, B] with 3 items in B give 2 + 3 = 5 menu entries.
                    if (panesBeans.size() > 1) {
                        AccountLauncherPanesBean.PanesBean panesBean = panesBeans.get(1);
                        if (!EmptyHelper.isEmpty(panesBean.getItems())) {
                            // Items are appended in source order, each wrapping its endpoint, icon
                            // and title.
                            for (AccountLauncherPanesBean.PanesBean.ItemsBean itemBean : panesBean.getItems()) {
                                AccountEndpointItem accountEndpointItem = new AccountEndpointItem(itemBean.getEndPoint(),
                                        itemBean.getIcon(), itemBean.getTitle());
                                accountList.add(accountEndpointItem);
                            }
                        }
                    }
                }
            }
            viewModel.setAccountList(accountList);

            // The badge endpoint and list are set only when badge info exists; otherwise both keep
            // their null defaults.
            if (resultBean.getBadgeInfo() != null) {
                viewModel.setBadgeEndpoint(resultBean.getBadgeInfo().getEndPoint());
                List<BadgeInfoBean> badgeInfoBeans = resultBean.getBadgeInfo().getBadgeList();
                if (!EmptyHelper.isEmpty(badgeInfoBeans)) {
                    // Drops null and invalid badges. Example: [valid, null, invalid] becomes
                    // [valid], and a list of only invalid badges becomes empty. A null or empty
                    // source list is stored unchanged.
                    badgeInfoBeans = badgeInfoBeans.stream().filter(
                            b -> {
                                if (b != null) {
                                    return b.isBadgeValid();
                                }
                                return false;
                            }).collect(Collectors.toList());
                }
                viewModel.setBadgeList(badgeInfoBeans);
            }

        }

        return viewModel;
    }

    /**
     * Display values for the account screen. Defaults let views render before or without data, and
     * the setters decide which incoming values may overwrite them.
     */
    public static class AccountViewModel {

        private String messageCenterUrl = "";

        private EndPoint badgeEndpoint;
        private List<BadgeInfoBean> badgeList;

        private String collectionUrl = "";
        private UserStatusBean userStatusBean;

        private boolean viewSignInReadPoint = false;

        private String userAvatar = "";
        private String userName = "";
        /**
         * Counts are stored as strings and default to "0". userFocus and focusUser replace them
         * only with non-empty text.
         */
        private String userFocus = "0";
        private String focusUser = "0";
        private String creditsCount = "0";
        private String accountNum = "";
        private Integer couponCount = 0;
        private String userId = "";

        private ArrayList<AbsAccountListItem> accountList;

        private RecruitmentUserInfoApi.LearningObjectBean learningObjectBean;

        private ArrayList<InfoTag> interestTagList;

        public String getMessageCenterUrl() {
            return messageCenterUrl;
        }

        public void setMessageCenterUrl(String messageCenterUrl) {
            this.messageCenterUrl = messageCenterUrl;
        }

        public List<BadgeInfoBean> getBadgeList() {
            return badgeList;
        }

        public void setBadgeList(List<BadgeInfoBean> badgeList) {
            this.badgeList = badgeList;
        }

        public EndPoint getBadgeEndpoint() {
            return badgeEndpoint;
        }

        public void setBadgeEndpoint(EndPoint badgeEndpoint) {
            this.badgeEndpoint = badgeEndpoint;
        }

        public String getCollectionUrl() {
            return collectionUrl;
        }

        public void setCollectionUrl(String collectionUrl) {
            this.collectionUrl = collectionUrl;
        }

        /**
         * True only when a status exists, the user can check in, and has not yet checked in.
         */
        public boolean isCanSignIn() {
            return userStatusBean != null &&
                    userStatusBean.getCanCheck() && !userStatusBean.getChecked();
        }

        public UserStatusBean getUserStatusBean() {
            return userStatusBean;
        }

        public void setUserStatusBean(UserStatusBean userStatusBean) {
            this.userStatusBean = userStatusBean;
        }

        /**
         * Replaces a null or empty list with a new empty list and stores it, so callers never get
         * null. Adding to the returned list changes the model's own list.
         */
        public ArrayList<InfoTag> getInterestTagList() {
            if (EmptyHelper.isEmpty(interestTagList)) {
                interestTagList = new ArrayList<>();
            }
            return interestTagList;
        }

        public void setInterestTagList(ArrayList<InfoTag> interestTagList) {
            this.interestTagList = interestTagList;
        }

        public ArrayList<AbsAccountListItem> getAccountList() {
            return accountList;
        }

        public void setAccountList(ArrayList<AbsAccountListItem> accountList) {
            this.accountList = accountList;
        }

        public String getCreditsCount() {
            return creditsCount;
        }

        public void setCreditsCount(String creditsCount) {
            // Null or empty input is ignored. For example, setCreditsCount("") keeps "0", while
            // "15" stores "15".
            if (EmptyHelper.isEmpty(creditsCount)) {
                return;
            }
            this.creditsCount = creditsCount;
        }

        public RecruitmentUserInfoApi.LearningObjectBean getLearningObjectBean() {
            return learningObjectBean;
        }

        public void setLearningObjectBean(RecruitmentUserInfoApi.LearningObjectBean learningObjectBean) {
            this.learningObjectBean = learningObjectBean;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Integer getCouponCount() {
            return couponCount;
        }

        /**
         * No guard here, unlike the count setters, so a null argument replaces the default 0.
         */
        public void setCouponCount(Integer couponCount) {
            this.couponCount = couponCount;
        }

        public String getAccountNum() {
            return accountNum;
        }

        public void setAccountNum(String accountNum) {
            // Only null is ignored. An empty string is stored, whereas the count setters also
            // reject empty strings.
            if (accountNum == null) {
                return;
            }
            this.accountNum = accountNum;
        }

        public String getUserFocus() {
            return userFocus;
        }

        public void setUserFocus(String userFocus) {
            // TextUtils.isEmpty is true for both null and "", so either keeps the current value.
            if (TextUtils.isEmpty(userFocus)) {
                return;
            }
            this.userFocus = userFocus;
        }

        public String getFocusUser() {
            return focusUser;
        }

        public void setFocusUser(String focusUser) {
            if (TextUtils.isEmpty(focusUser)) {
                return;
            }
            this.focusUser = focusUser;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        /**
         * Unguarded: null replaces the default empty string.
         */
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
