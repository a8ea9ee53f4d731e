/*
 * A Button that cannot be raised or animated on press: every setElevation call applies 0 and every
 * setStateListAnimator call applies null, so the button stays flat whatever the style asks for.
 */
package com.syvibex.mproduct.UwaWidget.widget.recruitment;

import android.animation.StateListAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class UwaBottomButton extends Button {
    public UwaBottomButton(Context context) {
        super(context);
    }

    public UwaBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UwaBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UwaBottomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setElevation(float elevation) {
        // The argument is dropped, so even an elevation of 8 from a theme or layout ends up as 0.
        super.setElevation(0f);
    }

    @Override
    public void setStateListAnimator(StateListAnimator stateListAnimator) {
        super.setStateListAnimator(null);
    }
}
