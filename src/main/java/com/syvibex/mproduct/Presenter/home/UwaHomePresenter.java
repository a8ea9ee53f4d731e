/*
 * Drives the home screen's four tabs and the recruitment tab's identity-dependent page. It fills
 * caller-supplied title and fragment lists, keeps per-tab icon ids and animation file names, and
 * builds one shared pager adapter. A server identity check is cached in userIdentityBean, and
 * getNextAction turns it into a navigation choice: open the identity picker, open a setup
 * activity, or put a boss or employee page into tab slot 2. userType records which of those pages
 * this presenter last installed, and tabLayout is captured by setCheckUserTypeOnTabTouch. That is
 * why the adapter and tab layout should be set up before the replace and go methods run.
 * Notification clicks are dispatched by bean type to the recruitment tab, the education tab, a
 * course screen or a web page, and a few model requests are forwarded only while a view is
 * attached.
 */
package com.syvibex.mproduct.Presenter.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatAbleApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.ChangeJobExpectationApi;
import com.syvibex.mproduct.Api.Recruitment.IdentityApi.CheckUserIdentityApi;
import com.syvibex.mproduct.Api.User.UserInfoApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentLauncherModel;
import com.syvibex.mproduct.InfoStream.MainInfoStreamViewpagerFragment;
import com.syvibex.mproduct.Model.home.UwaHomeModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.BaseReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.CourseCommentReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.CourseLearnNotificationReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.UrlNotificationReceiverBean;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.edu.categroy.UwaTextCourseWebActivity;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.tip.BossPostJobTipActivity;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeCreateJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentityChoiceActivity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter bound to UwaHomeActivity as its view and UwaHomeModel as its model. getView()
 * returning null means the activity is gone, and most methods return early in that case.
 */
public class UwaHomePresenter extends BasePresenter<UwaHomeActivity, UwaHomeModel> {

    private static final String TAG = "UwaHomePresenter";

    /**
     * Tab indexes. They must match the order in which initTbaTitle and initViewPager append
     * entries, because they index both the tab layout and the adapter's pages.
     */
    public static final int infoStreamTabPosition = 0;
    public static final int eduTabPosition = 1;
    public static final int recruitmentTabPosition = 2;
    public static final int userCenterTabPosition = 3;

    /**
     * Created by the first getViewpagerAdapter call and then reused. The replace and go methods do
     * nothing while it is still null.
     */
    protected UwaViewPagerAdapter uwaViewPagerAdapter;

    /**
     * Outcomes of getNextAction. startAction maps each outcome except Error to a screen or tab
     * change.
     */
    public enum ActionEventType {
        GoSelectUserView, GoEmployeeMainView, GoEmployeeCreateJobExceptionView, GoBossMainView, GoPostJobTipView, Error
    }

    /**
     * Created lazily by getCheckUserIdentityApi and reused for every identity request.
     */
    private CheckUserIdentityApi checkUserIdentityApi = null;
    /**
     * Last non-null identity result from the server. It stays null until a request succeeds, and
     * while it is null the startAction overloads, goToEmployeeChat and the chat branch of
     * notification handling do nothing.
     */
    private CheckUserIdentityApi.CheckUserIdentityResultBean userIdentityBean = null;

    /**
     * These local codes differ from the server's identity codes, where a recruiter is 1 and a job
     * seeker is 2.
     */
    public static final int BOSS_TYPE = 0;
    public static final int EMPLOYEE_TYPE = 1;
    /**
     * -1 until a boss or employee page is installed into the recruitment slot. The replace methods
     * compare against it to refresh the existing page instead of creating a new one.
     */
    private int userType = -1;

    //tab entity
    private ArrayList<Integer> tabImageIdList = new ArrayList<Integer>();
    /**
     * Holds one animation file name per tab, in tab order. tabImageIdList above holds two ids per
     * tab: the unchecked icon at index 2*position and the checked icon at 2*position+1. For the
     * recruitment tab at position 2, those are indexes 4 and 5.
     */
    private ArrayList<String> tabAnimationUrlList = new ArrayList<String>();

