/*
 * A Toast subclass that adds nothing and only passes the context to Toast.
 */
package com.syvibex.mproduct.UwaWidget.hint;

import android.content.Context;
import android.widget.Toast;

public class UwaToast extends Toast {

    public UwaToast(Context context) {
        super(context);
    }
}
