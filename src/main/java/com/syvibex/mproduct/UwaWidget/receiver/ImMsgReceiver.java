/*
 * Handles IM notification events: arrival is only logged, and a click opens the app's launch
 * activity, passing on the "e" value from the notification's JSON extras when one can be read.
 */
package com.syvibex.mproduct.UwaWidget.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.notification.EMNotificationMessage;
import com.hyphenate.notification.core.EMNotificationIntentReceiver;

import org.json.JSONObject;

public class ImMsgReceiver extends EMNotificationIntentReceiver {

    private static final String TAG = "ImMsgReceiver";

    public ImMsgReceiver() {
    }

    @Override
    public void onNotifyMessageArrived(Context context, EMNotificationMessage notification){
        Log.i(TAG, "a: ");

    }

    @Override
    public void onNotificationClick(final Context context, EMNotificationMessage notification){
        // 打开应用并带上通知中的扩展消息
        String extra = notification.getExtras();
        String extMessage = null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                // get throws when "e" is missing or the extras are not JSON; the catch leaves
                // extMessage null, so the app still opens without the extra.
                extMessage = json.get("e").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This is the same intent the launcher uses, so the click opens the app's main entry
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // 包含源 imMessageExt 的 JsonObject
        if (extMessage != null) {
            intent.putExtra("e", extMessage.toString());
        }
        context.startActivity(intent);
    }

}
