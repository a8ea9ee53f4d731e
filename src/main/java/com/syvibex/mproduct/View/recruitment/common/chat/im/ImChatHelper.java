package com.syvibex.mproduct.View.recruitment.common.chat.im;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ChatApi.ImTokenApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.receiver.ImReceiverHelper;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * The app's hub over the IM SDK: initialises it, logs in with the IM user name and token the
 * app's server hands out, and answers unread counts for the chat screens.
 */
public class ImChatHelper {
    private static volatile ImChatHelper instance;
    /**
     * True from the token request until the IM login has finished; callers skip their own login
     * while it is set.
     */
    private static boolean onLogin = false;
    private Context context;
    private ImTokenApi imTokenApi = null;

    public static ImChatHelper getInstance() {
        if (null == instance) {
            synchronized (ImChatHelper.class) {
                if (null == instance) {
                    instance = new ImChatHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isOnLogin() {
        return onLogin;
    }

    /**
     * The app key comes from the EASEMOB_APPKEY manifest metadata. Command messages that carry a
     * notice (em_notification) are shown as local notifications, and each new message refreshes
     * the home unread dot. A login of the account on another device signs this one out.
     */
    public void init(BaseApplication application) {
        if (context != null) {
            return;
        }
        context = application.getApplicationContext();
        EMOptions options = new EMOptions();
        options.setAppKey(BaseApplication.getImChannel());
        EMClient.getInstance().init(application, options);
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                AppStateManagerHelper.getInstance().checkHasUnreadChatMessage();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    if (message.ext().containsKey("em_notification")) {
                        ImReceiverHelper.localCmdMessageNotification(message, context);
                    }
                }
            }
        });
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int errorCode) {
                if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    BaseApplication.setNeedLogout(true);
                }
            }
        });
    }

    public void checkAndRequestImTokenFromServer(ImLoginCallBack callBack) {
        checkAndRequestImTokenFromServer(callBack, false);
    }

    /**
     * When logged in already, succeeds at once unless needNewToken; otherwise asks the app's
     * server for the IM user and token and logs in with them (as another user if they differ).
     */
    public void checkAndRequestImTokenFromServer(final ImLoginCallBack callBack, boolean needNewToken) {
        if (!needNewToken && EMClient.getInstance().isLoggedInBefore()) {
            callBack.onImInitSuccess();
            return;
        }
        onLogin = true;
        getImTokenApi().requestImTokenBean(new ImTokenApi.ImTokenRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ImTokenApi.ImTokenResultBean>() {
            @Override
            public void onSuccess(ImTokenApi.ImTokenResultBean value) {
                login(value, callBack);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel) {
                onLogin = false;
                callBack.onImInitFail(errorModel != null ? errorModel.getMessage() : "");
            }
        });
    }

    private void login(ImTokenApi.ImTokenResultBean tokenBean, final ImLoginCallBack callBack) {
        String userName = tokenBean != null ? tokenBean.getEasemobUsername() : null;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(tokenBean.getAccessToken())) {
            onLogin = false;
            callBack.onImInitFail("聊天登录失败");
            return;
        }
        if (EMClient.getInstance().isLoggedInBefore()) {
            if (userName.equals(EMClient.getInstance().getCurrentUser())) {
                onLogin = false;
                callBack.onImInitSuccess();
                return;
            }
            EMClient.getInstance().logout(true);
        }
        EMClient.getInstance().loginWithToken(userName, tokenBean.getAccessToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                onLogin = false;
                callBack.onImInitSuccess();
            }

            @Override
            public void onError(int code, String error) {
                onLogin = false;
                callBack.onImInitFail(error);
            }
        });
    }

    /**
     * Counts the unread messages of the job seeker's conversations, leaving out those deleted up
     * to their last message (as the conversation list does), and posts the count.
     */
    public void initEmployeeAllConversationChatUnRead() {
        int unReadCount = 0;
        JSONObject deleteJSON = LocalSharePreference.getDeleteConversationInfo();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage == null || (deleteJSON != null
                    && lastMessage.getMsgId().equals(deleteJSON.optString(conversation.conversationId())))) {
                continue;
            }
            unReadCount += conversation.getUnreadMsgCount();
        }
        UwaEventBus.EmployeeChatUnReadCountEvent event = new UwaEventBus.EmployeeChatUnReadCountEvent();
        event.setUnReadCount(unReadCount);
        EventBus.getDefault().post(event);
    }

    public boolean isHasUnreadMessageCount() {
        return EMClient.getInstance().isLoggedInBefore()
                && EMClient.getInstance().chatManager().getUnreadMessageCount() > 0;
    }

    public void markAllMessagesAsRead(String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        try {
            EMClient.getInstance().chatManager().ackConversationRead(conversationId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a message whose attributes were changed after it was sent or received.
     */
    public void upDataMessageToLocal(EMMessage message) {
        if (message != null) {
            EMClient.getInstance().chatManager().updateMessage(message);
        }
    }

    public void logout() {
        onLogin = false;
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
    }

    private ImTokenApi getImTokenApi() {
        if (imTokenApi == null) {
            imTokenApi = new ImTokenApi();
        }
        return imTokenApi;
    }

    public interface ImLoginCallBack {
        void onImInitSuccess();

        void onImInitFail(String reason);
    }
}
