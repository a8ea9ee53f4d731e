// Stands in for com.lxj.xpopup.core.BottomPopupView (XPopup, not served): a popup along the bottom
// of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM);
    }
}
