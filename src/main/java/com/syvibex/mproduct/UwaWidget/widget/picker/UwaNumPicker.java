/*
 * NumberPicker subclass that restyles its input EditText as it is added. On Android below API 29
 * it also hides the selection divider by writing NumberPicker's private fields through reflection.
 * The reflective steps look the fields up by name, stop at the first match, and print and swallow
 * any exception, so a missing field or a failed write leaves the default divider in place.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class UwaNumPicker extends NumberPicker {
    public UwaNumPicker(Context context) {
        super(context);
        // API 29 and later skip the reflective divider changes.
        if (Build.VERSION.SDK_INT < 29) {
            setPickerDividerType(this);
        }

    }

    public UwaNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < 29) {
            setPickerDividerType(this);
        }
    }

    public UwaNumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < 29) {
            setPickerDividerType(this);
        }
    }

    public UwaNumPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (Build.VERSION.SDK_INT < 29) {
            setPickerDividerType(this);
        }
    }

    /**
     * Every child added this way, including the EditText that NumberPicker inflates for itself,
     * passes through updateView.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * 修改EditText的样式
     * @param view 新添加的子View
     */
    public void updateView(View view) {
        // Only EditText children are restyled; other views stay as added.
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            et.setTextColor(Color.parseColor("#2F3031"));

            // The unit is scaled pixels, TextView.setTextSize(float)'s default.
            et.setTextSize(19);


            // INVISIBLE keeps the field's layout space while it is not shown.
            et.setVisibility(INVISIBLE);
            et.setBackgroundColor(Color.parseColor( "#ECEDEF" ));
        }

    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        super.setDisplayedValues(displayedValues);
    }

    private void setPickerDividerColor(UwaNumPicker picker, Drawable drawable) {
        // Looks on NumberPicker.class because getDeclaredFields of a subclass does not list its
        // superclass's private fields.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // Required before writing a private field.
                pf.setAccessible(true);
                try {
                    pf.set(picker, drawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first field with that name.
                break;
            }
        }
    }

    /**
     * 设置NumberPicker分隔线的高度
     */
    private void setNumberPickerDivider(UwaNumPicker picker, float height) {
        try {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    pf.set(picker, height);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A transparent drawable plus a zero height removes the visible divider line.
     */
    private void setPickerDividerType(UwaNumPicker uwaNumPicker) {
        setPickerDividerColor(uwaNumPicker, new ColorDrawable(0X00000000));
        setNumberPickerDivider(uwaNumPicker, 0);
    }
}
