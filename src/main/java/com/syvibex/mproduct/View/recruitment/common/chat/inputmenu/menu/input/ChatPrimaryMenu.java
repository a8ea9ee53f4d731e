/*
 * A chat input bar with a text field, a send button and an emoji toggle that reports user actions
 * to an optional EaseChatPrimaryMenuListener. Construction inflates the layout, finds the views,
 * sets the initial state and then wires the listeners, all in that order. A text watcher shows the
 * send button only while the trimmed text is non-empty. Clicks are dispatched by view id in
 * onClick. Emoji taps swap two face images and tell the listener which state is now active. Every
 * callback into the listener is guarded against null, so the bar still works before
 * setEaseChatPrimaryMenuListener is called.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.modules.chat.interfaces.EaseChatPrimaryMenuListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

public class ChatPrimaryMenu extends RelativeLayout implements View.OnClickListener, TextWatcher, ChatInputEditText.OnEditTextChangeListener {
    protected InputMethodManager inputManager;
    protected Activity activity;
    private EaseChatPrimaryMenuListener listener;

    private FrameLayout editTextLayout;
    private ChatInputEditText editText; // inputEditText
    private Button buttonSend; // 发送
    // 表情
    private ImageView faceChecked;
    private RelativeLayout faceLayout;
    private ImageView faceNormal;


    public ChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_chat_input_layout, this);
        // This cast throws ClassCastException unless the view is created with an Activity context.
        activity = (Activity) context;
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();
    }

    private void initViews() {
        editTextLayout = (FrameLayout) findViewById(R.id.edittext_layout);
        editText = (ChatInputEditText) findViewById(R.id.et_sendmessage);
        faceLayout = (RelativeLayout) findViewById(R.id.rl_face);
        faceNormal = (ImageView) findViewById(R.id.iv_face_normal);
        faceChecked = (ImageView) findViewById(R.id.iv_face_checked);
        buttonSend = (Button) findViewById(R.id.btn_send);
        // This runs before initListener. With the field still empty, it hides the keyboard and
        // leaves the send button GONE.
        showNormalStatus();
        initListener();
    }

    private void initListener() {
        buttonSend.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        editText.setOnEditTextChangeListener(this);
        editText.addTextChangedListener(this);
        editText.setMaxLines(4);
    }

    public void showNormalStatus() {
        hideSoftKeyboard();
        editTextLayout.setVisibility(View.VISIBLE);
        checkSendButton();
    }

    private void checkSendButton() {
        // Trimming keeps whitespace-only input from enabling send; for example, "   " leaves the
        // button GONE.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            buttonSend.setVisibility(View.GONE);
        } else {
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    public void hideSoftKeyboard() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // The whole softInputMode value is compared, so a mode that ORs adjust flags onto
        // SOFT_INPUT_STATE_HIDDEN counts as not hidden here.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // If no view has focus, the keyboard is left as it is.
            if (activity.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSoftKeyboard(EditText focusView) {
        if (focusView == null) {
            return;
        }
        focusView.requestFocus();
        inputManager.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, including the setText("") after a send, which hides the button
        // again.
        checkSendButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            if (listener != null) {
                // The text is read before the field is cleared and is passed on untrimmed. If no
                // listener is set, tapping send neither clears nor sends anything.
                String content = editText.getText().toString();
                editText.setText("");
                listener.onSendBtnClicked(content);
            }
        } else if (id == R.id.et_sendmessage) {
            showTextStatus();
        } else if (id == R.id.rl_face) {
            showEmojiconStatus();
        }
        // Analytics tracking runs after handling, for every click whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showTextStatus() {
        showSoftKeyboard(editText);
        checkSendButton();
        if (listener != null) {
            listener.onToggleTextBtnClicked();
        }
    }

    private void showEmojiconStatus() {
        // A visible faceNormal means emoji mode is off, so the tap switches it on and hides the
        // keyboard. Otherwise the tap returns to the keyboard.
        if (faceNormal.getVisibility() == View.VISIBLE) {
            hideSoftKeyboard();
            showSelectedFaceImage();
        } else {
            showSoftKeyboard(editText);
            showNormalFaceImage();
        }

        if (listener != null) {
            // The flag is the state after the toggle: it is true when the checked face has just
            // become visible.
            listener.onToggleEmojiconClicked(faceChecked.getVisibility() == View.VISIBLE);
        }
    }

    private void showNormalFaceImage() {
        faceNormal.setVisibility(View.VISIBLE);
        // INVISIBLE keeps each image's layout space, so swapping the two faces does not shift the
        // bar.
        faceChecked.setVisibility(View.INVISIBLE);
    }

    private void showSelectedFaceImage() {
        faceNormal.setVisibility(View.INVISIBLE);
        faceChecked.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickKeyboardSendBtn(String content) {
        if (listener != null) {
            listener.onSendBtnClicked(content);
        }
    }

    @Override
    public void onEditTextHasFocus(boolean hasFocus) {
        if (listener != null) {
            listener.onEditTextHasFocus(hasFocus);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the watcher that initListener added.
        editText.removeTextChangedListener(this);
    }

    public void onTextInsert(CharSequence text) {
        // The text goes in at the cursor position. showTextStatus then raises the keyboard,
        // refreshes the send button and notifies the listener.
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        showTextStatus();
    }

    public void setEaseChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }


    public EditText getEditText() {
        return editText;
    }

    public void setSendButtonBackground(Drawable buttonBackground) {
        buttonSend.setBackground(buttonBackground);
    }

    public void onEmojiconInputEvent(CharSequence emojiContent) {
        // Always appends at the end of the text, whatever the cursor position, unlike
        // onTextInsert.
        editText.append(emojiContent);
    }

    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            // Action 0 is ACTION_DOWN, so the field receives one synthetic delete key-down and
            // handles it like a backspace. It is only sent when there is text to delete.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(event);
        }
    }
}
