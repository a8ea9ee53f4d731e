/*
 * Registers the plug-in with a hand-made Registrar whose messenger only checks the channel name
 * and keeps the handler the plug-in installs. The tests then call that handler directly with
 * MethodCall objects and a Result that records each reply. They cover platform info, opening the
 * store listing with and without an app able to handle it, and an unknown method.
 */
package com.syvibex.my_flutter_plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.syvibex.mproduct.AppTestRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The plug-in registered on its channel answers the Flutter side's calls. */
@RunWith(RobolectricTestRunner.class)
public class MyFlutterPluginTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    private Activity activity;
    /**
     * Set from the messenger lambda during registerWith; null until register() has run.
     */
    private MethodChannel.MethodCallHandler handler;
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void register() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyFlutterPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override
            public Activity activity() {
                return activity;
            }

            @Override
            public BinaryMessenger messenger() {
                return (channel, h) -> {
                    assertEquals("my_flutter_plugin", channel);
                    handler = h;
                };
            }
        });
    }

    /**
     * replies is cleared first so each call sees only its own answers. Exactly one reply is
     * required, so a method that answers twice or never fails here.
     */
    private Object call(String method) {
        replies.clear();
        handler.onMethodCall(new MethodCall(method), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void answersPlatformInfo() {
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion"));
        assertEquals(Build.MANUFACTURER, call("getDeviceBranchInfo"));
    }

    @Test
    public void opensTheStoreOrAnswersFalseWithoutOne() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent. The plug-in must then answer false and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("openMarketApp"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With checking off, the start is recorded, so the plug-in answers true and the intent
        // points at the app's store listing.
        shadowOf(activity.getApplication()).checkActivities(false);
        assertEquals(true, call("openMarketApp"));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.syvibex.mproduct", market.getDataString());
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A method name the plug-in does not handle gets notImplemented, which call() records as
        // that string.
        assertEquals("notImplemented", call("getBatteryLevel"));
    }
}
