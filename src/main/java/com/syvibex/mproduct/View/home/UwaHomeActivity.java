/*
 * Hosts the four-tab home screen and routes whatever arrives by intent. onCreate and onNewIntent
 * first pass the intent to routeWithoutHome, which saves any schema action; for a user who is not
 * logged in, it opens the welcome or web screen and finishes. Only then does handleIntent open web
 * links, show a saved position dialog, forward a push, switch tabs and pick the recruitment page.
 * The tabs and pager are built once from lists the presenter fills, and red points follow the
 * app-state model. A position dialog leads through chat-ability and job-expectation requests to
 * the employee chat, while EventBus events refresh pop-ups and the user identity.
 */
package com.syvibex.mproduct.View.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Common.PopupInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatAbleApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.ChangeJobExpectationApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Presenter.home.UwaHomePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.LauncherActivityHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.PositionSchemaAction;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.SchemaActionInterface;
import com.syvibex.mproduct.Utils.Helper.Schema.SchemaHelper;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.receiver.ImReceiverHelper;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.BaseReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.UwaWidget.widget.dialog.PostInfoChatDialog;
import com.syvibex.mproduct.UwaWidget.widget.dialog.position.PostInfoDialog;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;
import com.syvibex.mproduct.app_state.AppDataStateModel;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;
import com.syvibex.mproduct.base_mvvm.state.LiveState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页: four bottom tabs (精选 / 学堂 / 招聘 / 我的) built by UwaHomePresenter. Launch links, push
 * extras, tab changes and position links handed to it are routed here; a user who is not logged in
 * is sent to the welcome screen, and a position link waits for the login.
 */
public class UwaHomeActivity extends BaseFragmentActivity {
    /**
     * This is the extra key under which launcherActivityBySchemaAction stores a Serializable
     * schema action; routeWithoutHome reads it back.
     */
    private static final String schemaActionKey = "homeSchemaAction";
    /**
     * A chat push at cold start waits for the identity request; it is retried this many times.
     */
    private static final int chatRetryCount = 10;

    /**
     * Used in routeWithoutHome before any view exists, so it must be usable as soon as
     * super.onCreate returns.
     */
    @InjectPresenter
    private UwaHomePresenter presenter;

    private UwaTabLayout tabLayout;
    private UwaViewPager viewPager;
    /**
     * Filled by the presenter in initTabViewPager. itemTitles.get(i) names tab i, so both lists
     * hold one entry per tab.
     */
    private final ArrayList<CharSequence> itemTitles = new ArrayList<>();
    private final ArrayList<Fragment> itemFragments = new ArrayList<>();
    /**
     * Created on the first pop-up refresh event and reused for every later one.
     */
    private PopupInfoApi popupInfoApi = null;

    /**
     * Posted by the feed after it refreshed; the home then shows the user's pending pop-ups.
     */
    public static class HomePopupRefreshEvent {
    }

