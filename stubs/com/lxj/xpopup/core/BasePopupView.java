// Stands in for com.lxj.xpopup.core.BasePopupView (XPopup, not served): shows the subclass's layout
// in a dialog, calling onCreate once, beforeDismiss and doAfterDismiss around each close.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private final int gravity;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean autoOpenSoftInput;
    private Dialog dialog;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER);
    }

    BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside, boolean autoOpenSoftInput) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.autoOpenSoftInput = autoOpenSoftInput;
    }

    /** The layout shown in the popup; 0 shows nothing. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the popup may be, in px; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    protected void beforeDismiss() {
    }

    protected void doAfterDismiss() {
    }

    public BasePopupView show() {
        // like XPopup, a popup shown from another thread is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A back press or outside touch closes through cancel, which runs the same hooks.
            dialog.setOnCancelListener(d -> beforeDismiss());
            dialog.setOnDismissListener(d -> doAfterDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                window.setLayout(gravity == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            onCreate();
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        if (autoOpenSoftInput && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            beforeDismiss();
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxWidth();
        if (max > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > max)) {
            int mode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
