/*
 * Handles Umeng push messages by parsing the "body" extra into a UMessage, logging its fields,
 * reporting a click through UTrack, then reading "topic" from the custom JSON. Any failure along
 * the way is caught and logged as an error.
 */
package com.telvevo.flutter_fai_umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.statistics.common.ULog;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //可以通过"body"取得消息体
            String message = intent.getStringExtra("body");
            // Throws when the body is not valid JSON, which skips logging and click tracking.
            UMessage msg = new UMessage(new JSONObject(message));
            ULog.d(TAG, "message=" + message);    //消息体
            ULog.d(TAG, "custom=" + msg.custom);
            ULog.d(TAG, "title=" + msg.title);
            ULog.d(TAG, "text=" + msg.text);
            //此处可以选择进行自定义消息点击事件处理
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            JSONObject customMsg = new JSONObject(msg.custom);
            // Throws if the custom JSON lacks "topic", but by then the click has already been
            // tracked.
            String topic = customMsg.getString("topic");
            ULog.d(TAG, "topic=" + topic);
        } catch (Exception e) {
            ULog.e(TAG, e.getMessage());
        }
    }
}
