/*
 * Turns a TextView into a countdown button. The first tick disables clicks and greys the text,
 * each tick shows the label with the remaining whole seconds, and onFinish restores the label, the
 * blue color and clicks. The view is held weakly, and the timer cancels itself once that view is
 * gone.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.syvibex.mproduct.R;

import java.lang.ref.WeakReference;

public class UwaTextViewCountDownTimer<T extends TextView> extends CountDownTimer {

    private WeakReference<T> weakReference;
    /**
     * True means the next tick is the first of a run, so the grey style is applied once per run;
     * onFinish sets it back.
     */
    private boolean countDoneFlag = true;
    private CharSequence text;

    public UwaTextViewCountDownTimer(T t, CharSequence text, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.text = text;
        weakReference = new WeakReference<>(t);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (weakReference.get() == null) {
            cancel();
        } else {
            if (countDoneFlag) {
                weakReference.get().setClickable(false);
                weakReference.get().setTextColor(weakReference.get().getResources().getColor(R.color.uwa_gray_D4, null));
                countDoneFlag = false;
            }
            // Integer division drops the remainder: with 59999 ms left the view shows text(59).
            weakReference.get().setText(text + "(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onFinish() {
        if (weakReference.get() == null) {
            cancel();
        } else {
            weakReference.get().setText(text);
            weakReference.get().setTextColor(weakReference.get().getResources().getColor(R.color.uwa_blue_10, null));
            weakReference.get().setClickable(true);
            countDoneFlag = true;
        }
    }
}
