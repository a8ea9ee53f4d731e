/*
 * Starts the app the way a launcher would and reports where it ends up. A local server is started,
 * a seed account may sign in, and a launch intent is built from system properties. Each hop builds
 * the intent's activity, runs the main looper for ten simulated seconds, and takes the next
 * started intent from the application or else from the activity, for at most eight hops. The view
 * tree of the last built activity is then printed, listing only visible views that have an id or
 * text.
 */
package com.syvibex.mproduct.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvibex.mproduct.AppTestRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part and no more. Robolectric creates the manifest's
 * Application; this starts the manifest's launcher activity with its intent, or the activity named by
 * -Dactivity=... with -Dextras=key=value,..., follows the activities that start, and prints the screen
 * reached. With -Daccount=... a seed account has signed in before (through the password screen), so its
 * tokens are stored. Run by `mvn -B test -Dtest=StartApp`; left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        server.LocalServer.start(0);
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) AppTestRule.signIn(account);
        Intent intent = launchIntent();
        Activity activity = null;
        // The cap of eight hops ends a chain of screens that keep starting one another. The loop
        // also ends as soon as nothing new is started.
        for (int hop = 0; intent != null && hop < 8; hop++) {
            Class<?> cls;
            try {
                // A class name that cannot be loaded ends the walk, and the activity built before
                // it is reported as the screen reached.
                cls = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("START: stopped: " + intent.getComponent().getClassName() + " is not in the build yet");
                break;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
            activity = controller.get();
            System.out.println("START: " + cls.getName() + " started");
            // Ten one-second idles let work posted up to about ten seconds ahead run before any
            // started intents are read.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity != null) {
            System.out.println("START: screen reached: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static Intent launchIntent() {
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            // The first launcher activity found is taken; an empty result throws here.
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        Bundle extras = new Bundle();
        // Pairs are split at their first '=', so "a=1,b=x=y" gives a="1" and b="x=y". Pairs with
        // no key or no '=', including the single empty pair from an unset property, are skipped.
        // All values are stored as strings.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) extras.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent.putExtras(extras);
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree, because the return comes
        // before the children are visited.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // Views with no resource entry, such as generated ids, are shown by number instead.
            return Integer.toString(view.getId());
        }
    }
}
