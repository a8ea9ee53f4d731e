/*
 * Drives the chat input bar from two fields, panelType and keyboardHeight. Every transition reads
 * the current offset before changing panelType, then asks the host to animate from that offset to
 * the new one, skipping moves where the two are equal. The panel does not detect the keyboard
 * itself. The host must call onSoftKeyboardOpened, onSoftKeyboardClosed and setKeyboardHeight from
 * its own keyboard detection. The expression panel reuses the keyboard height, so switching
 * between the two leaves the bar where it is.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvibex.mproduct.R;

/**
 * Chat input bar: a toggle for the useful-expression panel, the text field and the send button.
 * It keeps track of which panel sits under the bar (none, soft keyboard or expression panel) and
 * asks the host, through OnLayoutAnimatorHandleListener, to move the bar and the expression panel
 * between translationY 0 and -keyboardHeight.
 */
public class ChatInputPanel extends LinearLayout {

    public interface OnSendListener {
        void onSendClick(CharSequence content);
    }

    public interface OnChatPanelStateListener {
        void onShowInputMethodPanel();

        void onShowExpressionPanel();
    }

    public interface OnLayoutAnimatorHandleListener {
        void onLayoutAnimatorHandle(float fromValue, float toValue);
    }

    private static final int PANEL_NONE = 0;
    private static final int PANEL_INPUT_METHOD = 1;
    private static final int PANEL_EXPRESSION = 2;

    /**
     * PANEL_NONE maps to offset 0. Both other states map to -keyboardHeight.
     */
    private int panelType = PANEL_NONE;
    private int keyboardHeight;

    private ChatEditText inputEdit;

    private OnSendListener sendListener;
    private OnChatPanelStateListener onChatPanelStateListener;
    private OnLayoutAnimatorHandleListener onLayoutAnimatorHandleListener;

    public ChatInputPanel(Context context) {
        this(context, null);
    }

    public ChatInputPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_chat_input_panel, this, true);
        // Starts from the height AppConfig returns, the counterpart of the save in
        // setKeyboardHeight. This lets the expression panel open at a sensible height before the
        // keyboard has been shown.
        keyboardHeight = AppConfig.readKeyboardHeight();

        inputEdit = findViewById(R.id.chat_panel_input);
        // The IME's send action behaves like the send button. Returning true consumes the action
        // so the IME's default handling does not follow.
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        findViewById(R.id.chat_panel_send).setOnClickListener(v -> send());
        // From the expression panel this only requests the keyboard. panelType changes to the
        // input method when the host reports the keyboard through onSoftKeyboardOpened.
        findViewById(R.id.chat_panel_useful).setOnClickListener(v -> {
            if (panelType == PANEL_EXPRESSION) {
                showSoftInput();
            } else {
                showExpressionPanel();
            }
        });
    }

    /**
     * Blank text is not sent; sent text is cleared from the field.
     */
    private void send() {
        String content = inputEdit.getText() == null ? "" : inputEdit.getText().toString();
        // Whitespace-only text is rejected, but accepted text is passed untrimmed, so "  hi " is
        // sent as is.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        if (sendListener != null) {
            sendListener.onSendClick(content);
        }
        // The field is cleared even when no send listener is set.
        inputEdit.setText("");
    }

    private float currentOffset() {
        // The keyboard and the expression panel occupy the same height, so they share one offset.
        return panelType == PANEL_NONE ? 0 : -keyboardHeight;
    }

    private void moveLayout(float fromValue, float toValue) {
        // Example: switching from the keyboard to the expression panel gives -h to -h, and the
        // host is not called.
        if (fromValue != toValue && onLayoutAnimatorHandleListener != null) {
            onLayoutAnimatorHandleListener.onLayoutAnimatorHandle(fromValue, toValue);
        }
    }

    private void showExpressionPanel() {
        // The offset must be read before panelType changes, because currentOffset depends on it.
        float from = currentOffset();
        panelType = PANEL_EXPRESSION;
        if (onChatPanelStateListener != null) {
            onChatPanelStateListener.onShowExpressionPanel();
        }
        // The keyboard closing after this does not move the layout, since the panel type is no
        // longer the input method.
        hideSoftInput();
        // From PANEL_NONE this animates 0 to -keyboardHeight. From the keyboard it is a no-op
        // move.
        moveLayout(from, -keyboardHeight);
    }

    private void showSoftInput() {
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    public void onSoftKeyboardOpened() {
        float from = currentOffset();
        // Coming from the expression panel the offset is already -keyboardHeight, so the bar does
        // not move.
        panelType = PANEL_INPUT_METHOD;
        if (onChatPanelStateListener != null) {
            onChatPanelStateListener.onShowInputMethodPanel();
        }
        moveLayout(from, -keyboardHeight);
    }

    public void onSoftKeyboardClosed() {
        // Only the input-method state drops back to 0. If the keyboard closes while the expression
        // panel is shown, the layout stays raised.
        if (panelType == PANEL_INPUT_METHOD) {
            panelType = PANEL_NONE;
            moveLayout(-keyboardHeight, 0);
        }
    }

    /**
     * Closes the keyboard or the expression panel and moves the layout back down.
     */
    public void reset() {
        // Calling reset while already at PANEL_NONE gives a 0 to 0 move, so the host is not
        // called.
        float from = currentOffset();
        panelType = PANEL_NONE;
        hideSoftInput();
        moveLayout(from, 0);
    }

    /**
     * The height is saved, so the expression panel takes the same height next time.
     */
    public void setKeyboardHeight(int keyboardHeight) {
        // Non-positive or unchanged heights are ignored, which avoids redundant saves. A new
        // height applies only to later moves and does not shift a layout that is already raised.
        if (keyboardHeight > 0 && keyboardHeight != this.keyboardHeight) {
            this.keyboardHeight = keyboardHeight;
            AppConfig.saveKeyboardHeight(keyboardHeight);
        }
    }

    public void setInputHintText(String hint) {
        inputEdit.setHint(hint);
    }

    public void appendContentEditText(String content) {
        inputEdit.append(content);
    }

    public void inputContentRequestFocus() {
        inputEdit.requestFocus();
        // Places the cursor at the end of the text, or at 0 when there is no text.
        inputEdit.setSelection(inputEdit.getText() == null ? 0 : inputEdit.getText().length());
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setOnChatPanelStateListener(OnChatPanelStateListener onChatPanelStateListener) {
        this.onChatPanelStateListener = onChatPanelStateListener;
    }

    public void setOnLayoutAnimatorHandleListener(OnLayoutAnimatorHandleListener onLayoutAnimatorHandleListener) {
        this.onLayoutAnimatorHandleListener = onLayoutAnimatorHandleListener;
    }

    /**
     * Drops the host callbacks. Taps still clear sent text, but nothing is notified or animated
     * afterwards.
     */
    public void release() {
        sendListener = null;
        onChatPanelStateListener = null;
        onLayoutAnimatorHandleListener = null;
    }
}
