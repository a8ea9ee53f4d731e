/*
 * A singleton that owns the shared AppDataStateModel and keeps its flags in step with stored
 * per-day and per-user records and with a status poll. initAppState must run first: until it
 * assigns the model, most setters here do nothing. Home visibility drives the poll.
 * setHomeVisibility(true) schedules repeating status requests through PollingTask and checks
 * unread chat, while false cancels the schedule. Each status response updates the
 * course-notification flag and the message-center count. setHomeMyTabObverse observes that count
 * and the sign-in flag and recomputes the My tab red dot.
 */
package com.syvibex.mproduct.app_state;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.syvibex.mproduct.Api.Status.StatusApi;
import com.syvibex.mproduct.Api.Status.StatusBean;
import com.syvibex.mproduct.ApiServer.task.PollingTask;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.DateUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.base_mvvm.ui.ViewModelScope;

import java.util.concurrent.ScheduledFuture;

public class AppStateManagerHelper {

    private static final String TAG = "AppStateManagerHelper";

    /**
     * Created lazily in getInstance with double-checked locking on the class.
     */
    private static AppStateManagerHelper instance;

    private AppDataStateModel appDataStateModel = null;

    /**
     * initAppState and getAppDataStateModel both ask this scope for AppDataStateModel.class, so
     * they refer to the same model only if the scope hands back one shared instance.
     */
    private final ViewModelScope mViewModelScope = new ViewModelScope();

    /**
     * These flags are combined with the date and user name in getTodayKey, except the content
     * flag, which is keyed by user only.
     */
    private final String KEY_VIEW_INTEREST_TAGE_CARD_TYPE = "KEY_VIEW_INTEREST_TAGE_CARD_TYPE";
    private final String KEY_VIEW_INTEREST_TAGE_CONTENT_TYPE = "KEY_VIEW_INTEREST_TAGE_CONTENT_TYPE";
    private final String KEY_VIEW_SIGN_IN_TYPE = "KEY_VIEW_SIGN_IN_TYPE";


    private StatusApi statusApi;
    private PollingTask pollingTask;
    private BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<StatusBean> statusCallback;
    private ScheduledFuture statusScheduledFuture;

    /**
     * Re-entry guards: a check requested while the same check is running is skipped rather than
     * queued.
     */
    private volatile boolean onCheckUnreadChat = false;
    private volatile boolean onCheckStatus = false;




    private AppStateManagerHelper() {

    }

    public static AppStateManagerHelper getInstance() {
        if (instance == null) {
            synchronized (AppStateManagerHelper.class) {
                if (instance == null)
                    instance = new AppStateManagerHelper();
            }
        }
        return instance;
    }


    /**
     * 初始化APP全局状态
     */
    public void initAppState() {
        // Reset runs before the model is fetched, so on the first call the field is still null and
        // nothing is reset; on later calls the previously held model is cleared. The three loads
        // after it then overwrite the card, content and sign-in flags from storage.
        reSetAppState();
        appDataStateModel = getApplicationScopeViewModel(AppDataStateModel.class);
        initViewInterestTagCardTodayFromLocal();
        initViewInterestTagContentFromLocal();
        initViewTodaySignInViewFromLocal();
    }

    /**
     * 重置APP全局状态，主要为当前用户账号数据
     */
    public void reSetAppState() {
        if (appDataStateModel != null) {
            // These reset values match the defaults declared in AppDataStateModel.
            appDataStateModel.isViewInterestTagCardToday.setValue(false);
            appDataStateModel.isViewInterestTagContent.setValue(true);
            appDataStateModel.isViewSignInToday.setValue(true);
            appDataStateModel.isHasUnlearnCourseNotification.setValue(false);
            appDataStateModel.isHomeMyTabHasRedPont.setValue(false);
            appDataStateModel.messageCenterUnReadCount.setValue(0);
        }

    }

    /**
     * 获取到AppDataStateModel实例
     */
    public AppDataStateModel getAppDataStateModel() {
        return getApplicationScopeViewModel(AppDataStateModel.class);
    }


