// Stands in for com.huawei.hms.push.HmsMessageService (Huawei push, not served). Plain stand-in: no
// push connection; the app's subclass is declared in the manifest and its callbacks can be called.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }
}
