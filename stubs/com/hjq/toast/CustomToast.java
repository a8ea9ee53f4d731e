// Stands in for com.hjq.toast.CustomToast (Toaster, not served): a real android.widget.Toast
// carrying the custom view the app sets.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToast;

public class CustomToast implements IToast {
    private final Toast toast;
    private TextView messageView;
    private int shortDuration = 2000;
    private int longDuration = 3500;
    private int showMillis = 2000;

    public CustomToast(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /** The text goes to the view's android.R.id.message, or else its first TextView. */
    public void setView(View view) {
        toast.setView(view);
        messageView = findMessageView(view);
    }

    public void setShortDuration(int millis) {
        shortDuration = millis;
    }

    public void setLongDuration(int millis) {
        longDuration = millis;
    }

    @Override
    public void setText(CharSequence text) {
        if (messageView != null) {
            messageView.setText(text);
        } else {
            toast.setText(text);
        }
    }

    /**
     * The platform only knows LENGTH_SHORT (2 s) and LENGTH_LONG (3.5 s): the toast takes the
     * shortest one that covers the set milliseconds and is cancelled when they have passed.
     */
    @Override
    public void setDuration(int duration) {
        showMillis = duration == Toast.LENGTH_LONG ? longDuration : shortDuration;
        toast.setDuration(showMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void show() {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, showMillis);
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    private static TextView findMessageView(View view) {
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