    /**
     * Time of the back press that last showed the exit hint. Starting at 0 makes the first press
     * always show the hint, because the current epoch time is far beyond 2000 ms.
     */
    private long lastOnBackPressedTime = 0;
    /**
     * Assigned by setCheckUserTypeOnTabTouch. The replace and go methods call selectTab on it
     * directly.
     */
    private TabLayout tabLayout = null;

    /**
     * Returns the job-seeker label for server identity 2 and the recruiter label for identity 1.
     * It returns an empty string when nothing is cached or for any other code, including 0.
     */
    public String getUserType() {
        if (userIdentityBean != null) {
            if (userIdentityBean.getIdentity() == 2) {
                return "求职者";
            } else if (userIdentityBean.getIdentity() == 1) {
                return "招聘者";
            }
        }
        return "";
    }

    /**
     * Only the first call's arguments are used. Later calls ignore their lists and return the same
     * adapter, so the pages it holds change only through replacePage.
     */
    public UwaViewPagerAdapter getViewpagerAdapter(FragmentManager fm, ArrayList<CharSequence> titleArraylist, ArrayList<Fragment> fragmentList) {
        if (uwaViewPagerAdapter == null) {
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, titleArraylist, fragmentList);
        }
        return uwaViewPagerAdapter;
    }

    /**
     * Appends to the caller's list and to this presenter's lists on every call, so a second call
     * would duplicate all four tabs. The order matches the position constants: info stream,
     * education, recruitment, user center.
     */
    public void initTbaTitle(ArrayList<CharSequence> titleArraylist) {
        titleArraylist.add("精选");
        tabImageIdList.add(R.mipmap.icon_home_unchecked);
        tabImageIdList.add(R.mipmap.icon_home_checked);
        tabAnimationUrlList.add("info.json");
        titleArraylist.add("学堂");
        tabImageIdList.add(R.mipmap.icon_xue_unchecked);
        tabImageIdList.add(R.mipmap.icon_xue_checked);
        tabAnimationUrlList.add("edu.json");
        titleArraylist.add("招聘");
        tabImageIdList.add(R.mipmap.icon_zhaopin_unchecked);
        tabImageIdList.add(R.mipmap.icon_zhaopin_checked);
        tabAnimationUrlList.add("recruitment.json");
        titleArraylist.add("我的");
        tabImageIdList.add(R.mipmap.icon_wode_unchecked);
        tabImageIdList.add(R.mipmap.icon_wode_checked);
        tabAnimationUrlList.add("user.json");
    }

    /**
     * Slot 2 starts as an empty plain Fragment. It is swapped for BossMainFragment2 or
     * EmployeeMainFragment2 through replacePage once the user's identity allows it.
     */
    public void initViewPager(ArrayList<Fragment> fragmentList) {
        fragmentList.add(new MainInfoStreamViewpagerFragment());
        fragmentList.add(new CourseMainFragment2());
        fragmentList.add(new Fragment());
        fragmentList.add(new AccountFragment());
    }

    public ArrayList<Integer> getTabImageIdList() {
        return tabImageIdList;
    }

    public ArrayList<String> getTabAnimationUrlList() {
        return tabAnimationUrlList;
    }

    /**
     * With no cached identity, it fetches one behind a loading dialog and then acts on the result.
     * Otherwise it acts on the cached value immediately. It always returns true, so the caller's
     * touch event is reported as consumed.
     */
    public boolean checkUserType() {
        if (userIdentityBean == null) {
            requestCheckUserIdentity();
        } else {
            startAction();
        }
        return true;
    }

    public void setCheckUserTypeOnTabTouch(TabLayout tabLayout) {
        if (getView() == null) {
            return;
        }
        // Stored so that later calls can select the recruitment tab programmatically.
        this.tabLayout = tabLayout;
        // 1.ViewPager+Adapter情况下获取Tab布局方式
        tabLayout.getTabAt(2).view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns true for every event, including down and move, so the
                // view's own click handling never runs. A tap on this tab does not select it
                // directly; selection happens only through the actions checkUserType triggers.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    return checkUserType();
                }
                return true;
            }
        });
    }

    /**
     * Returns true when the caller should exit. For example, a press at t=10000 shows the hint and
     * records 10000. A press at t=11500 differs by 1500, which is not above 2000, so it returns
     * true. A press at t=13000 instead would show the hint again and record 13000.
     */
    public boolean onBack() {
        long currentTime = System.currentTimeMillis();
        //如果两次按键时间间隔大于2000毫秒，则不退出
        if ((currentTime - lastOnBackPressedTime) > 2000) {
            lastOnBackPressedTime = currentTime;
            ToastUtil.showCenterTextToast("2秒内再次点击返回键退出App");
            return false;
        } else {
            return true;
        }
    }

    private void gotoIdentityChoiceView() {
        if (getView() == null) {
            return;
        }
        Intent intent = new Intent(getView(), UserIdentityChoiceActivity.class);
        getView().startActivity(intent);
    }

    /**
     * Installs or refreshes the boss page in the recruitment slot. It needs the adapter, a cached
     * identity, and server identity 1. Any other cached identity triggers a fresh check, which
     * ends in startAction and can route elsewhere.
     */
    public void replaceRecruitmentMainViewToBoss() {
        if (uwaViewPagerAdapter == null) {
            return;
        }

        if (userIdentityBean == null) {
            return;
        }

        if (userIdentityBean.getIdentity() != 1) {
            requestCheckUserIdentity();
            return;
        }

        // The boss page is already installed, so it posts a refresh event for that page and
        // selects the tab instead of replacing it.
        if (userType == BOSS_TYPE) {
            //刷新招聘者的主界面Fragment
            EventBus.getDefault().post(new UwaEventBus.RefreshBossMainPostedJobListEvent());
            tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
            return;
        }
        userType = BOSS_TYPE;
        // Replacing before selecting makes the newly installed page the one shown. The
        // notification clear runs only on this first install path.
        uwaViewPagerAdapter.replacePage(recruitmentTabPosition, new BossMainFragment2());
        tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
        if (getView() != null) {
            BaseApplication.clearAllNotification(getView());
        }
    }

    /**
     * Mirror of replaceRecruitmentMainViewToBoss for server identity 2, installing or refreshing
     * the employee page.
     */
    public void replaceRecruitmentMainViewToEmployee() {
        if (uwaViewPagerAdapter == null) {
            return;
        }

        if (userIdentityBean == null) {
            return;
        }

        if (userIdentityBean.getIdentity() != 2) {
            requestCheckUserIdentity();
            return;
        }

        // The employee page is already installed, so it posts a refresh event for its job list and
        // just selects the tab.
        if (userType == EMPLOYEE_TYPE) {
            //刷新求职者的主界面Fragment
            EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeMainJobListEvent());
            tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
            return;
        }
        userType = EMPLOYEE_TYPE;
        uwaViewPagerAdapter.replacePage(recruitmentTabPosition, new EmployeeMainFragment2());
        tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
        if (getView() != null) {
            BaseApplication.clearAllNotification(getView());
        }
    }

    /**
     * Refreshes the cached identity without a loading dialog and without navigating. A null
     * success result leaves the cache unchanged and shows nothing. A failure shows the server's
     * message.
     */
    public void requestCheckUserIdentityWithUnLoading() {
        if (getView() == null) {
            return;
        }
        CheckUserIdentityApi.CheckUserIdentityRequestBean requestBean = new CheckUserIdentityApi.CheckUserIdentityRequestBean();
        getCheckUserIdentityApi().requestCheckUserIdentity(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CheckUserIdentityApi.CheckUserIdentityResultBean>() {
            @Override
            public void onSuccess(CheckUserIdentityApi.CheckUserIdentityResultBean successData) {
                if (successData != null) {
                    userIdentityBean = successData;
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * The loading dialog is dismissed first in both callbacks, so it closes whatever the outcome.
     * A successful non-null result replaces the cache, then startAction is posted to the UI thread
     * because it changes tabs and starts activities. A null result only shows a service-error
     * toast.
     */
    private void requestCheckUserIdentity() {
        if (getView() == null) {
            return;
        }
        controlViewShowLoadingDialog();
        CheckUserIdentityApi.CheckUserIdentityRequestBean requestBean = new CheckUserIdentityApi.CheckUserIdentityRequestBean();
        getCheckUserIdentityApi().requestCheckUserIdentity(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CheckUserIdentityApi.CheckUserIdentityResultBean>() {
            @Override
            public void onSuccess(CheckUserIdentityApi.CheckUserIdentityResultBean successData) {
                controlViewDismissLoadingDialog();
                if (successData != null) {
                    userIdentityBean = successData;
                    if(getView() != null) {
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startAction();
                            }
                        });
                    }
                } else {
                    controlViewShowToast("服务异常");
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Behaves like requestCheckUserIdentity, but on success it only installs the matching
     * recruitment page. It does not select a tab or start any activity.
     */
    public void requestCheckUserIdentityAndCreateView() {
        if (getView() == null) {
            return;
        }
        controlViewShowLoadingDialog();
        CheckUserIdentityApi.CheckUserIdentityRequestBean requestBean = new CheckUserIdentityApi.CheckUserIdentityRequestBean();
        getCheckUserIdentityApi().requestCheckUserIdentity(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CheckUserIdentityApi.CheckUserIdentityResultBean>() {
            @Override
            public void onSuccess(CheckUserIdentityApi.CheckUserIdentityResultBean successData) {
                controlViewDismissLoadingDialog();
                if (successData != null) {
                    if(getView() != null) {
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // known on the UI thread only with its page: a chat push waits for both
                                userIdentityBean = successData;
                                replaceRecruitmentMainFragment();
                            }
                        });
                    }
                } else {
                    controlViewShowToast("服务异常");
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Only the boss-main and employee-main outcomes change the slot, and they set userType so
     * later replace calls refresh instead of rebuilding. Identity 0, a missing post or job
     * expectation, and Error all leave the current page in place.
     */
    private void replaceRecruitmentMainFragment() {
        if (userIdentityBean == null) {
            return;
        }
        ActionEventType actionEventType = getNextAction();
        switch (actionEventType) {
            case GoBossMainView:
                userType = BOSS_TYPE;
                uwaViewPagerAdapter.replacePage(recruitmentTabPosition, new BossMainFragment2());
                break;
            case GoEmployeeMainView:
                userType = EMPLOYEE_TYPE;
                uwaViewPagerAdapter.replacePage(recruitmentTabPosition, new EmployeeMainFragment2());
                break;
            default:
                break;
        }
    }

    /**
     * Lazily creates one API instance, which this presenter reuses for all three identity request
     * methods.
     */
    private CheckUserIdentityApi getCheckUserIdentityApi() {
        if (checkUserIdentityApi == null) {
            checkUserIdentityApi = new CheckUserIdentityApi();
        }
        return checkUserIdentityApi;
    }

    /**
     * Decision table. Identity 0 goes to the picker. Identity 1 goes to the post-job tip when
     * existPost is 0 and to the boss main page when it is 1. Identity 2 goes to job-expectation
     * creation when existJobExpect is 0 and to the employee main page when it is 1. Any other
     * value, at either level, yields Error. For example, identity 2 with existJobExpect 1 gives
     * GoEmployeeMainView.
     */
    private ActionEventType getNextAction() {
        if (userIdentityBean == null) {
            // 获取用户身份错误
            return ActionEventType.Error;
        }

        if (userIdentityBean.getIdentity() == 0) {
            //去选择用户身份页面
            return ActionEventType.GoSelectUserView;
        } else if (userIdentityBean.getIdentity() == 1) {
            //是招聘者
            if (userIdentityBean.getExistPost() == 0) {
                //招聘者是否发布过职位: 0.未曾发布;
                return ActionEventType.GoPostJobTipView;
            } else if (userIdentityBean.getExistPost() == 1) {
                //招聘者是否发布过职位: 1.曾经已发布
                return ActionEventType.GoBossMainView;
            } else {
                return ActionEventType.Error;
            }
        } else if (userIdentityBean.getIdentity() == 2) {
            //是应聘者
            if (userIdentityBean.getExistJobExpect() == 0) {
                //是否创建过应聘者期望信息: 0.未曾创建
                return ActionEventType.GoEmployeeCreateJobExceptionView;
            } else if (userIdentityBean.getExistJobExpect() == 1) {
                //是否创建过应聘者期望信息: 1.曾经已创建
                return ActionEventType.GoEmployeeMainView;
            } else {
                return ActionEventType.Error;
            }
        }
        return ActionEventType.Error;
    }

    /**
     * Error and any unlisted outcome fall to the empty default, so nothing happens.
     */
    private void startAction() {
        if (userIdentityBean == null) {
            return;
        }
        ActionEventType actionEventType = getNextAction();
        switch (actionEventType) {
            case GoSelectUserView:
                gotoIdentityChoiceView();
                break;
            case GoEmployeeCreateJobExceptionView:
                goCreateJobException();
                break;
            case GoBossMainView:
                goBossMain();
                break;
            case GoEmployeeMainView:
                goEmployeeMain();
                break;
            case GoPostJobTipView:
                goPostJobTip();
                break;
            default:
        }
    }

    /**
     * Runs a caller-chosen action instead of the computed one. Only the identity picker and the
     * job-expectation creation screen are handled; every other value is ignored. A cached identity
     * is still required.
     */
    public void startAction(ActionEventType actionEventType) {
        if (userIdentityBean == null) {
            return;
        }
        switch (actionEventType) {
            case GoSelectUserView:
                gotoIdentityChoiceView();
                break;
            case GoEmployeeCreateJobExceptionView:
                goCreateJobException();
                break;
            default:
        }
    }

    /**
     * If the slot already holds a boss page, it only selects the tab. Otherwise
     * replaceRecruitmentMainViewToBoss installs one after re-checking the cached identity.
     */
    private void goBossMain() {
        if (uwaViewPagerAdapter == null) {
            return;
        }
        if (uwaViewPagerAdapter.getItem(recruitmentTabPosition) instanceof BossMainFragment2) {
            tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
        } else {
            replaceRecruitmentMainViewToBoss();
        }
    }

    /**
     * Employee counterpart of goBossMain. It selects the tab when the page is already installed
     * and otherwise installs it through replaceRecruitmentMainViewToEmployee.
     */
    private void goEmployeeMain() {
        if (uwaViewPagerAdapter == null) {
            return;
        }
        if (uwaViewPagerAdapter.getItem(recruitmentTabPosition) instanceof EmployeeMainFragment2) {
            tabLayout.selectTab(tabLayout.getTabAt(recruitmentTabPosition));
        } else {
            replaceRecruitmentMainViewToEmployee();
        }
    }

    private void goPostJobTip() {
        if (getView() == null) {
            return;
        }
        // Starts the activity that prompts a recruiter who has never posted a job.
        Intent postJobTipIntent = new Intent(getView(), BossPostJobTipActivity.class);
        getView().startActivity(postJobTipIntent);
    }

    private void goCreateJobException() {
        if (getView() == null) {
            return;
        }
        // Starts the screen where a job seeker creates their first job expectation.
        EmployeeCreateJobExpectationInfoActivity.launcherActivity(getView());
    }

    /**
     * Requests the user's info and passes the user id, as a string, to SaHelper. Failures are
     * ignored. Exceptions from a missing user object are printed and swallowed.
     */
    public void aboutUsrId() {
        UserInfoApi.UserInfoRequestBean requestBean = new UserInfoApi.UserInfoRequestBean();
        getModel().requestUserInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<UserInfoApi.UserInfoResultBean>() {
            @Override
            public void modelSuccess(UserInfoApi.UserInfoResultBean resultBean) {
                try {
                    if (getView() != null) {
                        SaHelper.getInstance().aboutUserId(String.valueOf(resultBean.getUser().getUserId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {

            }
        });
    }

    /**
     * Dispatches on the runtime type of the notification bean. A null bean or an unknown type does
     * nothing.
     */
    public void onHasMessageNotificationClick(BaseReceiverBean receiverBean) {
        if (receiverBean == null) {
            return;
        }
        // A chat message is forwarded only for a recruiter who has posted or a job seeker with an
        // expectation. In either case the recruitment tab is selected, and the message goes to
        // that page only if it is of the matching type. With no cached identity, the click is
        // dropped.
        if (receiverBean instanceof ChatMessageReceiverBean) {
            //聊天界面
            if (userIdentityBean != null) {
                if (userIdentityBean.getIdentity() == 1 && userIdentityBean.getExistPost() == 1) {
                    //招聘者,自动切换到招聘者的主界面
                    if (getView() != null) {
                        try {
                            getView().getTabLayout().selectTab(getView().getTabLayout().getTabAt(recruitmentTabPosition));
                            Fragment recruitmentFragment = getView().getItemFragments().get(recruitmentTabPosition);
                            if (recruitmentFragment instanceof BossMainFragment2) {
                                ((BossMainFragment2) recruitmentFragment).requestChat((ChatMessageReceiverBean) receiverBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (userIdentityBean.getIdentity() == 2 && userIdentityBean.getExistJobExpect() == 1) {
                    //求职者
                    if (getView() != null) {
                        try {
                            getView().getTabLayout().selectTab(getView().getTabLayout().getTabAt(recruitmentTabPosition));
                            Fragment recruitmentFragment = getView().getItemFragments().get(recruitmentTabPosition);
                            if (recruitmentFragment instanceof EmployeeMainFragment2) {
                                ((EmployeeMainFragment2) recruitmentFragment).requestChat((ChatMessageReceiverBean) receiverBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (receiverBean instanceof CourseCommentReceiverBean) {
            // Any exception in this branch is printed and swallowed, and any loading dialog shown
            // is dismissed by the callbacks.
            try {
                getView().getTabLayout().selectTab(getView().getTabLayout().getTabAt(eduTabPosition));
                Fragment eduFragment = getView().getItemFragments().get(eduTabPosition);
                if (eduFragment instanceof CourseMainFragment2) {
                    CourseCommentReceiverBean courseCommentReceiverBean = (CourseCommentReceiverBean) receiverBean;
                    // The bean's cursor id is sent as the course id for the course-info request. A
                    // null or negative value for either id stops the branch before any request,
                    // while 0 is accepted.
                    final Integer cursorId = courseCommentReceiverBean.getCursorId();
                    final Integer lessonId = courseCommentReceiverBean.getLessonId();
                    if (cursorId == null || cursorId < 0) {
                        return;
                    }
                    if (lessonId == null || lessonId < 0) {
                        return;
                    }
                    controlViewShowLoadingDialog();
                    getCourseInfoBean(cursorId, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
                        @Override
                        public void onSuccess(CourseInfoApi.CourseInfoBean successData) {
                            controlViewDismissLoadingDialog();
                            // The callback's thread is not assumed to be the UI thread, so lesson
                            // lookup and activity launch are posted to it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startCourseView(successData, lessonId);
                                }
                            });
                        }

                        @Override
                        public void onFailure(UwaEduErrorModelBean errorModelBean) {
                            controlViewShowToast(errorModelBean.getErrorModelMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (receiverBean instanceof CourseLearnNotificationReceiverBean) {
            //查看目录
            try {
                getView().getTabLayout().selectTab(getView().getTabLayout().getTabAt(eduTabPosition));
                Fragment eduFragment = getView().getItemFragments().get(eduTabPosition);
                if (eduFragment instanceof CourseMainFragment2) {
                    CourseLearnNotificationReceiverBean courseLearnNotificationReceiverBean = (CourseLearnNotificationReceiverBean) receiverBean;
                    final Integer courseId = courseLearnNotificationReceiverBean.getCourseId();
                    if (courseId == null || courseId < 0) {
                        return;
                    }
                    controlViewShowLoadingDialog();
                    getCourseInfoBean(courseId, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
                        @Override
                        public void onSuccess(CourseInfoApi.CourseInfoBean successData) {
                            controlViewDismissLoadingDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startCatalogueView(successData);
                                }
                            });
                        }

                        @Override
                        public void onFailure(UwaEduErrorModelBean errorModelBean) {
                            controlViewShowToast(errorModelBean.getErrorModelMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (receiverBean instanceof UrlNotificationReceiverBean) {
            if (getView() == null) {
                return;
            }
            // Opens the URL carried by the notification in the common web activity.
            H5CommonActivity.launcherActivity(getView(), ((UrlNotificationReceiverBean) receiverBean).getUrl());
        }
    }

    /**
     * Acts only for a job seeker with an expectation. When the flag is set and the slot already
     * holds the employee page, a refresh event is posted first. It then selects the recruitment
     * tab and calls requestChat 500 ms later on the main looper.
     */
    public void goToEmployeeChat(ChatMessageReceiverBean chatMessageReceiverBean,boolean isFormViewJobInfoActivityFromRecommend) {
        if (userIdentityBean == null) {
            return;
        }
        if (userIdentityBean.getIdentity() == 2 && userIdentityBean.getExistJobExpect() == 1) {
            if (getView() != null) {
                try {
                    // The fragment is read before the delay. If the slot is replaced during those
                    // 500 ms, the chat request still goes to the old page.
                    final Fragment recruitmentFragment = getView().getItemFragments().get(recruitmentTabPosition);
                    if(isFormViewJobInfoActivityFromRecommend){
                        if(recruitmentFragment instanceof EmployeeMainFragment2){
                            EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeMainJobListEvent());
                        }
                    }
                    getView().getTabLayout().selectTab(getView().getTabLayout().getTabAt(recruitmentTabPosition));
                    Handler homeHandler = new Handler(Looper.getMainLooper());
                    homeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (recruitmentFragment instanceof EmployeeMainFragment2) {
                                    ((EmployeeMainFragment2) recruitmentFragment).requestChat(chatMessageReceiverBean);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startCatalogueView(CourseInfoApi.CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) {
            return;
        }
        // Opens the catalogue with the course id converted to a string and a fixed title label.
        CourseCatalogueActivity.launcherActivity(getView(), String.valueOf(courseInfoBean.getCourse().getId()), "推荐课程");
    }

    /**
     * Finds the position of lessonId in the course's lesson list. For example, with lesson ids
     * [11, 12, 13] and lessonId 12, the loop stops with lessonIndex 1. If no id matches, the index
     * ends equal to the list size. For a course not purchased and a lesson whose free flag is not
     * 1, the index is forced to the size and a no-permission toast is shown. Both cases return
     * without opening anything.
     */
    private void startCourseView(CourseInfoApi.CourseInfoBean courseInfoBean, Integer lessonId) {
        if (courseInfoBean == null) {
            return;
        }
        try {
            int lessonIndex = 0;
            List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> lessonList = courseInfoBean.getCourse().getLessonList();
            for (CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonBean : lessonList) {
                // Integer.equals compares values, so an equal id in a separate Integer object
                // still matches.
                if (!lessonId.equals(lessonBean.getId())) {
                    lessonIndex++;
                } else {
                    if(!courseInfoBean.getCourse().getPurchased() && !lessonBean.getFree().equals(1)){
                        lessonIndex = lessonList.size();
                        controlViewShowToast("没有权限查看该章节");
                    }
                    break;
                }
            }
            if(lessonIndex >= lessonList.size()){
                return;
            }
            goCourseView(courseInfoBean, lessonIndex, String.valueOf(lessonId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goCourseView(CourseInfoApi.CourseInfoBean courseInfoBean, int lessonIndex, String lessonId) {
        // Type 0 is a text course and 1 is a video course. Any other type opens nothing.
        int courseType = courseInfoBean.getCourse().getType();
        // 0表示图文课程；1表示视频课程
        switch (courseType) {
            case 0:
                startColumnCourseView(courseInfoBean, lessonIndex, lessonId);
                break;
            case 1:
                startVideoCourseView(courseInfoBean, lessonIndex, lessonId);
                break;
        }
    }

    /**
     * Posts the launch to the UI thread and passes the lesson id and the whole course bean to the
     * text-course web activity.
     */
    private void startColumnCourseView(final CourseInfoApi.CourseInfoBean courseBean, int lessonIndex, final String lessonId) {
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UwaTextCourseWebActivity.launcherActivity(getView(), lessonId, courseBean);
            }
        });
    }

    /**
     * Builds the video screen's launcher model from the course id string and the lesson id. It
     * stops if the bean or its course is null.
     */
    private void startVideoCourseView(final CourseInfoApi.CourseInfoBean courseBean, int lessonIndex, final String lessonId) {
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (courseBean == null || courseBean.getCourse() == null) {
                    return;
                }
                CourseVideoContentLauncherModel courseContentLauncherModel = new CourseVideoContentLauncherModel(String.valueOf(courseBean.getCourse().getId()), lessonId);
                CourseVideoContentActivity.launcherByNormal(getView(), courseContentLauncherModel);
            }
        });
    }

    /**
     * Wraps the id in a request bean and lets the model deliver the result to the given callback.
     */
    private void getCourseInfoBean(Integer courseId, BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> eduApiCallback) {
        CourseInfoApi.CourseInfoRequestBean requestBean = new CourseInfoApi.CourseInfoRequestBean();
        requestBean.setCourseId(courseId);
        getModel().getCourseInfoResult(requestBean, eduApiCallback);
    }

    /**
     * Delegates to the model.
     */
    public boolean isLogin() {
        return getModel().isLogin();
    }

    /**
     * Passes the job-info result on only while a view is attached. After detach, the caller's
     * callback is never invoked for either outcome.
     */
    public void getPositionInfo(String positionId, final BaseRecruitmentModel.BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean> modelCallback) {
        getModel().requestGetJobInfo(positionId, new BaseRecruitmentModel.BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
            @Override
            public void modelSuccess(PostedJobInfoApi.PostedJobInfoResultBean resultBean) {
                if (getView() != null) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() != null) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    /**
     * Same view-attached gating as getPositionInfo, applied to the chat-availability result for a
     * position.
     */
    public void getChatAbleInfo(String positionId, final BaseRecruitmentModel.BaseModelCallback<ChatAbleApi.ChatAbleResultBean> modelCallback) {
        getModel().getChatAbleInfo(positionId, new BaseRecruitmentModel.BaseModelCallback<ChatAbleApi.ChatAbleResultBean>() {
            @Override
            public void modelSuccess(ChatAbleApi.ChatAbleResultBean resultBean) {
                if (getView() != null) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() != null) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    /**
     * Forwards the job-expectation change through the model and relays its empty result or error
     * only while a view is attached.
     */
    public void changePositionException(ChangeJobExpectationApi.ChangeJobExpectationRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        getModel().changePositionException(requestBean, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean resultBean) {
                if (getView() != null) {
                    modelCallback.modelSuccess(resultBean);
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() != null) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }
}
