package com.syvibex.mproduct.View.recruitment.boss.main.chat.main;

import com.hyphenate.chat.EMConversation;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.main.EmployeeMainListAdapter;

import java.util.List;

/**
 * The boss's conversation list: the job seeker's list adapter (rows, pin, multi-select delete)
 * holding BossChatMainViewModel rows, with listeners typed for the boss side.
 */
public class BossChatMainListAdapter extends EmployeeMainListAdapter {

    public void setOnChatItemClickListener(OnChatItemClickListener listener) {
        super.setOnChatItemClickListener(item -> listener.onChatItemClick((BossChatMainViewModel) item));
    }

    public void setOnDeleteCountChangeListener(OnDeleteCountChangeListener listener) {
        super.setOnDeleteCountChangeListener(listener::onDeleteCountChange);
    }

    public void setOnDeleteConversationListener(OnDeleteConversationListener listener) {
        super.setOnDeleteConversationListener(listener::onDeleteConversationList);
    }

    public void setOnEditConversationListener(OnEditConversationListener listener) {
        super.setOnEditConversationListener((isTop, item) -> listener.topConversation(isTop, (BossChatMainViewModel) item));
    }

    public boolean isOnDeleteMoreState() {
        return isOnEditMoreState();
    }

    public interface OnChatItemClickListener {
        void onChatItemClick(BossChatMainViewModel currentItem);
    }

    public interface OnDeleteCountChangeListener {
        void onDeleteCountChange(int deleteCount, boolean isFull);
    }

    public interface OnDeleteConversationListener {
        void onDeleteConversationList(List<EMConversation> conversationList);
    }

    public interface OnEditConversationListener {
        void topConversation(boolean isTop, BossChatMainViewModel currentItem);
    }
}
