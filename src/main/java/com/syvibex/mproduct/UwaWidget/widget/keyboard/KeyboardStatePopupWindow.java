package com.syvibex.mproduct.UwaWidget.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Zero-width, full-height popup that resizes with the soft keyboard; watching its visible frame
 * tells when the keyboard opens or closes and how high it is.
 */
public class KeyboardStatePopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardStateListener {
        void onOpened(int keyboardHeight);

        void onClosed();
    }

    private OnKeyboardStateListener onKeyboardStateListener;
    private int maxBottom = 0;
    private boolean isKeyboardOpened = false;

    /**
     * The popup is shown once anchorView is attached, so anchorView must belong to a window.
     */
    public KeyboardStatePopupWindow(Context context, View anchorView) {
        super(context);
        View contentView = new View(context);
        setContentView(contentView);
        // Zero width leaves the popup with no area on screen, so it covers nothing and takes no
        // touches.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With ADJUST_RESIZE and INPUT_METHOD_NEEDED, the popup shrinks when the keyboard shows,
        // so the bottom of its visible frame rises by the keyboard height.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Posted, because showing needs a window token. If the anchor has none by then, the popup
        // is never shown and no callback ever fires.
        anchorView.post(() -> {
            if (anchorView.getWindowToken() != null) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener onKeyboardStateListener) {
        this.onKeyboardStateListener = onKeyboardStateListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        getContentView().getWindowVisibleDisplayFrame(rect);
        // The largest bottom seen is the bottom with no keyboard.
        if (rect.bottom > maxBottom) {
            maxBottom = rect.bottom;
        }
        // Example: maxBottom 2340 and rect.bottom 1440 give a keyboardHeight of 900.
        int keyboardHeight = maxBottom - rect.bottom;
        // Less than a quarter of the screen is taken as bars or insets, not a keyboard.
        boolean visible = keyboardHeight > DensityUtil.getScreenHeight() / 4;
        // Callbacks fire only when the state flips, so a height change while the keyboard stays
        // open is not reported.
        if (!isKeyboardOpened && visible) {
            isKeyboardOpened = true;
            if (onKeyboardStateListener != null) {
                onKeyboardStateListener.onOpened(keyboardHeight);
            }
        } else if (isKeyboardOpened && !visible) {
            isKeyboardOpened = false;
            if (onKeyboardStateListener != null) {
                onKeyboardStateListener.onClosed();
            }
        }
    }

    /**
     * The popup itself stays shown; this only stops the callbacks.
     */
    public void release() {
        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        onKeyboardStateListener = null;
    }
}
