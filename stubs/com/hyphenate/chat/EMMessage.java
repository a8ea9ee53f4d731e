// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: one chat message, with its body and extension attributes.
// A sent message is copied into the receiver's conversation by EMChatManager.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM}

    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private static final AtomicLong lastId = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private final Map<String, Object> attributes = new HashMap<>();
    EMCallBack callback;

    private EMMessage(String msgId, Type type, Direct direct) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
    }

    private EMMessage(Type type, Direct direct) {
        // ids grow with time, like the server's
        this(String.valueOf(lastId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()))), type, direct);
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = to;
        return message;
    }

    /**
     * The copy that lands in the receiver's conversation; JSON attributes are copied as text, as
     * they would travel.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE);
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.msgTime = msgTime;
        copy.unread = true;
        copy.status = Status.SUCCESS;
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            try {
                copy.attributes.put(entry.getKey(), value instanceof JSONObject ? new JSONObject(value.toString()) : value);
            } catch (Exception e) {
                copy.attributes.put(entry.getKey(), value);
            }
        }
        return copy;
    }

    /**
     * Messages in this stub have no chat type, so the id is always the other party of a one-to-one
     * chat; the SDK gives the recipient as the id of a group or chat-room message in both
     * directions.
     */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public synchronized void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    /** Any attribute reads as text (a JSON attribute as its JSON). */
    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    /** A number, or a text holding one. */
    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString().trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            return new JSONObject(String.valueOf(value));
        } catch (Exception e) {
            throw new HyphenateException(EMClient.GENERAL_ERROR, "attribute " + key + " is not a JSON object");
        }
    }

    public Map<String, Object> ext() {
        return attributes;
    }
}
