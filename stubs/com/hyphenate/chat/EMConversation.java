// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: one user's conversation with another, its messages kept in
// memory in the order they were sent or saved (the SDK's local database and server history).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk}

    public enum EMSearchDirection {UP, DOWN}

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    /** Adds the message, or replaces the stored one with the same id. */
    synchronized void saveMessage(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            messages.set(index, message);
        } else {
            messages.add(message);
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Returns every stored message, whereas the SDK returns only the messages already loaded into
     * memory.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) {
            return null;
        }
        if (markAsRead) {
            messages.get(index).setUnread(false);
        }
        return messages.get(index);
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    /**
     * Up to pageSize messages just before startMsgId (the newest ones when it is empty or
     * null), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null || startMsgId.isEmpty() ? messages.size() : indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /**
     * Up to maxCount messages at or before timeStamp (UP, the newest of them) or at or after it
     * (DOWN, the oldest of them), oldest first.
     */
    public synchronized List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : messages) {
            if (direction == EMSearchDirection.UP ? message.getMsgTime() <= timeStamp : message.getMsgTime() >= timeStamp) {
                found.add(message);
            }
        }
        return direction == EMSearchDirection.UP
                ? new ArrayList<>(found.subList(Math.max(0, found.size() - maxCount), found.size()))
                : new ArrayList<>(found.subList(0, Math.min(maxCount, found.size())));
    }
}
