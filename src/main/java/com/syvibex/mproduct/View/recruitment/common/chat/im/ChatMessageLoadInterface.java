/*
 * Contract for paging one conversation's messages from the local database or the server, and for
 * reloading the whole conversation. Local methods return lists directly. The server method reports
 * back through the nested callback with either the message list or an error code and text.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.im;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface ChatMessageLoadInterface {
    interface ChatMessageLoaderServerCallBack {
        void LoadServerSuccess(List<EMMessage> messageList);

        void LoadServerFail(int errorCode, String errorString);
    }

    List<EMMessage> loadMoreLocalMessages(String lastMessageId, int pageSize);

    List<EMMessage> loadMoreLocalHistoryMessages(String lastMessageId, int pageSize, EMConversation.EMSearchDirection direction);

    void loadMoreServerMessages(String lastMessageId, int pageSize, ChatMessageLoaderServerCallBack callBack);

    List<EMMessage> refreshCurrentConversation();

    List<EMMessage> refreshToLatest();
}
