package com.syvibex.mproduct;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;
import com.luck.picture.lib.utils.DoubleUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvibex.mproduct.ApiServer.task.PollingTask;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Order.shoppingTrolley.ShoppingTrolleyHelper;
import com.syvibex.mproduct.Utils.ClickTimerUtil;
import com.syvibex.mproduct.Utils.Helper.ActivityManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.TimerUtil;
import com.syvibex.mproduct.UwaWidget.receiver.ImReceiverHelper;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;
import com.syvibex.mproduct.base_mvvm.ui.ViewModelScope;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.Utils.SharedPreferenceUtil;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.LocalServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend for a test, and waits on the app's asynchronous work. */
public class AppTestRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        // SharedPreferenceUtil keeps the first test's preferences in a static: each test reads its own.
        ReflectionHelpers.setStaticField(SharedPreferenceUtil.class, "instance", null);
        // Robolectric's clock (System.currentTimeMillis too) restarts at 100 ms each test, where a
        // device's reads far past any tap debounce: the app's guards count from 0 and would drop a
        // test's first quick tap (EmployeeCenterPresenter, DebouncedOnClickListener: < 500 ms).
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // Started only after the preference reset and the clock jump, so nothing the server does
        // at start sees the previous test's preferences or the restarted clock.
        LocalServer.start(0);
    }

    @Override
    protected void after() {
        // the home's status polling and app state would go on into the next test
        AppStateManagerHelper.getInstance().pauseCheckStatus();
        // Stopped before the instance is dropped: with the field nulled, its running work would
        // have no handle left to stop it.
        AppStateManagerHelper.getInstance().reSetAppState();
        // The next getInstance builds a fresh one; resetProcessState then finds null here and
        // skips this helper.
        ReflectionHelpers.setStaticField(AppStateManagerHelper.class, "instance", null);
        // a request still in flight would reach the next test's server with tokens it doesn't know
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(OkHttpController.class, "client").dispatcher();
        // Cancelling does not end a call already running on its thread at once, so the loop waits
        // up to 100 × 20 ms = 2 s for those to finish, then goes on either way.
        calls.cancelAll();
        for (int i = 0; i < 100 && calls.runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt for the runner; later sleeps then throw at once, so the loop
                // ends its rounds without waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Stopped only after the calls drained, and before the statics are cleared.
        LocalServer.stop();
        resetProcessState();
    }

    /**
     * Each test has its own Application, but the app's singletons and statics live in the JVM for
     * the whole run: what a test left in them (activities, listeners, timers, queues) reached the
     * next test. Stop their background work and forget them, as a new process would, so the next
     * Application's onCreate makes fresh ones.
     */
    private static void resetProcessState() {
        // background work that would go on into the next test
        AppStateManagerHelper appState = ReflectionHelpers.getStaticField(AppStateManagerHelper.class, "instance");
        // Each helper's work is stopped before its field is nulled below; after the nulling there
        // is nothing left to stop it through.
        if (appState != null) appState.pauseCheckStatus();
        PollingTask polling = ReflectionHelpers.getStaticField(PollingTask.class, "instance");
        if (polling != null) polling.stopPolling();
        // Each owner keeps its Timer in a field named "timer", read by reflection.
        cancelTimer(ReflectionHelpers.getStaticField(ClickTimerUtil.class, "instance"), "timer");
        cancelTimer(ReflectionHelpers.getStaticField(PopupManagerUtilHelper.class, "instance"), "timer");
        cancelTimer(ReflectionHelpers.getStaticField(TimerUtil.class, "instance"), "timer");
        GSYVideoManager.releaseAllVideos();

        // singletons holding the test's activities, listeners, queues and flags
        for (Class<?> singleton : new Class<?>[] {ActivityManagerUtilHelper.class, PopupManagerUtilHelper.class,
                TimerUtil.class, ClickTimerUtil.class, AppStateManagerHelper.class, PollingTask.class,
                ShoppingTrolleyHelper.class, ImChatHelper.class}) {
            // Runs after the stops above; the next Application's onCreate then builds new
            // instances.
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // A separate static, not reset by dropping ImChatHelper's instance.
        ReflectionHelpers.setStaticField(ImChatHelper.class, "onLogin", false);
        // the next Application's onCreate reads its own preferences (whether the user agreed), not these
        ReflectionHelpers.setStaticField(SharedPreferenceUtil.class, "instance", null);
        // the push payload last opened: the next test's tap on the same push is a new one
        ReflectionHelpers.setStaticField(ImReceiverHelper.class, "lastJsonExtras", "");
        // PictureSelector's double-tap guard keeps the last tap's time of a clock that restarts each test
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // BaseApplication's statics outlive each test's Application, so they are reset before the
        // next onCreate reads them.
        ReflectionHelpers.setStaticField(BaseApplication.class, "activityCount", 0);
        ReflectionHelpers.setStaticField(BaseApplication.class, "needLogout", false);
        ReflectionHelpers.setStaticField(BaseApplication.class, "AppStateCode", 1);
        // application-scope view models (the home screen's state) with the test's observers
        ReflectionHelpers.<ViewModelStore>getStaticField(ViewModelScope.class, "applicationViewModelStore").clear();
        // subscribers of the test's screens, never unregistered (their activities are not destroyed)
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // the IM stand-in: the signed-in user, conversations and listeners of the test
        EMClient im = EMClient.getInstance();
        // Logged out first, then given new managers, so no conversation or listener of this test
        // is left in the shared client.
        im.logout(false);
        ReflectionHelpers.setField(im, "chatManager", new EMChatManager());
        ReflectionHelpers.setField(im, "contactManager", new EMContactManager());
        ReflectionHelpers.setField(im, "options", null);
        // Cleared in place; the list object itself stays on the client.
        ReflectionHelpers.<java.util.List<?>>getField(im, "connectionListeners").clear();
    }

    /**
     * A null owner (never created) or a null timer (never started) is skipped.
     */
    private static void cancelTimer(Object owner, String field) {
        if (owner == null) return;
        Timer timer = ReflectionHelpers.getField(owner, field);
        if (timer != null) timer.cancel();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds: 20 s of looper time, and at least 10 s of wall time. The condition
        // is checked first, so one that already holds returns without moving the clock.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Real time for the network threads to post their replies to the main looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The app reports failures by toast, so the last one usually tells why the wait failed.
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The next activity the app started, from any context. */
    public static Intent nextStarted(Activity from) {
        // An activity started from the application context is recorded on the application's
        // shadow, not the activity's; the activity's queue is checked first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // A one-slot array carries the intent out of the lambda.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        assertTrue("started " + next[0].getComponent(), expected.getName().equals(next[0].getComponent().getClassName()));
        // Built from the started intent so its extras reach the activity; setup runs it up to
        // resumed.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Signs a seed account in through the app's own password screen, from a signed-out store (after the user agreed), and forgets the home screen it starts. */
    public static void signIn(String account) {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared before agreeing, or clearAll would wipe the agreement.
        LocalSharePreference.clearAll();
        LocalSharePreference.saveUserAgree(true);
        Intent intent = new Intent(app, LoginUwaAccountActivity.class).putExtra(app.getString(R.string.intent_name_Login_Account), account);
        LoginUwaAccountActivity login = Robolectric.buildActivity(LoginUwaAccountActivity.class, intent).setup().get();
        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("uwa123456");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        // Both the saved token and the started home screen are needed before the sign-in counts as
        // done.
        waitFor(() -> !TextUtils.isEmpty(LocalSharePreference.getEduToken()) && nextStarted(login) != null);
        // Both queues are emptied so a later follow or nextStarted never picks up the home screen.
        shadowOf(login).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Hosts a fragment in a plain activity, the way a tab page is hosted. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow, so the fragment's view exists when this returns and requireView works.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
