package com.syvibex.mproduct.UwaWidget.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.syvibex.mproduct.R;

/**
 * Posts local notifications for IM command messages. Tapping one opens the app with the payload
 * Bundle under intent_name_ChatReceiverBeanBundle, the key ImReceiverHelper.checkNotification reads.
 */
public class UwaNotificationUtil {

    /**
     * A new ID makes a new channel; settings the user made on the old channel do not carry over.
     */
    private static final String CHANNEL_ID = "uwa_message";

    /**
     * Every notification gets its own id, so several can be shown at once.
     */
    private static int notificationId = 0;

    /**
     * A null title shows the app name; a null bundle opens the app without a payload.
     */
    public static void showMuch(Context context, String title, String content, Bundle bundle, Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again only updates its name and description, so this
            // can run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtra(context.getString(R.string.intent_name_ChatReceiverBeanBundle), bundle);
        }
        // The id is also the PendingIntent request code. Intents that differ only in extras count
        // as equal, so with one shared code FLAG_UPDATE_CURRENT would give every notification the
        // latest bundle.
        int id = notificationId++;
        // From Android 12, a PendingIntent must state its mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setLargeIcon(largeIcon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The counter restarts at 0 with the process, so a new notification can replace an older
        // one still showing under the same id.
        manager.notify(id, builder.build());
    }
}
