// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: the receiver of the SDK's push-notification broadcasts
// (action com.hyphenate.notification.intent.RECEIVE_MESSAGE; extras "event_type" 0 = arrived,
// 1 = clicked, and the EMNotificationMessage as "message"). No push service sends them here.
package com.hyphenate.notification.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.notification.EMNotificationMessage;
import com.hyphenate.util.EMLog;

public class EMNotificationIntentReceiver extends BroadcastReceiver {
    private static final String TAG = "em_notification";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        try {
            int eventType = extras.getInt("event_type");
            EMNotificationMessage message = extras.getParcelable("message");
            if (eventType == 0) {
                onNotifyMessageArrived(context, message);
            } else if (eventType == 1) {
                onNotificationClick(context, message);
            }
        } catch (Exception e) {
            EMLog.d(TAG, String.valueOf(e.getMessage()));
        }
    }

    public void onNotifyMessageArrived(Context context, EMNotificationMessage notification) {
    }

    public void onNotificationClick(Context context, EMNotificationMessage notification) {
    }
}