    private <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        return mViewModelScope.getApplicationScopeViewModel(modelClass);
    }


    /**
     * 判断今天是否是第一次启动APP
     *
     * @return 今天第一次启动时返回true
     */
    public boolean isFirstLauncherToday() {
        // The key is the date alone, not per user. For example, if nothing is stored yet for today
        // and getBoolean reads false, the first call stores true and returns true, and every later
        // call that day returns false.
        String todayDate = DateUtil.getTodayDate("yyyy-MM-dd");

        boolean isTodayFirstLauncher = LocalSharePreference.getBoolean(todayDate);
        if (!isTodayFirstLauncher) {
            LocalSharePreference.addBoolean(todayDate, true);
        }

        return !isTodayFirstLauncher;
    }


    /**
     * 记录今天是否已弹出过我的兴趣卡片
     */
    public void setViewInterestTagCardTodayToLocal(boolean viewInterestTagToday) {
        // Write-once-true per user per day: once true is stored, later calls return early, while a
        // stored false can still be overwritten by a later call.
        String key = getTodayKey(KEY_VIEW_INTEREST_TAGE_CARD_TYPE);

        boolean isTodayFirstLauncher = LocalSharePreference.getBoolean(key);

        if (isTodayFirstLauncher) return;

        LocalSharePreference.addBoolean(key, viewInterestTagToday);
        setViewInterestTagCardToday(viewInterestTagToday);
    }

    /**
     * Copies today's stored card flag for the current user into the model; a missing record reads
     * as not shown.
     */
    private void initViewInterestTagCardTodayFromLocal() {
        String key = getTodayKey(KEY_VIEW_INTEREST_TAGE_CARD_TYPE);

        boolean isFirstViewInterestTag = LocalSharePreference.getBoolean(key);

        setViewInterestTagCardToday(isFirstViewInterestTag);
    }

    /**
     * 获取今天是否已弹出过我的兴趣卡片
     */
    public boolean isFirstViewInterestTagCardToday() {
        // Check-and-mark: returns true only on the first call per user per day and stores true as
        // a side effect, without touching the model.
        String key = getTodayKey(KEY_VIEW_INTEREST_TAGE_CARD_TYPE);
        boolean isFirstViewInterestTag = LocalSharePreference.getBoolean(key);

        if (!isFirstViewInterestTag) {
            LocalSharePreference.addBoolean(key, true);
        }
        return !isFirstViewInterestTag;
    }

    private void setViewInterestTagCardToday(boolean viewInterestTagToday) {
        if (appDataStateModel != null) {
            appDataStateModel.isViewInterestTagCardToday.postValue(viewInterestTagToday);
        }
    }

    private void initViewInterestTagContentFromLocal() {
        String userName = LocalSharePreference.getUsername();

        // The key has no date part, so this flag persists across days and changes only with the
        // user name.
        String key = userName + KEY_VIEW_INTEREST_TAGE_CONTENT_TYPE;

        boolean isFirstViewInterestTag = LocalSharePreference.getBoolean(key);

        setViewInterestTagContent(isFirstViewInterestTag);
    }

    /**
     * 记录是否已查看兴趣标签
     */
    public void setViewInterestTagContentToLocal(boolean viewInterestTagToday) {
        String userName = LocalSharePreference.getUsername();

        String key = userName + KEY_VIEW_INTEREST_TAGE_CONTENT_TYPE;

        boolean isTodayFirstLauncher = LocalSharePreference.getBoolean(key);

        if (isTodayFirstLauncher) return;

        LocalSharePreference.addBoolean(key, viewInterestTagToday);
        setViewInterestTagContent(viewInterestTagToday);
    }

    private void setViewInterestTagContent(boolean viewInterestTagToday) {
        if (appDataStateModel != null) {
            appDataStateModel.isViewInterestTagContent.postValue(viewInterestTagToday);
        }
    }

    /**
     * 记录今日是否签到
     *
     * @param signInViewToday true 已签到 false 未签到
     */
    public void setViewTodaySignInViewToLocal(boolean signInViewToday) {
        String key = getTodayKey(KEY_VIEW_SIGN_IN_TYPE);

        boolean isTodayFirstLauncher = LocalSharePreference.getBoolean(key);

        if (isTodayFirstLauncher) return;

        LocalSharePreference.addBoolean(key, signInViewToday);
        setViewTodaySignInView(signInViewToday);

    }

    private void initViewTodaySignInViewFromLocal() {
        String key = getTodayKey(KEY_VIEW_SIGN_IN_TYPE);

        boolean isFirstViewSignInView = LocalSharePreference.getBoolean(key);

        setViewTodaySignInView(isFirstViewSignInView);
        // If the sign-in view has not been seen today, the My tab dot is lit at startup. There is
        // no null check here, which relies on initAppState assigning the model before this runs.
        if (!isFirstViewSignInView) {
            appDataStateModel.isHomeMyTabHasRedPont.postValue(true);
        }
    }

    /**
     * 查看是否是第一次查看签到界面、
     * 会判断对应用户，对应日期查看是否有查看记录
     */
    public boolean isFirstViewSignInViewToday() {
        // Same check-and-mark pattern as isFirstViewInterestTagCardToday, for the sign-in view.
        String key = getTodayKey(KEY_VIEW_SIGN_IN_TYPE);
        boolean isFirstViewSignInView = LocalSharePreference.getBoolean(key);

        if (!isFirstViewSignInView) {
            LocalSharePreference.addBoolean(key, true);
        }
        return !isFirstViewSignInView;
    }

    private void setViewTodaySignInView(boolean signInViewToday) {
        if (appDataStateModel != null) {
            appDataStateModel.isViewSignInToday.postValue(signInViewToday);
        }
    }

    /**
     * The key is the date in yyyy-MM-dd form, then the user name, then the flag, joined with no
     * separator. It changes at each new day and on each account switch.
     */
    private String getTodayKey(String flag) {
        String todayDate = DateUtil.getTodayDate("yyyy-MM-dd");
        String userName = LocalSharePreference.getUsername();

        return todayDate + userName + flag;
    }




    /**
     * 控制首页轮询数据请求控制
     * @param isHomeVisibility 首页是否可见
     */
    public void setHomeVisibility(boolean isHomeVisibility) {
        // Ignored entirely until initAppState has set the model.
        if (appDataStateModel != null) {

            // The value is written before the resume path runs, and resumeCheckStatus and
            // checkHasUnreadChatMessage read it back through isHomeVisibility().
            appDataStateModel.isHomeVisibility.setValue(isHomeVisibility);
            if (isHomeVisibility) {
                resumeCheckHomeRedPoint();
            }else {
                pauseCheckHomeRedPoint();
            }

        }
    }


    private boolean isHomeVisibility(){
        if (appDataStateModel == null) return false;

        Boolean aBoolean = appDataStateModel.isHomeVisibility.getValue();

        // A null value counts as not visible.
        return aBoolean != null && aBoolean ? true : false;
    }


    public void checkHasUnreadChatMessage() {

        if (!isHomeVisibility()) return;

        if (onCheckUnreadChat) return;

        onCheckUnreadChat = true;
        // Queried on the caller's thread; the result is posted, so observers see it
        // asynchronously.
        boolean hasUnreadMsg = ImChatHelper.getInstance().isHasUnreadMessageCount();
        if (appDataStateModel != null) {
            appDataStateModel.isHasUnreadChatMessage.postValue(hasUnreadMsg);
        }
        onCheckUnreadChat = false;
    }

    private void setHasCourseLearnNotification(boolean isHasNotification) {
        if (appDataStateModel != null) {
            appDataStateModel.isHasUnlearnCourseNotification.postValue(isHasNotification);
        }
    }

    private void setMessageCenterUnRead(Integer unReadCount) {
        if (appDataStateModel != null) {
            appDataStateModel.messageCenterUnReadCount.postValue(unReadCount);
        }
    }



    public StatusApi getStatusApi(){
        if(statusApi == null){
            statusApi = new StatusApi();
        }
        return statusApi;
    }

    private PollingTask getPollingTask(){
        if(pollingTask == null){
            pollingTask = PollingTask.getInstance();
        }
        return pollingTask;
    }

    private BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<StatusBean> getStatusCallback(){
        if(statusCallback == null){
            // Built once and reused by every poll run; a failure is only logged, so the flags keep
            // their last values.
            statusCallback = new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<StatusBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean reason) {
                    Log.d(TAG, "onFailure: ");
                }

                @Override
                public void onSuccess(StatusBean statusBean) {
                    Log.d(TAG, "onSuccess: ");
                    checkPollingStatus(statusBean);
                }
            };
        }
        return statusCallback;
    }



    private ScheduledFuture getStatusScheduledFuture(){
        // Each scheduled run issues one status request with the shared callback; the 3 is passed
        // to addToPolling as is.
        return getPollingTask().addToPolling(new Runnable() {
            @Override
            public void run() {
                getStatusApi().requestGetStatus(getStatusCallback());
            }
        }, 3);
    }


    private void resumeCheckStatus(){
        if (!isHomeVisibility()) return;

        if (onCheckStatus) return;

        onCheckStatus = true;

        // A new schedule is made only when none exists or the old one was cancelled, so repeated
        // visible calls do not stack polls, while a resume after a pause starts a fresh one.
        if(statusScheduledFuture == null || statusScheduledFuture.isCancelled()){
            statusScheduledFuture = getStatusScheduledFuture();
        }
        onCheckStatus = false;
    }


    public void pauseCheckStatus(){
        if (statusScheduledFuture != null) {
            if(!statusScheduledFuture.isCancelled()){
                // cancel(true) also interrupts a run that is already executing.
                statusScheduledFuture.cancel(true);
            }
        }
    }


    private void checkPollingStatus(StatusBean bean){
        // A null response clears both values: no course notification and a count of 0.
        setHasCourseLearnNotification(bean != null ? bean.getLearnNotificationCount() > 0 : false);
        setMessageCenterUnRead(bean != null ? bean.getMessageCenterMessageCount() : 0);
    }


    private void resumeCheckHomeRedPoint() {
        resumeCheckStatus();
        checkHasUnreadChatMessage();
    }

    private void pauseCheckHomeRedPoint(){
        pauseCheckStatus();
    }

    /**
     * Skipped when the model is missing or the owner is destroyed; otherwise each call registers
     * two new observers that both recompute the My tab dot.
     */
    public void setHomeMyTabObverse(LifecycleOwner owner){
        if (appDataStateModel == null) return;
        if (owner ==null || owner.getLifecycle() == null ||
                owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;

        appDataStateModel.messageCenterUnReadCount.observe(owner, aBoolean -> checkHomeMyTabRedPoint());
        appDataStateModel.isViewSignInToday.observe(owner, aBoolean -> checkHomeMyTabRedPoint());
    }


    /**
     * Priority order: an unread count above 0 lights the dot, otherwise an unviewed sign-in lights
     * it, otherwise the dot is cleared. For example, count 2 gives true whatever the sign-in flag
     * is, and count 0 with sign-in false also gives true.
     */
    private void checkHomeMyTabRedPoint() {
        if (appDataStateModel == null) return;

        if (appDataStateModel.messageCenterUnReadCount != null &&
                appDataStateModel.messageCenterUnReadCount.getValue() > 0) {
            appDataStateModel.isHomeMyTabHasRedPont.postValue(true);
            return;
        }
        if (appDataStateModel.isViewSignInToday != null &&
                !appDataStateModel.isViewSignInToday.getValue()) {
            appDataStateModel.isHomeMyTabHasRedPont.postValue(true);
            return;
        }
        if (appDataStateModel.isHomeMyTabHasRedPont == null) return;

        appDataStateModel.isHomeMyTabHasRedPont.postValue(false);
    }

}
