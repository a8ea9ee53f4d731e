package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows the given view full width at the bottom of the screen.
 */
public class AlertBottomPicker extends Dialog {

    protected Context context;
    protected View contentView;
    /**
     * Full is the default; setFull(false) turns it off.
     */
    private boolean isFull = true;

    public AlertBottomPicker(Context context, View contentView) {
        super(context);
        this.context = context;
        this.contentView = contentView;
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    public void show() {
        if (isFull) {
            // Shown unfocusable so the immersive flags apply before the system bars reappear;
            // focus is given back afterwards.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // IMMERSIVE_STICKY lets a swipe show the bars briefly; they hide again on their own.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
        // These run after super.show() on every show. The transparent background and zero padding
        // remove the default dialog frame, so the content spans the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Full (the default) hides the system bars while the dialog shows. Takes effect on the next
     * show().
     */
    public void setFull(boolean full) {
        isFull = full;
    }
}
