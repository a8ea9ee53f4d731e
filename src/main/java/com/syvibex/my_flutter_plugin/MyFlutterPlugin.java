/*
 * Answers Flutter method-channel calls on "my_flutter_plugin" with the Android release string, the
 * device manufacturer, or an attempt to open the store page for com.syvibex.mproduct. Samsung
 * devices try the Samsung store link first and fall back to the generic market link; Dart receives
 * true once an activity starts, false otherwise.
 */
package com.syvibex.my_flutter_plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class MyFlutterPlugin implements MethodChannel.MethodCallHandler {

  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "my_flutter_plugin");
    channel.setMethodCallHandler(new MyFlutterPlugin(registrar.activity()));
  }

  private final Activity activity;

  private MyFlutterPlugin(Activity activity) {
    this.activity = activity;
  }

  /**
   * 去应用商店
   *
   * @param result 提供成功/失败的回调接口
   */
  public void gotoCommonMarket(MethodChannel.Result result) {
    System.out.print("BuildConfig.APPLICATION_ID2 is com.syvibex.my_flutter_plugin");
    Uri uri = Uri.parse("market://details?id=com.syvibex.mproduct");

    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
    // NO_HISTORY keeps the store screen off the back stack; MULTIPLE_TASK with NEW_DOCUMENT opens
    // it as its own task entry.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    try {
      activity.startActivity(intent);
      result.success(true);
    } catch (ActivityNotFoundException e) {
      // Reports false rather than an error, so Dart always gets a boolean here.
      result.success(false);
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    }else if (call.method.equals("getDeviceBranchInfo")) {
      result.success(android.os.Build.MANUFACTURER);
    }else if (call.method.equals("openMarketApp")) {
      // 获取手机品牌，如果为三星则跳转三星应用商店
      // 其余品牌或三星商店不可用时跳转通用应用市场
      if (Build.MANUFACTURER.equals("samsung")) {
        Uri linkUri = Uri.parse("samsungapps://ProductDetail/com.syvibex.mproduct");
        Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          activity.startActivity(intent);
          result.success(true);
        } catch (android.content.ActivityNotFoundException e) {
          // The generic market attempt then answers the same result exactly once.
          gotoCommonMarket(result);
        }
      } else {
        gotoCommonMarket(result);
      }
    } else {
      result.notImplemented();
    }
  }
}
