/*
 * Builds a bottom alert holding two independent text wheels, each filled from a list of strings,
 * and reports the selected pair of strings to a listener when the accomplish view is tapped. Each
 * wheel's value is an index from 0 to size−1 into its own list. The click handler turns the two
 * indexes back into entries from the same lists.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.picker.UwaNumPicker;

import java.util.ArrayList;

public class DoubleBottomAlertPicker extends BaseBottomWithBarAlertPicker {

    /**
     * Optional; while it is null, tapping the accomplish view still records the click but reports
     * nothing.
     */
    protected PickerListener pickerlistener = null;
    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }
    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, String firstItem, String secondItem);
    }

    public DoubleBottomAlertPicker(Context context, String title, ArrayList<String> firstItems, ArrayList<String> secondItems) {
        super(context, title);

        // The lists are copied into arrays because setDisplayedValues takes a String[].
        String[] first  = new String[firstItems.size()];
        firstItems.toArray(first);
        String[] second = new String[secondItems.size()];
        secondItems.toArray(second);
        View contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_view_double_picker, null, false);
        UwaNumPicker firstPicker = contentView.findViewById(R.id.double_picker_first);
        UwaNumPicker secondPicker = contentView.findViewById(R.id.double_picker_second);

        // Labels are set before the range, so that for each index in 0..size−1 a label exists when
        // the wheel redraws.
        firstPicker.setDisplayedValues(first);
        firstPicker.setMaxValue(firstItems.size() - 1);
        firstPicker.setMinValue(0);
        firstPicker.setValue(0);
        firstPicker.setWrapSelectorWheel(false);
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        secondPicker.setDisplayedValues(second);
        secondPicker.setMaxValue(secondItems.size() - 1);
        secondPicker.setMinValue(0);
        secondPicker.setValue(0);
        secondPicker.setWrapSelectorWheel(false);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The indexes are read at tap time, and the click-tracking call runs whether or not a
        // listener is set.
        accomplishTextView.setOnClickListener(v -> {
            if (pickerlistener != null) {
                pickerlistener.onAccomplish(this,
                        firstItems.get(firstPicker.getValue()),
                        secondItems.get(secondPicker.getValue()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The inflated content goes into the base class's container, below the title bar.
        childrenLiner.addView(contentView);
    }
}
