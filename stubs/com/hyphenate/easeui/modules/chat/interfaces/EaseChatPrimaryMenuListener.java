// Stands in for Easemob's ease-im-kit UI library (io.hyphenate:ease-im-kit, not on the classpath):
// told by the chat input menu about its buttons and field.
package com.hyphenate.easeui.modules.chat.interfaces;

public interface EaseChatPrimaryMenuListener {
    void onSendBtnClicked(String content);

    void onToggleTextBtnClicked();

    void onToggleEmojiconClicked(boolean extend);

    void onEditTextHasFocus(boolean hasFocus);
}
