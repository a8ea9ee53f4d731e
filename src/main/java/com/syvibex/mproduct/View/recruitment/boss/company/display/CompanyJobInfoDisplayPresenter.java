/*
 * Drives the recruiter display page. It holds the recruiter's user id, builds the pager's titles
 * and fragments, fetches the profile through the model and pushes the result to the activity. The
 * id must be set before getUwaViewPagerAdapter and requestBossBaseInfo, since both read it.
 * Profile data reaches the view through BossCompanyJobInfoViewModel, whose getters fall back to
 * placeholders until a result is attached. refreshCurrentFragmentContent lets the caller refresh a
 * list tab by index.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure.AuditRecruitmentFailureFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment.ClosedRecruitmentFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment.InRecruitmentFragment;
import com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView.InRecruitmentDisplayFragment;

import java.util.ArrayList;

/**
 * Describe：公司招聘界面
 * <p>
 */

public class CompanyJobInfoDisplayPresenter extends BasePresenter<CompanyJobInfoDisplayActivity, CompanyJobInfoDisplayModel> {

    private String bossUserId;

    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    /**
     * Titles and fragments are filled in step, one title per fragment, and both lists are passed
     * to the pager adapter.
     */
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    public void setBossUserId(String userId) {
        this.bossUserId = userId;
    }

    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fragmentManager) {
        // The adapter and its tab lists are built only on the first call. Later calls return the
        // same adapter, even when a different fragment manager is passed.
        if (uwaViewPagerAdapter == null) {
            initPagerTabAndFragment();
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fragmentManager, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }

    protected void addItemFragment(Fragment fragment) {
        itemFragments.add(fragment);
    }

    public void clearItemFragment() {
        // Afterwards both lists are null, so methods that read them must not be called again on
        // this presenter.
        itemTitles.clear();
        itemFragments.clear();
        itemTitles = null;
        itemFragments = null;
    }

    /**
     * 初始化在招岗位页面对应的Fragment和Tab的字符串
     */
    private void initPagerTabAndFragment() {
        // Exactly one tab is created, holding the recruiting display fragment. Its arguments carry
        // the user id under the same resource key the activity reads from its intent.
        itemTitles.add("招聘中");
        Bundle bundle = new Bundle();
        bundle.putString(StringUtil.getStringFromRes(R.string.intent_name_ViewCompanyJobInfoUserId), bossUserId);

        InRecruitmentDisplayFragment inRecruitmentDisplayFragment = new InRecruitmentDisplayFragment();
        inRecruitmentDisplayFragment.setArguments(bundle);
        itemFragments.add(inRecruitmentDisplayFragment);
    }

    public void requestBossBaseInfo() {
        BossSimpleInfoApi.BossSimpleRequestBean requestBean = new BossSimpleInfoApi.BossSimpleRequestBean();
        // The request is keyed only by the user id set through setBossUserId.
        requestBean.setUserId(bossUserId);
        getModel().getBossSimpleInfo(requestBean,
                new BaseRecruitmentModel.BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
                    @Override
                    public void modelSuccess(BossSimpleInfoApi.BossSimpleResultBean successResult) {
                        // When no view is attached, the result is dropped without touching any
                        // widgets.
                        if (null == getView())
                            return;
                        // The refresh is posted to the UI thread so widgets are only touched
                        // there, whichever thread delivers the callback.
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 请求成功，对页面进行刷新
                                BossCompanyJobInfoViewModel bossCompanyJobInfoViewModel = new BossCompanyJobInfoViewModel();
                                // A fresh view model wraps the result, so refreshBossBaseInfo
                                // reads every field through the fallback getters.
                                bossCompanyJobInfoViewModel.setSuccessResult(successResult);
                                getView().refreshBossBaseInfo(bossCompanyJobInfoViewModel);
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        // A failure only shows the error message as a toast. The header keeps
                        // whatever it showed before.
                        controlViewShowToast(errorBean.getMessage());
                    }
                });
    }

    /**
     * 对当前显示的Fragment的数据进行刷新<br>
     * {@link InRecruitmentFragment}<br>
     * {@link AuditRecruitmentFailureFragment}<br>
     * {@link ClosedRecruitmentFragment}<br>
     */
    private void refreshOnShowFragment() {
        Fragment currentFragment = (Fragment) uwaViewPagerAdapter.getCurrentFragment();
        if (null != currentFragment) {
            if (currentFragment instanceof InRecruitmentFragment) {
                // 已招人（正常招聘中的岗位）
                InRecruitmentFragment inRecruitmentFragment = (InRecruitmentFragment) currentFragment;
                inRecruitmentFragment.refreshListContent();
            } else if (currentFragment instanceof AuditRecruitmentFailureFragment) {
                // 审核失败的岗位
                AuditRecruitmentFailureFragment auditRecruitmentFailureFragment = (AuditRecruitmentFailureFragment) currentFragment;
                auditRecruitmentFailureFragment.refreshListContent();
            } else if (currentFragment instanceof ClosedRecruitmentFragment) {
                // 已关闭的岗位
                ClosedRecruitmentFragment closedRecruitmentFragment = (ClosedRecruitmentFragment) currentFragment;
                closedRecruitmentFragment.refreshListContent();
            }
        }
    }

    public void refreshCurrentFragmentContent(int refreshTabIndex) {
        // Out-of-range indexes, negatives included, are ignored. With the single tab built by
        // initPagerTabAndFragment, only index 0 passes.
        if (refreshTabIndex < 0 || refreshTabIndex >= itemFragments.size()) {
            return;
        }
        Fragment currentFragment = itemFragments.get(refreshTabIndex);
        if (null != currentFragment) {
            // The fragment is matched by type and told to refresh its list. A fragment of any
            // other type is left alone.
            if (currentFragment instanceof InRecruitmentFragment) {
                // 已招人（正常招聘中的岗位）
                InRecruitmentFragment inRecruitmentFragment = (InRecruitmentFragment) currentFragment;
                inRecruitmentFragment.refreshListContent();
            } else if (currentFragment instanceof AuditRecruitmentFailureFragment) {
                // 审核失败的岗位
                AuditRecruitmentFailureFragment auditRecruitmentFailureFragment = (AuditRecruitmentFailureFragment) currentFragment;
                auditRecruitmentFailureFragment.refreshListContent();
            } else if (currentFragment instanceof ClosedRecruitmentFragment) {
                // 已关闭的岗位
                ClosedRecruitmentFragment closedRecruitmentFragment = (ClosedRecruitmentFragment) currentFragment;
                closedRecruitmentFragment.refreshListContent();
            }
        }
    }

    // **************************************************************************************************
    // ******************************************* ViewModel ********************************************
    // **************************************************************************************************

    public static class BossCompanyJobInfoViewModel {

        // 请求到的数据
        private BossSimpleInfoApi.BossSimpleResultBean successResult = null;

        /**
         * The empty default URL makes the activity skip the avatar load before data arrives.
         */
        private String bossHeadUrl = "";
        private String bossName = "Name";
        private String companyName = "Company";
        /**
         * The empty default id keeps the company-page hint hidden and blocks navigation until a
         * real id is loaded.
         */
        private String companyId = "";
        private String bossPosition = "Duty";

        private String viewedCount = "0";
        private String inviteCount = "0";
        private String interviewCount = "0";
        private String focusCount = "0";

        // 审核失败
        private boolean auditFail = false;

        public BossSimpleInfoApi.BossSimpleResultBean getSuccessResult() {
            return successResult;
        }

        public void setSuccessResult(BossSimpleInfoApi.BossSimpleResultBean successResult) {
            this.successResult = successResult;
        }

        public boolean isAuditFail() {
            // 执照审核状态为2时视为审核失败
            if (null != successResult && successResult.getLicenseStatus() == 2) {
                return true;
            }
            return auditFail;
        }

        public String getBossHeadUrl() {
            if (null != successResult) {
                return successResult.getAvatarUrl();
            }
            return bossHeadUrl;
        }

        public String getBossName() {
            if (null != successResult) {
                return successResult.getName();
            }
            return bossName;
        }

        public String getCompanyName() {
            if (null != successResult) {
                return successResult.getCompanyName();
            }
            return companyName;
        }

        public String getBossPosition() {
            if (null != successResult) {
                return successResult.getDuty();
            }
            return bossPosition;
        }

        public String getViewedCount() {
            if (null != successResult) {
                // 当前招聘者被浏览的次数
                return successResult.getBrowse().toString();
            }
            return viewedCount;
        }

        public String getInviteCount() {
            if (null != successResult) {
                // 当前招聘者发出邀请的次数
                return successResult.getInvite().toString();
            }
            return inviteCount;
        }

        public String getInterviewCount() {
            if (null != successResult) {
                // 当前招聘者发出面试邀请的次数
                return successResult.getInterview().toString();
            }
            return interviewCount;
        }

        public String getFocusCount() {
            if (null != successResult) {
                // 当前招聘者被关注的次数
                return successResult.getFocus().toString();
            }
            return focusCount;
        }

        public String getCompanyId() {
            if (null != successResult) {
                // The company id is taken from the result's company page id field.
                return successResult.getCompanyPageId();
            }
            return companyId;
        }
    }
}
