/*
 * Static helpers that turn push and notification payloads into either receiver beans or Bundles
 * holding a serialized bean. Most payloads carry an "e" value holding JSON, often escaped, whose
 * "act" selects a builder and whose "param" holds that builder's fields. checkNotification keeps
 * the last handled payload in static state so an identical one is not handled twice. Chat targets
 * can also be stored in and read back from shared preferences as JSON.
 */
package com.syvibex.mproduct.UwaWidget.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.BaseReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.CourseCommentReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.CourseLearnNotificationReceiverBean;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.UrlNotificationReceiverBean;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

import java.util.Set;

public class ImReceiverHelper {

    /**
     * JSON key names shared by chat parsing and by the JSON saved to preferences.
     */
    public final static String CHAT_MESSAGE_JOB_USER_ID = "jobUserId";
    public final static String CHAT_MESSAGE_POST_ID = "postId";
    private final static String TAG = "ImReceiverHelper";

    /**
     * Static, so it lasts for the process lifetime and is shared by every checkNotification call.
     */
    private static String lastJsonExtras = "";

    /**
     * 解析点击通知后打开应用时 Intent 中携带的扩展消息
     *
     * @param intent 打开应用的 Intent
     * @return 解析出的通知 bean，无法解析时为 null
     */
    public static BaseReceiverBean checkNotification(Intent intent) {
        Bundle bundle;
        if (intent != null) {

            // 是否为本地创建的用户行为触发
            bundle = intent.getBundleExtra(StringUtil.getStringFromRes(R.string.intent_name_ChatReceiverBeanBundle));
            if (bundle != null) {
                return getChatMessageReceiverBeanFromBundle(bundle);
            }
            bundle = intent.getExtras();
            if (bundle != null) {
                Object imMessageExtObj = bundle.get("e");
                if (imMessageExtObj != null) {
                    String json = imMessageExtObj.toString();
                    // 去掉转义，把被引号包裹的 json 还原
                    json = json.replace("\\\"", "\"")
                        .replace("\"{", "{")
                        .replace("}\"", "}");
                    Log.i(TAG, "intentResolver: " + json);

                    // 与上一次相同的扩展消息不再重复处理
                    if (!TextUtils.isEmpty(lastJsonExtras)) {
                        if (!json.equals(lastJsonExtras)) {
                            lastJsonExtras = json;
                            return imMessageExtInfoBeanFactory(json);
                        }
                    } else {
                        lastJsonExtras = json;
                        return imMessageExtInfoBeanFactory(json);
                    }


                }
            }
        }
        return null;
    }

