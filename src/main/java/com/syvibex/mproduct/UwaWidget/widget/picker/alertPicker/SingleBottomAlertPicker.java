/*
 * Builds a bottom alert with one text wheel over a string array. The wheel starts at a given index
 * and, on confirm, reports both the chosen index and its label to the listener.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.picker.UwaNumPicker;

public class SingleBottomAlertPicker extends BaseBottomWithBarAlertPicker {
    protected PickerListener pickerlistener = null;

    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }

    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, int value, String item);
    }

    public SingleBottomAlertPicker(Context context,
                                   int value,
                                   String title,
                                   String[] itemArray) {
        super(context, title);

        int itemCount = itemArray.length;
        View contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_view_single_picker, null, false);
        UwaNumPicker salarysPicker = contentView.findViewById(R.id.salary_picker);

        // Labels are set before the range 0..length−1, so index i always shows itemArray[i].
        salarysPicker.setDisplayedValues(itemArray);
        salarysPicker.setMaxValue(itemCount - 1);
        salarysPicker.setMinValue(0);
        // value is an index into itemArray, not a label, and is the initially selected entry.
        salarysPicker.setValue(value);
        salarysPicker.setWrapSelectorWheel(false);
        salarysPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        accomplishTextView.setOnClickListener(v -> {
            if (pickerlistener != null) {
                // The index is read at tap time, and the label comes from the same array, so the
                // reported pair always matches what the wheel showed.
                int selectedIndex = salarysPicker.getValue();
                pickerlistener.onAccomplish(this, selectedIndex, itemArray[selectedIndex]);
            }
            // The click-tracking call runs whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        childrenLiner.addView(contentView);
    }
}
