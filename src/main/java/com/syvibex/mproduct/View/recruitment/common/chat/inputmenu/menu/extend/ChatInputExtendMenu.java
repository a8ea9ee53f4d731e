/*
 * A RelativeLayout that inflates the chat input layout into itself, keeps the hosting activity and
 * the input method service, and then calls initViews. The three-argument constructor does all of
 * this, and the two-argument one reaches it through delegation. Apart from menuType, which starts
 * as All, the view fields receive no value in the code here.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu.menu.extend;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.modules.chat.EaseInputEditText;
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;
import com.hyphenate.easeui.modules.chat.interfaces.EaseChatPrimaryMenuListener;
import com.syvibex.mproduct.R;

public class ChatInputExtendMenu extends RelativeLayout {
    private LinearLayout rlBottom; // 底部
    private ImageView buttonSetModeKeyboard;
    private ImageView buttonSetModeVoice;
    private FrameLayout edittext_layout; // 自定义inputEditText的容器
    private EaseInputEditText editText;
    private Button buttonSend;
    private FrameLayout buttonPressToSpeak;
    // 表情
    private ImageView faceNormal;
    private CheckBox buttonMore;
    private RelativeLayout faceLayout;
    private ImageView faceChecked;

    protected InputMethodManager inputManager;
    protected Activity activity;
    private EaseChatPrimaryMenuListener listener;

    /**
     * Starts as EaseInputMenuStyle.All, and nothing in this class assigns it again.
     */
    private EaseInputMenuStyle menuType = EaseInputMenuStyle.All;

    /**
     * Only the two- and three-argument constructors inflate the layout and read the activity; views
     * created through the one-argument constructor end up with no children and a null
     * activity and inputManager.
     */
    public ChatInputExtendMenu(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from XML; it passes a defStyle of 0
     * to the full constructor.
     */
    public ChatInputExtendMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputExtendMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated layout's views directly as children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.widget_chat_input_layout, this);
        // The cast needs an Activity context; any other Context type, such as the application
        // context, throws ClassCastException here.
        activity = (Activity) context;
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    private void initViews() {

    }
}
