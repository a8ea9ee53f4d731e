/*
 * Shows a dimmed, centered spinner that the user cannot cancel, whose image rotates endlessly. The
 * constructor builds the rotation and the window attributes once. show() starts the rotation and
 * applies immersive flags unless setFull(false) was called. Both show() and dismiss() ignore calls
 * that would not change visibility, so repeated calls do nothing.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.syvibex.mproduct.R;

public class UwaLoadingDialog extends Dialog {

    private final static String TAG = "UwaLoadingDialogW";
    private ImageView loadingImage;
    private Animation animation;
    private boolean isFull = true;

    public UwaLoadingDialog(Context context) {
        super(context);
        initLoadingDialog(context);
    }

    private void initLoadingDialog(Context context) {
        setContentView(R.layout.widget_uwa_loading_dialog);
        loadingImage = findViewById(R.id.uwa_loading_dialog_image);
        // The pivot is at half the image's width and half its height, so it spins around its own
        // center; one full turn takes 1500 ms and restarts without end.
        animation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setStartOffset(0);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent window background leaves only the layout visible, and the screen behind is
        // dimmed at half strength.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.5f;
    }

    @Override
    public void show() {
        // The early return keeps a second show() from restarting the rotation of a dialog already
        // on screen.
        if (isShowing()) {
            return;
        }
        loadingImage.startAnimation(animation);
        // The window is attached while unfocusable, the immersive flags are applied, and the flag
        // is cleared afterwards so the window can take focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Lets a caller turn the back key back on for this spinner; it is off by default.
     */
    public void setLoadingDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void dismiss() {
        // Dismissing a hidden dialog does nothing here.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    private void fullScreenImmersive(View view) {
        if (!isFull)
            return;
        //for new api versions.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