    /**
     * Dispatches on "act" to one of four builders; a missing "act" or "param", an unknown act or a
     * parse error all give null.
     */
    private static BaseReceiverBean imMessageExtInfoBeanFactory(String imMessageExt) {
        if (!TextUtils.isEmpty(imMessageExt)) {
            try {
                JSONObject json = new JSONObject(imMessageExt);
                if (json.has("act") && json.has("param")) {
                    String action = json.getString("act");
                    String param = json.getString("param");
                    if (action.equals("EDU_CURSOR_NEW_COMMENT")) {
                        return getCourseCommentReceiverBean(param);
                    } else if (action.equals("IM_CHAT_NEW_MESSAGE")) {
                        return getChatMessageReceiverBean(param);
                    } else if (action.equals("EDU_CURSOR_NOTIFICATION")) {
                        return getCourseLearnNotificationReceiverBean(param);
                    } else if (action.equals("WEB_URL_NOTIFICATION")) {
                        return getUrlNotificationReceiverBean(param);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "imMessageExtInfoBeanFactory: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    private static ChatMessageReceiverBean getChatMessageReceiverBean(String chatParam) {
        if (!TextUtils.isEmpty(chatParam)) {
            try {
                JSONObject json = new JSONObject(chatParam);
                String postId = json.optString(CHAT_MESSAGE_POST_ID, "");
                String jobUserId = json.optString(CHAT_MESSAGE_JOB_USER_ID, "");
                // Both ids are required; if either is empty, no bean is returned.
                if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(jobUserId)) {
                    ChatMessageReceiverBean chatMessageReceiverBean = new ChatMessageReceiverBean();
                    chatMessageReceiverBean.setPostId(postId);
                    chatMessageReceiverBean.setJobUserId(jobUserId);
                    return chatMessageReceiverBean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static CourseCommentReceiverBean getCourseCommentReceiverBean(String commentContent) {
        if (!TextUtils.isEmpty(commentContent)) {
            try {
                JSONObject json = new JSONObject(commentContent);
                CourseCommentReceiverBean courseCommentReceiverBean = new CourseCommentReceiverBean();
                courseCommentReceiverBean.setWebviewUrl(json.optString("webviewUrl", ""));
                // Missing numeric fields default to -1.
                courseCommentReceiverBean.setCursorId(json.optInt("cursorId", -1));
                courseCommentReceiverBean.setLessonId(json.optInt("lessonId", -1));
                courseCommentReceiverBean.setCursorType(json.optInt("cursorType", -1));
                return courseCommentReceiverBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static CourseLearnNotificationReceiverBean getCourseLearnNotificationReceiverBean(String commentContent) {
        if (!TextUtils.isEmpty(commentContent)) {
            try {
                JSONObject json = new JSONObject(commentContent);
                CourseLearnNotificationReceiverBean courseLearnNotificationReceiverBean = new CourseLearnNotificationReceiverBean();
                courseLearnNotificationReceiverBean.setCourseId(json.optInt("cursorId", -1));
                // Reports the click through SaHelper before returning, even when the course id is
                // the -1 default.
                SaHelper.getInstance().learnNotificationClickEvent(courseLearnNotificationReceiverBean.getCourseId());

                return courseLearnNotificationReceiverBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static UrlNotificationReceiverBean getUrlNotificationReceiverBean(String webUrl) {
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                JSONObject json = new JSONObject(webUrl);
                UrlNotificationReceiverBean courseCommentReceiverBean = new UrlNotificationReceiverBean();
                // Every backslash is removed from the URL, undoing escaped slashes.
                courseCommentReceiverBean.setUrl(json.optString("url", "").replace("\\",""));
                return courseCommentReceiverBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 从 Intent 的扩展消息中解析聊天通知
     * @param intent 打开应用的 Intent
     * @return 聊天通知的 Bundle，无法解析时为 null
     */
    public static Bundle intentResolver(Intent intent) {
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();

            if (bundle != null) {
                try {
                    Set<String> keySet  = bundle.keySet();
                    for (String key : keySet) {
                        // A null extra value throws here; the catch ends only the logging, and
                        // parsing continues.
                        Log.e(TAG, "intentResolver: " + key + " : " + bundle.get(key).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Object imMessageExtObj = bundle.get("e");
                if (imMessageExtObj != null) {
                    String json = imMessageExtObj.toString();
                    // 去掉转义，把被引号包裹的 json 还原
                    json = json.replace("\\\"", "\"")
                        .replace("\"{", "{")
                        .replace("}\"", "}");
                    Log.i(TAG, "intentResolver: " + json);
                    return chatMessageNotification(json);

                }
            }
        }
        return null;
    }

    public static Bundle miResolver(MiPushMessage message) {
        if (message != null) {
            // The content must be JSON with an "e" field; if it is not, get throws, the exception
            // is caught, and null is returned.
            String content = message.getContent();
            Bundle bundle = null;

            try {
                JSONObject json = new JSONObject(content);
                Object imMessageExtObj = json.get("e");
                if (imMessageExtObj != null) {
                    Log.i(TAG, "miResolver: " + imMessageExtObj.toString());
                    bundle = chatMessageNotification(imMessageExtObj.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bundle;
        }
        return null;
    }

    /**
     * Handles only the comment and chat acts, returning a Bundle rather than a bean; any other act
     * gives null.
     */
    public static Bundle imMessageExtInfo(String imMessageExt) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(imMessageExt)) {
            try {
                JSONObject json = new JSONObject(imMessageExt);
                if (json.has("act") && json.has("param")) {
                    String action = json.getString("act");
                    String param = json.getString("param");
                    if (action.equals("EDU_CURSOR_NEW_COMMENT")) {
                        bundle = courseMessageNotification(param);
                    } else if (action.equals("IM_CHAT_NEW_MESSAGE")) {
                        bundle = chatMessageNotification(param);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bundle;
    }

    public static Bundle localMessageNotification(EMMessage message) {
        if (message != null) {
            // The "em_apns_ext" attribute defaults to empty, which returns null.
            String msgExt = message.getStringAttribute("em_apns_ext", "");
            if (!TextUtils.isEmpty(msgExt)) {
                return ImReceiverHelper.imMessageExtInfo(msgExt);
            }
        }
        return null;
    }

    public static Bundle localCmdMessageNotification(EMMessage message, Context context) {
        if (message != null) {
            Bundle bundle = null;
            String musicTitle = null;
            try {
                // Expects ext JSON shaped em_notification.ext.e; if any level is missing, the
                // chain throws, the exception is caught, and no notification is shown.
                JSONObject jsonObject = new JSONObject (message.ext().toString());
                JSONObject emNotificationInfo = jsonObject.optJSONObject("em_notification");
                String json = emNotificationInfo
                    .optJSONObject("ext")
                    .optJSONObject("e").toString();
                musicTitle = emNotificationInfo.optString("content");
                if (!TextUtils.isEmpty(json)) {
                    bundle = ImReceiverHelper.imMessageExtInfo(json);
                }
                // optString gives "" for a missing content field, so no notification is shown;
                // when one is shown, it is titled with the content and carries the bundle, which
                // may be null.
                if (!musicTitle.isEmpty()) {
                    UwaNotificationUtil.showMuch(context, null, musicTitle,
                        bundle, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bundle;
        }
        return null;
    }

    public static Bundle chatMessageNotification(String chatMessageExt) {
        if (!TextUtils.isEmpty(chatMessageExt)) {
            try {
                JSONObject json = new JSONObject(chatMessageExt);
                String postId = json.optString(CHAT_MESSAGE_POST_ID, "");
                String jobUserId = json.optString(CHAT_MESSAGE_JOB_USER_ID, "");
                if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(jobUserId)) {
                    return imChatMessageNotification(postId, jobUserId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The bean goes under the intent_name_ChatReceiverBean key, which
     * getChatMessageReceiverBeanFromBundle reads; checkNotification expects this bundle nested in
     * an Intent extra named by intent_name_ChatReceiverBeanBundle.
     */
    public static Bundle imChatMessageNotification(String postId, String jobUserId) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(jobUserId)) {
            bundle = new Bundle();
            ChatMessageReceiverBean chatMessageReceiverBean = new ChatMessageReceiverBean();
            chatMessageReceiverBean.setPostId(postId);
            chatMessageReceiverBean.setJobUserId(jobUserId);
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ChatReceiverBean), chatMessageReceiverBean);
            return bundle;
        }
        return bundle;
    }

    private static Bundle courseMessageNotification(String courseMessage) {
        if (!TextUtils.isEmpty(courseMessage)) {
            try {
                JSONObject json = new JSONObject(courseMessage);
                CourseCommentReceiverBean courseCommentReceiverBean = new CourseCommentReceiverBean();
                courseCommentReceiverBean.setWebviewUrl(json.optString("webviewUrl", ""));
                courseCommentReceiverBean.setCursorId(json.optInt("cursorId", -1));
                courseCommentReceiverBean.setLessonId(json.optInt("lessonId", -1));
                courseCommentReceiverBean.setCursorType(json.optInt("cursorType", -1));
                Bundle bundle = new Bundle();
                // Course beans use their own key, so readers of chat bundles will not find them.
                bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_CourseReceiverBean), courseCommentReceiverBean);
                return bundle;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    public static ChatMessageReceiverBean getChatMessageReceiverBeanFromBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                // If the key holds some other type, the cast throws and the catch returns null.
                return (ChatMessageReceiverBean) bundle.getSerializable(StringUtil.getStringFromRes(R.string.intent_name_ChatReceiverBean));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the chat target stored in preferences, not one taken from an intent.
     */
    public static ChatMessageReceiverBean checkChatMessage() {
        return getChatMessageReceiverInfoBean();
    }

    private static void saveChatMessageReceiverInfo(String postId, String jobUserId) {
        try {
            JSONObject json = new JSONObject();
            json.put(CHAT_MESSAGE_POST_ID, postId);
            json.put(CHAT_MESSAGE_JOB_USER_ID, jobUserId);
            // Stored with the same keys that chat parsing reads.
            LocalSharePreference.saveChatNotificationInfo(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ChatMessageReceiverBean getChatMessageReceiverInfoBean() {
        String chatMessageReceiverInfo = LocalSharePreference.getChatNotificationInfo();
        if (!TextUtils.isEmpty(chatMessageReceiverInfo)) {
            try {
                // Gson fills the bean from the stored JSON; unreadable data is caught and gives
                // null.
                return new Gson().fromJson(chatMessageReceiverInfo, ChatMessageReceiverBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
