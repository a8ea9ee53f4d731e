package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu;

/**
 * Told by ChatInputMenu about text to send, typing and a picked expression.
 */
public interface ChatInputMenuListener {
    void onSendMessage(String content);

    void onTyping(CharSequence s, int start, int before, int count);

    void onExpressionClicked(Object emoticon);
}
