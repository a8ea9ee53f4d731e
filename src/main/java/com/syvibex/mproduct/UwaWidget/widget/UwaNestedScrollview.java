/*
 * Extends NestedScrollView with constructors that pass straight to the parent. It adds setters for
 * a scroll-enabled flag and for a marker view held through a soft reference, plus a helper that
 * checks whether a view is on screen.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.SoftReference;

/**
 * 对 NestedScrollView 的扩展
 */

public class UwaNestedScrollview extends NestedScrollView {


	/**
	 * The three constructors cover creation from code, XML inflation, and inflation with a default
	 * style attribute.
	 */
	public UwaNestedScrollview(Context context) {
		super(context);
	}

	public UwaNestedScrollview(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public UwaNestedScrollview(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private volatile boolean scrollable = true;
	public void setScrollingEnabled(boolean enabled) {
		scrollable = enabled;
	}

	private SoftReference<View> softReference;
	public void setFlagView(View view){
		softReference = new SoftReference<>(view);
	}

	private boolean isVisible(View view){
		Rect rect= new Rect();
		return view.getLocalVisibleRect(rect);
	}

}