    /**
     * From the launcher: the launch link and extras are handed on and the launcher finishes.
     */
    public static void actionFinishStart(Activity activity, Uri uri, Bundle data) {
        // Passes on the launcher's link and extras, so routeWithoutHome and handleIntent see them
        // as if the home had been opened directly.
        Intent intent = new Intent(activity, UwaHomeActivity.class);
        intent.setData(uri);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * After login: the home starts a new task in place of the login screens.
     *
     * @param finishCaller whether the caller is finished here too
     */
    public static void actionNewStart(Context context, boolean finishCaller) {
        Intent intent = new Intent(context, UwaHomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
        // pressing back from the home cannot return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // A context that is not an Activity is accepted but never finished.
        if (finishCaller && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void launcherActivity(Context context) {
        start(context, new Intent(context, UwaHomeActivity.class));
    }

    /**
     * @param checkTabPosition one of the tab positions of UwaHomePresenter
     */
    public static void launcherActivityWithChangeCheckTab(Context context, int checkTabPosition) {
        // The tab position travels as extra info. handleIntent reads it back through
        // LauncherActivityHelper and passes it to selectTab.
        Intent intent = new Intent(context, UwaHomeActivity.class);
        start(context, LauncherActivityHelper.addChangeCheckTabInfo(intent, checkTabPosition));
    }

    public static void launcherActivityBySchemaAction(Context context, SchemaActionInterface schemaAction) {
        Intent intent = new Intent(context, UwaHomeActivity.class);
        intent.putExtra(schemaActionKey, schemaAction);
        start(context, intent);
    }

    public static void launcherToEmployeeRecruitmentView(Context context) {
        Intent intent = new Intent(context, UwaHomeActivity.class);
        // Marks the intent with the employee user type. handleIntent turns this into the employee
        // recruitment page, or into an identity check first when the identity is still unknown.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated home has handled its intent already.
        Intent intent = savedInstanceState == null ? getIntent() : null;
        // Runs before setContentView, so a user who is not logged in leaves before any view,
        // EventBus registration or request is set up.
        if (routeWithoutHome(intent)) {
            return;
        }
        setContentView(R.layout.activity_uwa_home);
        PopupManagerUtilHelper.getInstance().setHomeActivityRefer(this);
        // Registered only after the login routing; onDestroy checks isRegistered for a home that
        // finished before reaching this line.
        EventBus.getDefault().register(this);
        AppStateManagerHelper.getInstance().initAppState();
        AppStateManagerHelper.getInstance().setHomeMyTabObverse(this);
        // The tabs must exist before handleIntent runs, because handleIntent may select a tab or
        // post a push retry on tabLayout.
        initTabViewPager();
        // Starts the identity request. handleIntent and handleNotification wait on its answer by
        // checking presenter.getUserType.
        presenter.requestCheckUserIdentityAndCreateView();
        presenter.aboutUsrId();
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later calls to getIntent return this newest intent instead of the one
        // the home was created with.
        setIntent(intent);
        // Applies the same login routing as onCreate, so a logged-out user arriving here closes
        // the home that is already on screen.
        if (routeWithoutHome(intent)) {
            return;
        }
        handleIntent(intent);
    }

    /**
     * The unread status is polled while the home is visible (a home that finished in onCreate polls nothing).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            AppStateManagerHelper.getInstance().setHomeVisibility(true);
        }
    }

    @Override
    protected void onPause() {
        AppStateManagerHelper.getInstance().setHomeVisibility(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check is needed because a home that finished in routeWithoutHome returned before
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether back leaves the home; when it returns false, the press is
        // consumed.
        if (presenter.onBack()) {
            super.onBackPressed();
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ArrayList<Fragment> getItemFragments() {
        return itemFragments;
    }

    private void initTabViewPager() {
        tabLayout = findViewById(R.id.uwa_home_tab_layout);
        viewPager = findViewById(R.id.uwa_home_view_pager);
        presenter.initTbaTitle(itemTitles);
        presenter.initViewPager(itemFragments);
        // A limit equal to the page count keeps every page alive, so switching tabs never destroys
        // a page's view.
        viewPager.setOffscreenPageLimit(itemFragments.size());
        viewPager.setAdapter(presenter.getViewpagerAdapter(getSupportFragmentManager(), itemTitles, itemFragments));
        // Not refreshed from the adapter: replacing the recruitment page keeps the four tabs and their views.
        tabLayout.setupWithViewPager(viewPager, false);
        AppDataStateModel appState = AppStateManagerHelper.getInstance().getAppDataStateModel();
        // Listed in tab order, so redPoints.get(i) belongs to tab i; the loop below relies on
        // there being no more tabs than these four entries.
        List<LiveState<Boolean>> redPoints = Arrays.asList(appState.isHomeArticleTabHasRedPont, appState.isHomeEduTabHasRedPont,
                appState.isHomeRecruitmentTabHasRedPont, appState.isHomeMyTabHasRedPont);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.item_uwa_home_tab, null, false);
                ((TextView) tabView.findViewById(R.id.uwa_home_tab_title)).setText(itemTitles.get(i));
                tab.setCustomView(tabView);
                View redPoint = tabView.findViewById(R.id.uwa_home_tab_red_point);
                // Each tab's red point shows or hides as its state value changes.
                redPoints.get(i).observe(this, show -> redPoint.setVisibility(show ? View.VISIBLE : View.GONE));
                // Only the first tab starts checked, which matches the pager's initial page 0.
                setTabCheckState(tab, i == 0);
            }
        }
        // The listener is added after the initial check states are set, so building the tabs does
        // not trigger it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabCheckState(tab, true);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabCheckState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The recruitment tab opens only after the identity check picked its page.
        presenter.setCheckUserTypeOnTabTouch(tabLayout);
    }

    /**
     * Tab i shows image 2*i when unchecked and 2*i+1 when checked.
     */
    private void setTabCheckState(TabLayout.Tab tab, boolean checked) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        // For example, tab 2 checked gives 2*2+1 = 5 and tab 2 unchecked gives 4. The image list
        // therefore needs two entries per tab, with the unchecked image before the checked one.
        int index = tab.getPosition() * 2 + (checked ? 1 : 0);
        ((ImageView) view.findViewById(R.id.uwa_home_tab_icon)).setImageResource(presenter.getTabImageIdList().get(index));
        ((TextView) view.findViewById(R.id.uwa_home_tab_title)).setTextColor(
                getColor(checked ? R.color.uwa_blue_03 : R.color.uwa_gray_96));
    }

    /**
     * A position link is kept until it can be shown. A user who is not logged in goes to the
     * welcome screen (or to the web page of a web link) and the home finishes.
     *
     * @return true when the home finished
     */
    private boolean routeWithoutHome(Intent intent) {
        if (intent == null) {
            return false;
        }
        String link = intent.getDataString();
        // Null when the intent has no such extra; a job-posting link replaces it with a position
        // action parsed from the link.
        SchemaActionInterface schemaAction = (SchemaActionInterface) intent.getSerializableExtra(schemaActionKey);
        if (link != null && link.contains("openJobPostingPopupAction")) {
            PositionSchemaAction positionSchemaAction = new PositionSchemaAction();
            positionSchemaAction.initDataFromSchemaString(link);
            schemaAction = positionSchemaAction;
        }
        // Saved whether or not the user is logged in, so a position link survives the trip through
        // login and is picked up later by handleIntent.
        new SchemaHelper().saveSchemaActionInfo(schemaAction);
        if (presenter.isLogin()) {
            return false;
        }
        // The openApp link only opens the app, so it leads to the welcome screen like no link.
        if (link != null && link.startsWith("zailiapp") && schemaAction == null && !link.contains("/actions/openApp")) {
            UwaWebBannerActivity.launcherActivity(link, this, false, true);
        } else {
            WelcomeUwaActivity.onStartAction(this, false);
        }
        finish();
        return true;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String link = intent.getDataString();
        // Job-posting links are left to the saved position action below rather than opened as a
        // web page.
        if (link != null && link.startsWith("zailiapp") && !link.contains("openJobPostingPopupAction")) {
            UwaWebBannerActivity.launcherActivity(link, this, false, false);
        }
        SchemaHelper schemaHelper = new SchemaHelper();
        // Reads the action that routeWithoutHome saved, possibly during an earlier launch. Only a
        // position action is cleared and shown here; any other action stays saved.
        SchemaActionInterface schemaAction = schemaHelper.checkSchemaAction();
        if (schemaAction instanceof PositionSchemaAction) {
            schemaHelper.clearSchemaAction(schemaAction);
            showPositionDialog(((PositionSchemaAction) schemaAction).getPositionId());
        }
        // The push is handed on with the full budget of chatRetryCount tries.
        handleNotification(ImReceiverHelper.checkNotification(intent), chatRetryCount);
        Object tabInfo = LauncherActivityHelper.checkLauncherActivityIntent(intent);
        if (tabInfo instanceof LauncherActivityHelper.HomeChangeCheckTabInfoBean) {
            Integer position = ((LauncherActivityHelper.HomeChangeCheckTabInfoBean) tabInfo).getCheckTabPosition();
            if (position != null) {
                // selectTab ignores positions outside the tab range.
                selectTab(position);
            }
        }
        String userType = intent.getStringExtra(getString(R.string.intent_name_User_Type));
        // For both user types, an empty identity triggers a check first instead of replacing the
        // recruitment page directly.
        if (getString(R.string.bundle_flag_boss_type).equals(userType)) {
            if (TextUtils.isEmpty(presenter.getUserType())) {
                presenter.checkUserType();
            } else {
                presenter.replaceRecruitmentMainViewToBoss();
            }
        } else if (getString(R.string.bundle_flag_employee_type).equals(userType)) {
            if (TextUtils.isEmpty(presenter.getUserType())) {
                presenter.checkUserType();
            } else {
                presenter.replaceRecruitmentMainViewToEmployee();
            }
        }
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabLayout.getTabCount()) {
            return;
        }
        // The recruitment tab is never selected directly; the presenter's identity check handles
        // it.
        if (position == UwaHomePresenter.recruitmentTabPosition) {
            presenter.checkUserType();
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    /**
     * A chat push needs the user's identity; until the identity request has answered it is tried
     * again every 500 ms.
     */
    private void handleNotification(BaseReceiverBean receiverBean, int retry) {
        if (receiverBean == null) {
            return;
        }
        // Only a chat push waits. With 10 retries at 500 ms each, the wait ends after about five
        // seconds, and the push is then handed on even if no identity has arrived.
        if (receiverBean instanceof ChatMessageReceiverBean && TextUtils.isEmpty(presenter.getUserType()) && retry > 0) {
            // Posting on tabLayout runs each retry on the main thread, and a home that is
            // finishing drops it.
            tabLayout.postDelayed(() -> {
                if (!isFinishing()) {
                    handleNotification(receiverBean, retry - 1);
                }
            }, 500);
            return;
        }
        presenter.onHasMessageNotificationClick(receiverBean);
    }

    private void showPositionDialog(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        // Both the success and the failure path below dismiss this loading dialog.
        showLoadingDialog();
        presenter.getPositionInfo(positionId, new BaseRecruitmentModel.BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
            @Override
            public void modelSuccess(PostedJobInfoApi.PostedJobInfoResultBean resultBean) {
                dismissLoadingDialog();
                // runOnUiThread keeps the dialog work on the main thread whatever thread the
                // callback comes on; a finishing home or a null result shows nothing.
                runOnUiThread(() -> {
                    if (isFinishing() || resultBean == null) {
                        return;
                    }
                    PostInfoDialog dialog = new PostInfoDialog(UwaHomeActivity.this, resultBean);
                    dialog.setPostOnClick(v -> {
                        dialog.dismiss();
                        // The position dialog is dismissed before the chat request starts, so only
                        // the loading dialog shows while the request runs.
                        requestChat(positionId, resultBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    dialog.show();
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Only a job seeker chats about a position; other users first choose their identity. When the
     * position is outside the job expectation, the user may change the expectation to it.
     */
    private void requestChat(String positionId, PostedJobInfoApi.PostedJobInfoResultBean jobBean) {
        // Compares against the job-seeker identity string that the presenter reports. Any other
        // value, an empty one included, sends the user to choose an identity instead.
        if (!"求职者".equals(presenter.getUserType())) {
            presenter.startAction(UwaHomePresenter.ActionEventType.GoSelectUserView);
            return;
        }
        showLoadingDialog();
        presenter.getChatAbleInfo(positionId, new BaseRecruitmentModel.BaseModelCallback<ChatAbleApi.ChatAbleResultBean>() {
            @Override
            public void modelSuccess(ChatAbleApi.ChatAbleResultBean resultBean) {
                dismissLoadingDialog();
                // A successful chat-ability check goes straight to the chat.
                runOnUiThread(() -> goToChat(positionId));
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                // A failed chat-ability check leads to the change-expectation dialog, and the
                // server's message becomes the dialog text.
                runOnUiThread(() -> showChangeExpectationDialog(positionId, jobBean, errorBean.getMessage()));
            }
        });
    }

    private void showChangeExpectationDialog(String positionId, PostedJobInfoApi.PostedJobInfoResultBean jobBean, String message) {
        if (isFinishing()) {
            return;
        }
        PostInfoChatDialog dialog = new PostInfoChatDialog(this);
        dialog.getTitleText().setText(getString(R.string.home_change_expectation_title));
        // An empty server message falls back to the default text from resources.
        dialog.setMessageText(TextUtils.isEmpty(message) ? getString(R.string.home_change_expectation_message) : message);
        dialog.getPositiveText().setText(getString(R.string.home_change_expectation_positive));
        dialog.setListener(new PostInfoChatDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog d) {
                d.dismiss();
                ChangeJobExpectationApi.ChangeJobExpectationRequestBean requestBean = new ChangeJobExpectationApi.ChangeJobExpectationRequestBean();
                // The new expectation is the category of the position just shown; when the change
                // succeeds, the chat opens.
                requestBean.setPostCategoryId(jobBean.getPostCategoryId());
                requestBean.setPostCategoryName(jobBean.getPostCategoryName());
                showLoadingDialog();
                presenter.changePositionException(requestBean, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void modelSuccess(AbstractBaseApi.NullBean resultBean) {
                        dismissLoadingDialog();
                        runOnUiThread(() -> goToChat(positionId));
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        dismissLoadingDialog();
                        // On failure the user only sees the server message; no chat opens.
                        showToast(errorBean.getMessage());
                    }
                });
            }

            @Override
            public void negative(Dialog d) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    private void goToChat(String positionId) {
        // The employee user id is preferred, and the local user id is used when it is empty.
        String jobUserId = LocalSharePreference.getEmployeeUserId();
        if (TextUtils.isEmpty(jobUserId)) {
            jobUserId = LocalSharePreference.getLocalUserId();
        }
        ChatMessageReceiverBean chatMessageReceiverBean = new ChatMessageReceiverBean();
        chatMessageReceiverBean.setPostId(positionId);
        chatMessageReceiverBean.setJobUserId(jobUserId);
        presenter.goToEmployeeChat(chatMessageReceiverBean, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePopupRefreshEvent event) {
        // A user who is not logged in gets no pop-ups.
        if (!presenter.isLogin()) {
            return;
        }
        if (popupInfoApi == null) {
            popupInfoApi = new PopupInfoApi();
        }
        popupInfoApi.getPopupInfoResult(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PopupInfoApi.PopupInfoResultBean>() {
            @Override
            public void onSuccess(PopupInfoApi.PopupInfoResultBean resultBean) {
                // A null result adds nothing to the pop-up list.
                if (resultBean == null) {
                    return;
                }
                // The pop-up list is changed and shown only on the main thread.
                runOnUiThread(() -> {
                    PopupManagerUtilHelper.getInstance().addToPopupList(resultBean.getPopupInfoBeans());
                    PopupManagerUtilHelper.getInstance().showNextPopupAfterLastPopupDismiss();
                });
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
            }
        });
    }

    /**
     * The user's identity changed (recruiter or job-seeker info saved): the cached identity is
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshUserStateInfoEvent event) {
        // Uses the request variant without a loading dialog, so the refresh does not block the
        // screen.
        presenter.requestCheckUserIdentityWithUnLoading();
    }
}
