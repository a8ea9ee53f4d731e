/*
 * Sets up process-wide state for the app: a static block installs default SmartRefreshLayout
 * initializer, header and footer creators when the class loads, and onCreate stores the
 * application context, registers this object for activity lifecycle callbacks, configures toasts
 * and RxJava error handling, then runs preInitSdk. preInitSdk initializes the IM helper only in
 * the main process, then calls initSdk if user consent is stored, or pre-initializes UMConfigure
 * outside debug mode. The lifecycle callbacks keep a started-activity count that setNeedLogout and
 * isForeground read, and onActivityResumed consumes a deferred logout flag. getResources resets
 * the configuration whenever the font scale is not 1.
 */
package com.syvibex.mproduct.Base.BaseApplication;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.CustomToast;
import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ActivityManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.ErrorReportHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.UwaWidget.widget.SmartRefresh.NormalTextLoadMoreFooter;
import com.syvibex.mproduct.UwaWidget.widget.SmartRefresh.UwaUURefresherHeader;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Passed to UMConfigure.preInit together with the channel read by getChannel.
     */
    private final static String UM_SDK_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Deferred logout request: set by setNeedLogout while no activity is started, and read and
     * cleared by the next onActivityResumed.
     */
    private static Boolean needLogout = false;
    /**
     * Assigned in onCreate and null before that, so static helpers that read it through
     * getBaseApplicationContext need onCreate to have run first.
     */
    private static Context baseApplicationContext;
    private final static String TAG = "BaseApplicationLogo";
    /**
     * Starts at 1; in this class only setAppStateCode writes it.
     */
    private static int AppStateCode = 1;
    /**
     * Started but not yet stopped activities. When activity A opens B, B's onStart runs before A's
     * onStop, so the count goes 1, 2, 1 and does not touch 0 during the switch.
     */
    private static int activityCount = 0;

    static {
        // Runs once when the class loads, so these defaults are in place before any
        // SmartRefreshLayout is built; the string is ClassicsFooter's text for the no-more-data
        // state.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经加载完毕";
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Content ignores touches while a refresh or load-more is running, and load-more
                // stays off when the list does not fill the layout.
                layout.setDisableContentWhenRefresh(true);
                layout.setDisableContentWhenLoading(true);
                layout.setEnableLoadMoreWhenContentNotFull(false);
                // RefreshLayout is an interface, so the background can be set only when the
                // implementation is a View.
                if (layout instanceof View) {
                    ((View) layout).setBackgroundColor(context.getColor(R.color.uwa_gray_F7));
                }
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Each layout gets its own header instance, because one view cannot sit in two
                // parents.
                return new UwaUURefresherHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                NormalTextLoadMoreFooter footer = new NormalTextLoadMoreFooter(context);
                return footer;
            }
        });
    }

    /**
     * With no started activity (app in the background), only the flag is stored, so the welcome
     * screen opens when the user returns; otherwise it is opened at once with the application
     * context. Exceptions are printed and not passed on.
     */
    public static void setNeedLogout(Boolean needLogout) {
        try {
            if (activityCount < 1) {
                BaseApplication.needLogout = needLogout;
            } else {
                WelcomeUwaActivity.onStartAction(getBaseApplicationContext(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplicationContext = getApplicationContext();
        // Registered in onCreate, before any activity starts, so activityCount sees every start
        // and stop.
        registerActivityLifecycleCallbacks(BaseApplication.this);
        ToastUtils.init(this, new ToastStrategy() {
            @Override
            public IToast createToast(Application application) {
                // Starts from the library's default toast; only a CustomToast gets the app layout
                // and durations of 1000 ms short and 3000 ms long, and any other kind is returned
                // unchanged.
                IToast iToast = super.createToast(application);
                if (iToast instanceof CustomToast) {
                    CustomToast customToast = ((CustomToast) iToast);
                    customToast.setView(LayoutInflater.from(getBaseApplicationContext()).inflate(R.layout.widget_uwa_toast, null, false));
                    customToast.setShortDuration(1000);
                    customToast.setLongDuration(3000);
                }
                return iToast;
            }
        });
        RxFFmpegInvoke.getInstance().setDebug(UwaApiNames.getDebugModel());
        setRxJavaErrorHandler();
        preInitSdk();
    }

    /**
     * 全SDK初始化--用户授权后
     */
    public void initSdk() {
        // Public, so it can also be called from outside this class; preInitSdk calls it only when
        // consent is already stored.
        initUMSdk();
        initSASdk();
    }

    /**
     * 初始化错误上报SDK--无UI界面
     */
    private void initUMSdk() {
        // Only in debug mode is the error-reporting helper restarted; in other builds this method
        // does nothing.
        if (UwaApiNames.getDebugModel()) {
            ErrorReportHelper.getInstance().restartFirebase(this);
        }
    }

    /**
     * 初始化SA统计SDK--无UI界面
     */
    private void initSASdk() {
        SaHelper.getInstance().initSdk(this);
    }

    /**
     * 预初始化SDK--用户授权前
     */
    public void preInitSdk() {
        // Runs whether or not consent is stored; the consent check below gates only the other
        // SDKs.
        initIMSdk();
        if (LocalSharePreference.getUserAgree()) {
            initSdk();
        } else {
            if (UwaApiNames.getDebugModel()) {
                // debug模式下不做预初始化
            } else {
                // No consent and not debug: only a pre-initialization, with the key and the
                // channel from the manifest.
                UMConfigure.preInit(this, UM_SDK_KEY, getChannel());
            }
        }
    }

    private void initIMSdk() {
        // The main process is named after the package, so any other name, or null when no match is
        // found, marks a secondary process.
        String processAppName = getAppName(android.os.Process.myPid());
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，需要让环信SDK只在主进程里初始化一次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(BaseApplication.this.getPackageName())) {
            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        ImChatHelper.getInstance().init(this);
    }

    /**
     * Scans the running app processes and returns the name of the entry whose pid matches, or null
     * when none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * RxJava添加Error处理--防止RxJava抛出异常，导致软件FC。
     */
    private void setRxJavaErrorHandler() {
        // Replaces RxJava's global handler for errors that cannot be delivered; each one is only
        // logged at debug level and none is rethrown, so such errors do not end the process.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                if (null != throwable) {
                    Log.d(TAG, "accept: " + throwable.getMessage());
                }
            }
        });
    }

    public static Context getBaseApplicationContext() {
        return baseApplicationContext;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 非默认值
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the configuration; the returned
            // Resources is discarded.
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        // Keeps text size independent of the system font setting: when fontScale is not 1, for
        // example 1.3 after the user enlarges fonts, the resources are updated with a default
        // Configuration, whose fontScale is 1, before they are returned.
        Resources res = super.getResources();
        // 非默认值
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public static int getAppStateCode() {
        return AppStateCode;
    }

    public static void setAppStateCode(int appStateCode) {
        BaseApplication.AppStateCode = appStateCode;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Each resumed activity is handed to the helper, whatever the logout state.
        ActivityManagerUtilHelper.getInstance().addLastActivity(activity);
        try {
            // The flag is cleared before posting, so one request opens the welcome screen once;
            // posting to the main looper runs the start after this resume callback returns.
            if (needLogout) {
                needLogout = false;
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WelcomeUwaActivity.onStartAction(getBaseApplicationContext(), true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public static boolean isForeground() {
        return activityCount > 0;
    }

    /**
     * 清除全部Notification。
     */
    public static void clearAllNotification(Context mContext) {
        // A null context is ignored; other failures are printed, not thrown.
        if (mContext == null) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads APP_CHANNEL_KEY from the manifest's application meta-data; an empty string comes back
     * when the package lookup fails, and getString gives null when the key is absent.
     */
    public static String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            Context baseApplicationContext = getBaseApplicationContext();
            appInfo = baseApplicationContext.getPackageManager()
                    .getApplicationInfo(baseApplicationContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            String channel = appInfo.metaData.getString("APP_CHANNEL_KEY");
            return channel;
        }
        return "";
    }

    /**
     * Same lookup as getChannel, for the IM app-key meta-data entry.
     */
    public static String getImChannel() {
        ApplicationInfo appInfo = null;
        try {
            Context baseApplicationContext = getBaseApplicationContext();
            appInfo = baseApplicationContext.getPackageManager()
                    .getApplicationInfo(baseApplicationContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            String channel = appInfo.metaData.getString("EASEMOB_APPKEY");
            return channel;
        }
        return "";
    }
}
