/*
 * Button that swaps background colour, text colour and label between an enabled set and a disabled
 * set whenever setButtonEnable is called. Each constructor reads the six values from styled
 * attributes. init then fills any missing disabled value from its enabled counterpart and starts
 * the button disabled. Elevation and the state-list animator are forced off by overriding their
 * setters.
 */
package com.syvibex.mproduct.widgets;

import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.syvibex.mproduct.R;

public class AbleButton extends Button {
    private Integer disableBackColorResId;
    private Integer disableTextColorResId;

    private Integer enableBackColorResId;
    private Integer enableTextColorResId;

    private CharSequence enableText;
    private CharSequence disableText;

    public AbleButton(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AbleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AbleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With null attrs, as from the one-argument constructor, no attribute is found, so each
        // getResourceId returns its fallback and both texts come back null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbleButton, defStyleAttr, 0);
        if (a != null) {
            // indices into R.styleable.AbleButton
            enableBackColorResId = a.getResourceId(3, R.color.uwa_blue_03);
            enableTextColorResId = a.getResourceId(5, R.color.uwa_white_FF);
            enableText = a.getString(4);
            // -1 marks an unset disabled colour, which init treats like null and replaces with the
            // enabled colour.
            disableBackColorResId = a.getResourceId(0, -1);
            disableTextColorResId = a.getResourceId(2, -1);
            disableText = a.getString(1);
            a.recycle();
        }

        init();
    }

    /**
     * Only stores the label; it appears on the next setButtonEnable(false) call, not at once.
     */
    public void setDisableText(CharSequence disableText) {
        this.disableText = disableText;
    }

    public void setEnableText(CharSequence enableText) {
        this.enableText = enableText;
    }

    private void init() {
        if (disableBackColorResId == null || disableBackColorResId == -1) {
            disableBackColorResId = enableBackColorResId;
        }
        if (disableTextColorResId == null || disableTextColorResId == -1) {
            disableTextColorResId = enableTextColorResId;
        }
        if (TextUtils.isEmpty(disableText)) {
            disableText = enableText;
        }
        // Every new button starts disabled, so callers must call setButtonEnable(true) to activate
        // it.
        setButtonEnable(false);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding(0, 0, 0, 0);
    }

    @Override
    public void setElevation(float elevation) {
        // Ignores the requested value, so the button never gets elevation through this setter.
        super.setElevation(0);
    }

    @Override
    public void setStateListAnimator(StateListAnimator stateListAnimator) {
        super.setStateListAnimator(null);
    }

    /**
     * Text is only replaced when the chosen label is non-empty, so an empty label keeps whatever
     * text was shown before. A null colour id likewise leaves the current background or text
     * colour.
     */
    public void setButtonEnable(boolean enable) {
        if (enable) {
            setEnabled(true);
            if (enableBackColorResId != null) {
                setBackgroundResource(enableBackColorResId);
            }
            if (enableTextColorResId != null) {
                setTextColor(getContext().getColor(enableTextColorResId));
            }
            if (!TextUtils.isEmpty(enableText)) {
                setText(enableText);
            }

        } else {
            setEnabled(false);

            if (disableBackColorResId != null) {
                setBackgroundResource(disableBackColorResId);
            }
            if (disableTextColorResId != null) {
                setTextColor(getContext().getColor(disableTextColorResId));
            }
            if (!TextUtils.isEmpty(disableText)) {
                setText(disableText);
            }
        }
    }
}
