/*
 * Pages one conversation's messages from the local database or the server and drops messages at or
 * before stored cut points. setupWithConversation must run first: it binds the conversation and
 * reads a last deleted message id from local preferences. setCloseJobLastTime can add a time
 * cutoff. Every page passes through checkIncludeLastDeleteMessage, which sets the shared
 * isLoadToDelete flag once a cut point is reached. From then on, server loads fail at once and
 * local pages are cut further.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.im;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class ChatMessageLoader implements ChatMessageLoadInterface{

    private EMConversation conversation;
    private int pageSize = 10;
    private LoadMessageType loadMessageType = LoadMessageType.LocalType;

    public enum LoadMessageType{
        LocalType,
        ServerType,
        ;

        private LoadMessageType(){
        }
    }

    private boolean hasMore = true;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public LoadMessageType getLoadMessageType() {
        return loadMessageType;
    }

    /**
     * 加载更多消息
     * @param lastMessageId 当前显示的第一条消息id，从哪一条开始获取，仅从本地数据库获取，为空时从最新消息开始
     * @param pageSize 一次获取消息数量
     * @return 加载到的消息，没有时为null
     */
    @Override
    public List<EMMessage> loadMoreLocalMessages(String lastMessageId, int pageSize) {
        // Null stands for no conversation, an id not in this conversation, a failed load or an
        // empty page, so callers get null rather than an empty list.
        if (conversation == null){
            return null;
        }
        // A null id skips validation and goes to the database call unchanged; an empty id would
        // pass isMessageId anyway.
        if (lastMessageId != null){
            if (!isMessageId(lastMessageId)){
                return null;
            }
        }

        List<EMMessage> loadItems = null;
        // A database exception is printed and then handled like an empty page.
        try {
            loadItems = conversation.loadMoreMsgFromDB(lastMessageId, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loadItems == null || loadItems.isEmpty()){
            return null;
        }
        // Statuses are fixed before filtering, so messages the filter then removes are updated
        // too.
        checkMessageStatus(loadItems);
        loadItems = checkIncludeLastDeleteMessage(loadItems);
        return loadItems;
    }

    @Override
    public List<EMMessage> loadMoreLocalHistoryMessages(String startMsgId, int pageSize, EMConversation.EMSearchDirection direction) {
        // Unlike the local paging method, this one throws instead of returning null for a missing
        // conversation or an unknown id.
        Objects.requireNonNull(conversation,"should first set up with conversation");
        if (!isMessageId(startMsgId)) {
            throw new IllegalArgumentException("please check if set correct msg id");
        }
        final EMMessage message = conversation.getMessage(startMsgId, true);
        return conversation.searchMsgFromDB(message.getMsgTime() - 1,pageSize,direction);
    }
    @Override
    public void loadMoreServerMessages(String lastMessageId, int pageSize, final ChatMessageLoaderServerCallBack callBack){
        // Each failure here reports code 444 with the same text through the callback on the
        // calling thread, and nothing is thrown.
        if (conversation == null){
            callBack.LoadServerFail(444, "暂无更多数据");
            return;
        }

        // A null id is sent to the fetch as an empty string, while an id not found locally is
        // rejected.
        if (lastMessageId == null){
            lastMessageId = "";
        }
        else if (!isMessageId(lastMessageId)){
            callBack.LoadServerFail(444, "暂无更多数据");
            return;
        }

        final String finalMsgId = lastMessageId;
        // Once a previous filter reached a cut point, older history is not requested from the
        // server at all.
        if (isLoadToDelete){
            callBack.LoadServerFail(444, "暂无更多数据");
        }
        else {
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(conversation.conversationId(), conversation.getType(),
                    pageSize, finalMsgId, new EMValueCallBack<EMCursorResult<EMMessage>>() {
                        @Override
                        public void onSuccess(EMCursorResult<EMMessage> value) {
                            //取完历史消息后重新从本地数据库加载
                            conversation.loadMoreMsgFromDB(finalMsgId,pageSize);
                            // The caller receives the fetched cursor data, filtered like local
                            // pages, not the reloaded local list. If the data is null, null is
                            // passed on.
                            List<EMMessage> resultMessage = value.getData();
                            resultMessage = checkIncludeLastDeleteMessage(resultMessage);

                            callBack.LoadServerSuccess(resultMessage);
                        }

                        @Override
                        public void onError(int i, String s) {
                            callBack.LoadServerFail(i,s);
                        }
            });
        }
    }


    /**
     * An empty string means no delete point for this conversation; setupWithConversation fills it
     * from preferences.
     */
    private String lastDeleteMessageId = "";
    /**
     * Sticky flag shared by every load. It is set when a page reaches the delete id or the time
     * cutoff and is never cleared in this class.
     */
    private boolean isLoadToDelete = false;

    /**
     * Messages whose time is at or below this value are dropped, but only while
     * isLoadToCloseJobLastTime is true.
     */
    private Long closeJobLastTime = 0l;
    private boolean isLoadToCloseJobLastTime = false;

    /**
     * Filters one page in place and returns the same list. Example: with delete id m3 and page
     * [m1, m2, m3, m4], the loop collects m1, m2 and m3 and stops at m3, the three are removed,
     * [m4] is returned, and the flag is set. A page that does not contain m3 loses nothing unless
     * the flag was already set.
     */
    private List<EMMessage> checkIncludeLastDeleteMessage(List<EMMessage> messageList){
        if (messageList == null){
            return null;
        }
        int size = messageList.size();

        List<EMMessage> removeMessageList = new ArrayList<>(size);
        List<EMMessage> idRemoveList = new ArrayList<>(size);
        // A page loaded after the deleted point was reached is older than it, so it is removed
        // whole.
        boolean isReachDeleteId = isLoadToDelete;

        for (EMMessage message : messageList){
            if (isLoadToCloseJobLastTime){
                // Long.compare below 1 means the time is at or before the cutoff. For times 100
                // and 100 it returns 0, so that message is dropped and the flag is set. Such
                // messages skip the id check.
                if (Long.compare(message.getMsgTime(), closeJobLastTime) < 1){
                    isLoadToDelete = true;

                    removeMessageList.add(message);
                    continue;
                }
            }

            // With no delete id, only the time cutoff applies to this page.
            if (lastDeleteMessageId.equals("")){
                continue;
            }
            // Messages up to and including the deleted id are collected, and removed only when
            // the list reaches that id or an earlier load already did.
            idRemoveList.add(message);
            if (message.getMsgId().equals(lastDeleteMessageId)){
                isLoadToDelete = true;
                isReachDeleteId = true;
                break;
            }

        }
        if (isReachDeleteId){
            removeMessageList.addAll(idRemoveList);
        }

        //需要消除多余的消息
        if (isLoadToDelete){
            // The caller's list itself is modified. If the flag is set but nothing was collected,
            // the list stays unchanged.
            messageList.removeAll(removeMessageList);
        }


        return messageList;
    }

    /**
     * Reads a JSON object keyed by conversation id. A stored 0 turns the time filter off. A
     * missing key leaves earlier values in place, and a read error is printed and ignored.
     */
    public void setCloseJobLastTime(String conversationId) {
        JSONObject closeJobInfo = LocalSharePreference.getCloseJobChatInfo();
        if (closeJobInfo != null && closeJobInfo.has(conversationId)){
            try {
                closeJobLastTime = closeJobInfo.getLong(conversationId);
                if (closeJobLastTime == null || closeJobLastTime.equals(0l)){
                    closeJobLastTime = 0l;
                    isLoadToCloseJobLastTime = false;
                }
                else {
                    isLoadToCloseJobLastTime = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Marks every message read, then returns the conversation's in-memory messages without the
     * delete-point or cutoff filtering.
     */
    @Override
    public List<EMMessage> refreshCurrentConversation(){

        Objects.requireNonNull(conversation,"should first set up with conversation");
        conversation.markAllMessagesAsRead();
        List<EMMessage> allMessage = conversation.getAllMessages();

        return allMessage;
    }
    /**
     * Same steps as refreshCurrentConversation.
     */
    @Override
    public List<EMMessage> refreshToLatest(){

        Objects.requireNonNull(conversation,"should first set up with conversation");
        conversation.markAllMessagesAsRead();
        List<EMMessage> allMessage = conversation.getAllMessages();

        return allMessage;
    }

    /**
     * Expects a non-null conversation. The close-job cutoff is not read here; callers set it
     * through setCloseJobLastTime. A missing key keeps the current lastDeleteMessageId.
     */
    public void setupWithConversation(EMConversation conversation){

        this.conversation = conversation;

        String conversationId = conversation.conversationId();

        JSONObject deleteInfo = LocalSharePreference.getDeleteConversationInfo();

        if (deleteInfo != null && deleteInfo.has(conversationId)){
            try {
                lastDeleteMessageId = deleteInfo.getString(conversationId);
                // Normalizing null to empty keeps the filter's equals calls from receiving null.
                if (lastDeleteMessageId == null){
                    lastDeleteMessageId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Null or empty ids count as valid. Any other id must exist in the bound conversation, so the
     * conversation has to be set before this is called.
     */
    public boolean isMessageId(String target){
        if (TextUtils.isEmpty(target)){
            return true;
        }

        EMMessage messageTarget = this.conversation.getMessage(target, true);
        if (messageTarget == null){
            return false;
        }

        return true;
    }

    /**
     * Any status other than SUCCESS or FAIL is changed to FAIL. Only local pages pass through
     * here; server pages do not.
     */
    private void checkMessageStatus( List<EMMessage> messages){
        if (messages == null || messages.isEmpty()){
            return;
        }
        for (EMMessage message : messages){
            if (message.status() != EMMessage.Status.SUCCESS && message.status() != EMMessage.Status.FAIL){
                message.setStatus(EMMessage.Status.FAIL);
            }
        }
    }
}
