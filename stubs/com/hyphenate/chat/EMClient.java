// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android and which needs the Easemob chat server: the SDK entry point.
// Login takes the user name and token the app gets from its own server; there is no chat server
// to check the token, so any non-empty token logs the user in. Messages travel in memory between
// the users' conversations in this process (see EMChatManager). No other device can sign the
// user in elsewhere: a test's call to disconnect plays the server, telling the connection listeners.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    // error codes of com.hyphenate.EMError
    static final int GENERAL_ERROR = 1;
    static final int INVALID_APP_KEY = 100;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_TOKEN = 104;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_PERMISSION_DENIED = 210;
    static final int MESSAGE_INVALID = 500;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The context is ignored. Only the options are kept, for the app-key check at login.
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void loginWithToken(String userName, String token, EMCallBack callBack) {
        int code;
        String error;
        synchronized (this) {
            if (options == null || TextUtils.isEmpty(options.getAppKey())) {
                code = INVALID_APP_KEY;
                error = "the SDK is not initialised with an app key";
            } else if (TextUtils.isEmpty(userName)) {
                code = INVALID_USER_NAME;
                error = "user name is empty";
            } else if (TextUtils.isEmpty(token)) {
                code = INVALID_TOKEN;
                error = "token is empty";
            } else if (currentUser != null) {
                code = USER_ALREADY_LOGIN;
                error = "the user is already logged in";
            } else {
                currentUser = userName;
                EMChatManager.post(callBack::onSuccess);
                // messages sent to the user while logged out arrive now
                chatManager.deliverWaiting(userName);
                return;
            }
        }
        EMChatManager.post(() -> callBack.onError(code, error));
    }

    /**
     * unbindToken is ignored and the result is always 0. The SDK unbinds the push token from the
     * server when the flag is true.
     */
    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** The server's part: tells the connection listeners the connection ended, with its EMError code. */
    public void disconnect(int errorCode) {
        EMChatManager.post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(errorCode);
            }
        });
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public void sendHMSPushTokenToServer(String token) {
        // there is no push server behind the stand-in to register the token with
        EMLog.d("EMClient", "HMS push token not registered: no push server");
    }
}
