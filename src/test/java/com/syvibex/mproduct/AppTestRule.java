package com.syvibex.mproduct;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.Utils.SharedPreferenceUtil;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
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
        LocalServer.start(0);
    }

    @Override
    protected void after() {
        // the home's status polling and app state would go on into the next test
        AppStateManagerHelper.getInstance().pauseCheckStatus();
        AppStateManagerHelper.getInstance().reSetAppState();
        ReflectionHelpers.setStaticField(AppStateManagerHelper.class, "instance", null);
        // a request still in flight would reach the next test's server with tokens it doesn't know
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(OkHttpController.class, "client").dispatcher();
        calls.cancelAll();
        for (int i = 0; i < 100 && calls.runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        LocalServer.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The next activity the app started, from any context. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        assertTrue("started " + next[0].getComponent(), expected.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Signs a seed account in through the app's own password screen, from a signed-out store (after the user agreed), and forgets the home screen it starts. */
    public static void signIn(String account) {
        Application app = RuntimeEnvironment.getApplication();
        LocalSharePreference.clearAll();
        LocalSharePreference.saveUserAgree(true);
        Intent intent = new Intent(app, LoginUwaAccountActivity.class).putExtra(app.getString(R.string.intent_name_Login_Account), account);
        LoginUwaAccountActivity login = Robolectric.buildActivity(LoginUwaAccountActivity.class, intent).setup().get();
        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("uwa123456");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        waitFor(() -> !TextUtils.isEmpty(LocalSharePreference.getEduToken()) && nextStarted(login) != null);
        shadowOf(login).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();
    }

    /** Hosts a fragment in a plain activity, the way a tab page is hosted. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
