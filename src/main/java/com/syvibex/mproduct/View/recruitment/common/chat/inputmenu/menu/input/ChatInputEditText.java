package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.input;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Chat text field that reports focus changes and the keyboard's send action to its listener.
 */
public class ChatInputEditText extends EditText {
    private OnEditTextChangeListener listener;

    public ChatInputEditText(Context context) {
        this(context, null);
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_SEND);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND && listener != null) {
                listener.onClickKeyboardSendBtn(getText().toString());
                return true;
            }
            return false;
        });
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onEditTextHasFocus(focused);
        }
    }

    public interface OnEditTextChangeListener {
        void onClickKeyboardSendBtn(String content);

        void onEditTextHasFocus(boolean hasFocus);
    }
}
