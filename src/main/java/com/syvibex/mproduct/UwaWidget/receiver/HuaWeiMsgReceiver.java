/*
 * Receives push service callbacks: each new push token is forwarded to the IM client so the server
 * can target this device, while message and delivery callbacks only defer to the base service.
 */
package com.syvibex.mproduct.UwaWidget.receiver;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

public class HuaWeiMsgReceiver extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        // A null or empty token is logged as a failure and is not sent to the server.
        if(token!=null && !token.equals("")){
            EMLog.d("HWHMSPush", "service register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        }else{
            EMLog.e("HWHMSPush", "service register huawei hms push token fail!");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
    }
}
