/*
 * Sets up the boss center screen: the three job-list tabs shown in a pager, the boss's base info,
 * and deferred refreshes of either. The pager adapter and its title and fragment lists are built
 * on the first getUwaViewPagerAdapter call, and refreshing the visible tab then reads that
 * adapter. Refresh requests are queued by type through addNeedRefreshView and acted on when
 * checkAllNeedRefresh is called. Each type maps to either a base-info request or a reload of the
 * visible tab. Base info arrives through a model callback and is handed to the activity on the
 * main looper.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.center;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Model.recruitment.boss.center.BossCenterModel;
import com.syvibex.mproduct.UwaWidget.event.UwaRefreshEventSetUtil;
import com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure.AuditRecruitmentFailureFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.BossCenterActivity2;
import com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment.ClosedRecruitmentFragment;
import com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment.InRecruitmentFragment;

import java.util.ArrayList;

/**
 * Boss用户中心的Presenter
 *
 */
public class BossCenterPresenter extends BasePresenter<BossCenterActivity2, BossCenterModel> {

    /**
     * Null until getUwaViewPagerAdapter first runs; refreshOnShowFragment asks it for the fragment
     * currently shown.
     */
    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    // 页标的视图
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    // 页标的标题
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    /**
     * Kept in the same order as itemTitles, so a position here is also a tab index for
     * refreshCurrentFragmentContent.
     */
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    // 刷新View事件管理
    private UwaRefreshEventSetUtil<BossCenterRefreshType> refreshEventSetUtil = null;

    /**
     * The first call fills the tab lists and builds the adapter with the given FragmentManager.
     * Later calls return that same adapter and do not use fm.
     */
    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fm) {
        if (uwaViewPagerAdapter == null) {
            initPagerTabAndFragment();
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }

    /**
     * Appends to the fragment list only; no matching title is added to itemTitles.
     */
    protected void addItemFragment(Fragment fragment) {
        itemFragments.add(fragment);
    }

    /**
     * Empties both lists and then drops the references. An adapter already built from them is kept
     * in uwaViewPagerAdapter.
     */
    public void clearItemFragment() {
        itemTitles.clear();
        itemFragments.clear();
        itemTitles = null;
        itemFragments = null;
    }

    /**
     * The order of these calls fixes the tab indexes: 0 in recruitment, 1 failed review, 2 closed.
     * For example, refreshCurrentFragmentContent(1) reloads the failed-review list.
     */
    private void initPagerTabAndFragment() {
        itemTitles.add("招聘中");
        itemFragments.add(new InRecruitmentFragment());

        itemTitles.add("审核失败");
        itemFragments.add(new AuditRecruitmentFailureFragment());

        itemTitles.add("已关闭");
        itemFragments.add(new ClosedRecruitmentFragment());
    }

    /**
     * 请求Boss信息
     */
    public void requestBossBaseInfo() {
        // The request is sent with no fields set on the bean.
        BossSimpleInfoApi.BossSimpleRequestBean requestBean = new BossSimpleInfoApi.BossSimpleRequestBean();
        getModel().getBossSimpleInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
            @Override
            public void modelSuccess(final BossSimpleInfoApi.BossSimpleResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                // The view update is posted to the main looper because the model callback may come
                // on another thread. The view is checked before posting and again inside the runnable.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        BossCenterActivity2.BossCenterBaseInfoViewModel baseInfoViewModel = new BossCenterActivity2.BossCenterBaseInfoViewModel();
                        baseInfoViewModel.setSuccessResult(successResult);

                        getView().refreshBossBaseInfo(baseInfoViewModel);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // A failure only shows the error message; the info already on screen stays as it
                // was.
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Only records the type; nothing is reloaded until checkAllNeedRefresh runs.
     */
    public void addNeedRefreshView(BossCenterRefreshType refreshViewType) {
        getRefreshEventSetUtil().addRefreshAction(refreshViewType);
    }

    /**
     * Each recorded type reaches the listener set up in getRefreshEventSetUtil, which decides what
     * to reload.
     */
    public void checkAllNeedRefresh() {
        getRefreshEventSetUtil().checkAllActionAndClear();
    }

    private UwaRefreshEventSetUtil<BossCenterRefreshType> getRefreshEventSetUtil() {
        // Created on first use, so adding and checking events share one instance and one listener.
        if (refreshEventSetUtil == null) {
            refreshEventSetUtil = new UwaRefreshEventSetUtil<>();
            refreshEventSetUtil.setListener(new UwaRefreshEventSetUtil.CheckHasEventListener() {
                @Override
                public void hasEvent(Object event) {
                    // Events are compared by identity against the enum constants; refreshBaseInfo
                    // re-requests the boss info, and refreshOnShowPostInfo reloads only the
                    // visible tab.
                    if (event == BossCenterRefreshType.refreshBaseInfo) {
                        requestBossBaseInfo();
                    } else if (event == BossCenterRefreshType.refreshOnShowPostInfo) {
                        // 刷新岗位列表中当前显示的列表
                        refreshOnShowFragment();
                    }
                }
            });
        }
        return refreshEventSetUtil;
    }

    /**
     * 刷新岗位列表中当前显示的列表
     */
    private void refreshOnShowFragment() {
        // The adapter reports which fragment is shown; with none, nothing is reloaded.
        Object currentFragment = uwaViewPagerAdapter.getCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        // Each known tab fragment is cast so its own refreshListContent can run; any other
        // fragment type is ignored.
        if (currentFragment instanceof InRecruitmentFragment) {
            ((InRecruitmentFragment) currentFragment).refreshListContent();
        } else if (currentFragment instanceof AuditRecruitmentFailureFragment) {
            ((AuditRecruitmentFailureFragment) currentFragment).refreshListContent();
        } else if (currentFragment instanceof ClosedRecruitmentFragment) {
            ((ClosedRecruitmentFragment) currentFragment).refreshListContent();
        }
    }

    /**
     * 刷新一个Fragment
     */
    public void refreshCurrentFragmentContent(int index) {
        // An index outside the list is ignored: with three tabs, 3 or -1 does nothing.
        if (index < 0 || index >= itemFragments.size()) {
            return;
        }
        Fragment itemFragment = itemFragments.get(index);
        if (itemFragment == null) {
            return;
        }

        if (itemFragment instanceof InRecruitmentFragment) {
            ((InRecruitmentFragment) itemFragment).refreshListContent();
        } else if (itemFragment instanceof AuditRecruitmentFailureFragment) {
            ((AuditRecruitmentFailureFragment) itemFragment).refreshListContent();
        } else if (itemFragment instanceof ClosedRecruitmentFragment) {
            ((ClosedRecruitmentFragment) itemFragment).refreshListContent();
        }
    }

    /**
     * Event types used with addNeedRefreshView and matched in the refresh listener.
     */
    public enum BossCenterRefreshType {
        refreshBaseInfo, refreshOnShowPostInfo
    }
}
