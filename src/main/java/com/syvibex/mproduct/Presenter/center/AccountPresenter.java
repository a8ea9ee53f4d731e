/*
 * Loads the signed-in user's account data into AccountFragment and supplies the lists the fragment
 * shows. refreshUserInfo fetches the data through AccountModel and, inside the runnable passed to
 * runOnUiThread, stores it in viewModel before handing it to the view. The getters and
 * goMessageCenterView then read that stored value. Until the first successful fetch, each getter
 * falls back to an empty list or null. The first grid is rebuilt on every call, and its click
 * actions resolve getView() only when tapped.
 */
package com.syvibex.mproduct.Presenter.center;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.RecruitmentUserInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.center.AccountModel;
import com.syvibex.mproduct.Presenter.home.UwaHomePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.center.AccountListItemViewModel;
import com.syvibex.mproduct.View.center.coupon.CouponActivity;
import com.syvibex.mproduct.View.center.panes.AbsAccountListItem;
import com.syvibex.mproduct.View.center.purchase.PurchaseActivity;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.user_account.UserContent.UserContentActivity;
import com.syvibex.mproduct.user_account.content_collect.ContentCollectActivity;
import com.syvibex.mproduct.user_account.sign.UserSignActivity;

import java.util.ArrayList;

/**
 * 我的 tab: loads the user info into AccountFragment and builds the first grid of entries.
 */
public class AccountPresenter extends BasePresenter<AccountFragment, AccountModel> {

    /**
     * Null until the first successful refreshUserInfo; a later success replaces it, and a failure
     * keeps the previous value.
     */
    private AccountModel.AccountViewModel viewModel = null;

    public void refreshUserInfo() {
        // A new, unfilled request bean is sent on every call.
        getModel().getUserInfo(new RecruitmentUserInfoApi.RecruitmentUserInfoRequestBean(),
                new BaseRecruitmentModel.BaseModelCallback<AccountModel.AccountViewModel>() {
                    @Override
                    public void modelSuccess(AccountModel.AccountViewModel successData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stored before setViewModel so that any getter the view calls
                                // while applying the data already returns the new values.
                                viewModel = successData;
                                if (getView() != null) getView().setViewModel(successData);
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean failData) {
                        // A failure only shows the server message; viewModel and the view keep
                        // whatever they held before.
                        controlViewShowToast(failData.getMessage());
                    }
                });
    }

    /**
     * 第一栏: index 0 签到 (red dot), index 2 学习 (learning badge), index size-2 优惠券 (count)
     */
    public ArrayList<AccountListItemViewModel> getUserAccountListData() {
        // The order of the adds fixes the positions: 签到 0, 我的订单 1, 我的学习 2, 我的收藏 3, 优惠券 4, 我的内容 5,
        // so with six entries size-2 is 4; inserting or removing an entry moves these positions.
        ArrayList<AccountListItemViewModel> items = new ArrayList<>();
        // Each lambda calls getView() when the entry is tapped, not when the list is built.
        items.add(new AccountListItemViewModel(R.mipmap.my_qiandao_icon, "签到",
                () -> UserSignActivity.launcherActivity(getView().getActivity())));
        items.add(new AccountListItemViewModel(R.mipmap.my_dingdan_icon, "我的订单",
                () -> PurchaseActivity.launcherActivity(getView().getActivity())));
        // Opens the home activity switched to the tab at UwaHomePresenter.eduTabPosition rather
        // than a separate screen.
        items.add(new AccountListItemViewModel(R.mipmap.my_xuexi_icon, "我的学习",
                () -> UwaHomeActivity.launcherActivityWithChangeCheckTab(getView().getActivity(), UwaHomePresenter.eduTabPosition)));
        items.add(new AccountListItemViewModel(R.mipmap.my_shoucang_icon, "我的收藏",
                () -> ContentCollectActivity.launcherActivity(getView().getActivity())));
        items.add(new AccountListItemViewModel(R.mipmap.my_youhuiquan_icon, "优惠券",
                () -> CouponActivity.launcherActivity(getView().getActivity())));
        items.add(new AccountListItemViewModel(R.mipmap.my_neirong_icon, "我的内容",
                () -> UserContentActivity.launcherActivity(getView().getActivity())));
        return items;
    }

    /**
     * 第二栏 until the user info arrives
     */
    public ArrayList<AbsAccountListItem> getInfoListData() {
        ArrayList<AbsAccountListItem> items = new ArrayList<>();
        // The entries are copied into a new list, so a caller changing the result does not change
        // viewModel's list; a missing viewModel or account list gives an empty result.
        if (viewModel != null && viewModel.getAccountList() != null) items.addAll(viewModel.getAccountList());
        return items;
    }

    public ArrayList<InfoTag> getInterestTags() {
        // Before the first fetch a new empty list is returned; afterwards the view model's own
        // list is returned as is.
        return viewModel == null ? new ArrayList<>() : viewModel.getInterestTagList();
    }

    public EndPoint getBadgeMoreEndpoint() {
        return viewModel == null ? null : viewModel.getBadgeEndpoint();
    }

    public void goMessageCenterView() {
        // Does nothing until a view is attached and the user info has loaded.
        if (getView() != null && viewModel != null) UwaWebBannerActivity.launcherActivity(getView().getActivity(), viewModel.getMessageCenterUrl());
    }
}
