// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android and which needs the Easemob chat server. The in-memory hub:
// every user's conversations live here, so a message sent by one user lands in the receiver's
// conversation with the sender; the listeners hear of it when the receiver is the logged-in
// user, or at the receiver's next login. Command messages are only delivered, not stored.
// Callbacks run on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** user -> conversation id (the other user) -> conversation */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** user -> messages received while logged out */
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        return conversations.computeIfAbsent(user == null ? "" : user, key -> new LinkedHashMap<>());
    }

    private EMConversation conversation(String user, String conversationId) {
        return conversationsOf(user).computeIfAbsent(conversationId,
                key -> new EMConversation(key, EMConversation.EMConversationType.Chat));
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String conversationId) {
        return conversationsOf(me()).get(conversationId);
    }

    public synchronized EMConversation getConversation(String conversationId, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversationsOf(me()).get(conversationId);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(conversationId, type);
            conversationsOf(me()).put(conversationId, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations that hold a message. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (EMConversation conversation : conversationsOf(me()).values()) {
            if (conversation.getLastMessage() != null) {
                all.put(conversation.conversationId(), conversation);
            }
        }
        return all;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(me()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Nothing is fetched from a server. The result is the logged-in user's in-memory conversations
     * that hold a message, the same map getAllConversations gives.
     */
    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callBack) {
        if (me() == null) {
            post(() -> callBack.onError(EMClient.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        Map<String, EMConversation> all = getAllConversations();
        post(() -> callBack.onSuccess(all));
    }

    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize,
                                         String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        if (me() == null) {
            post(() -> callBack.onError(EMClient.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        result.setData(getConversation(conversationId, type, true).loadMoreMsgFromDB(startMsgId, pageSize));
        post(() -> callBack.onSuccess(result));
    }

    /** Read receipts would go to the peer; nothing in the app listens for them. */
    public void ackConversationRead(String conversationId) throws HyphenateException {
        // Only the login is checked: nothing is sent to the peer, unlike the SDK, which sends a
        // read ack.
        if (me() == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
    }

    /** Stores the message in the logged-in user's conversation without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        if (message.conversationId() != null) {
            conversation(me(), message.conversationId()).saveMessage(message);
        }
    }

    public synchronized boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId(), false) == null) {
            return false;
        }
        conversation.saveMessage(message);
        return true;
    }

    /**
     * Unlike the SDK, which sends in the background and moves the status from INPROGRESS to
     * SUCCESS later, this finishes before returning. The status is already SUCCESS or FAIL, and
     * only the callback is posted.
     */
    public void sendMessage(EMMessage message) {
        String from;
        String to = message.getTo();
        EMMessage received;
        synchronized (this) {
            if (me() == null) {
                fail(message, EMClient.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            if (to == null) {
                fail(message, EMClient.MESSAGE_INVALID, "the message has no receiver");
                return;
            }
            if (message.getFrom() == null) {
                message.setFrom(me());
            }
            from = message.getFrom();
            boolean cmd = message.getType() == EMMessage.Type.CMD;
            if (!cmd) {
                conversation(from, to).saveMessage(message);
            }
            if (EMClient.getInstance().contactManager().isBlocked(from, to)) {
                fail(message, EMClient.USER_PERMISSION_DENIED, "the receiver does not accept messages from the sender");
                return;
            }
            received = message.receivedCopy();
            if (!cmd) {
                conversation(to, from).saveMessage(received);
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            if (!to.equals(me())) {
                waiting.computeIfAbsent(to, key -> new ArrayList<>()).add(received);
                received = null;
            }
        }
        if (message.callback != null) {
            post(message.callback::onSuccess);
        }
        if (received != null) {
            tellListeners(Collections.singletonList(received));
        }
    }

    private void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (message.callback != null) {
            post(() -> message.callback.onError(code, error));
        }
    }

    void deliverWaiting(String user) {
        List<EMMessage> messages;
        synchronized (this) {
            messages = waiting.remove(user);
        }
        if (messages != null) {
            tellListeners(messages);
        }
    }

    private void tellListeners(List<EMMessage> messages) {
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        for (EMMessage message : messages) {
            (message.getType() == EMMessage.Type.CMD ? cmds : chats).add(message);
        }
        // Listeners are called on the main thread here, whereas the SDK calls them on its own
        // worker thread.
        post(() -> {
            for (EMMessageListener listener : listeners) {
                if (!chats.isEmpty()) {
                    listener.onMessageReceived(chats);
                }
                if (!cmds.isEmpty()) {
                    listener.onCmdMessageReceived(cmds);
                }
            }
        });
    }
}
