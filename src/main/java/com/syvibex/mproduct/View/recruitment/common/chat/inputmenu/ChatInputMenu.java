package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hyphenate.easeui.modules.chat.interfaces.EaseChatPrimaryMenuListener;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.ChatInputMenuListener;
import com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.input.ChatPrimaryMenu;

/**
 * Chat input menu holding a ChatPrimaryMenu (text field, emoji toggle, send); text sent from it
 * goes to the ChatInputMenuListener.
 */
public class ChatInputMenu extends FrameLayout implements EaseChatPrimaryMenuListener {
    private final ChatPrimaryMenu primaryMenu;
    private ChatInputMenuListener listener;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryMenu = new ChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        primaryMenu.setEaseChatPrimaryMenuListener(this);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSendBtnClicked(String content) {
        if (listener != null) {
            listener.onSendMessage(content);
        }
    }

    @Override
    public void onToggleTextBtnClicked() {
    }

    @Override
    public void onToggleEmojiconClicked(boolean extend) {
    }

    @Override
    public void onEditTextHasFocus(boolean hasFocus) {
    }
}
