/*
 * A PopupWindow with shared settings for focus, outside touch and animation. It holds its Activity
 * only weakly and dims the Activity window to 0.6 alpha while shown, restoring 1.0 on dismiss. If
 * the Activity has already been collected, the dimming is skipped while the popup still shows or
 * dismisses.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.syvibex.mproduct.R;

import java.lang.ref.WeakReference;

/**
 * 统一 PopupWindow 样式
 */
public class UwaPopupWindow extends PopupWindow {

	private WeakReference<Activity> activityWeakReference;
	private int FULL_SCREEN_FLAG = 0x1306;

	public UwaPopupWindow(Activity context, View contentView, int width, int height) {
		// A weak reference lets the Activity be garbage-collected even while this popup object is
		// still referenced.
		activityWeakReference = new WeakReference<>(context);
		setContentView(contentView);
		setWidth(width);
		setHeight(height);
		setPopupWindow();
	}

	public UwaPopupWindow(Activity context, View contentView) {
		// Defaults to full width and content height.
		this(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 统一配置 PopupWindow
	 */
	private void setPopupWindow() {
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.UwaPopupWindow);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		setBackgroundAlpha(0.6f);
		// The window is shown unfocused, the system UI flags are set on its content, and only then
		// is focus turned back on. update() applies the restored focusable state to the already
		// visible popup.
		this.setFocusable(false);
		super.showAtLocation(parent, gravity, x, y);
		this.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
		this.setFocusable(true);
		this.update();
	}

	@Override
	public void dismiss() {
		setBackgroundAlpha(1.0f);
		super.dismiss();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	private void setBackgroundAlpha(float bgAlpha) {
		// Dimming changes the alpha of the whole Activity window, not just a scrim, so dismiss
		// must restore 1.0.
		Activity activity = activityWeakReference.get();
		if (activity != null) {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = bgAlpha; //0.0-1.0
			activity.getWindow().setAttributes(lp);
		}
	}
}
