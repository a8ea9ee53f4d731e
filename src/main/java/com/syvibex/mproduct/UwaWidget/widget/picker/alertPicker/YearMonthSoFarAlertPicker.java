/*
 * Places a UwaYearMonthAndSoFarAlertPicker in the bottom alert and optionally passes it an initial
 * date string. On confirm it hands the picker's "yyyy-MM" text to the listener.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.UwaWidget.widget.picker.UwaYearMonthAndSoFarAlertPicker;

public class YearMonthSoFarAlertPicker extends BaseBottomWithBarAlertPicker {
    protected PickerListener pickerlistener = null;

    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }

    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, String date);
    }

    public YearMonthSoFarAlertPicker(Context context, String title, String date) {
        super(context, title);

        UwaYearMonthAndSoFarAlertPicker picker = new UwaYearMonthAndSoFarAlertPicker(context);
        // MATCH_PARENT on both axes lets the picker fill the container it is added to below.
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A null or empty date is not passed on, so the picker keeps its own initial selection.
        if (date != null && !date.isEmpty()) {
            picker.setOnSelectDate(date);
        }

        // The text is formatted with "yyyy-MM" at tap time, and the click-tracking call runs even
        // when no listener is set.
        accomplishTextView.setOnClickListener(v -> {
            if (pickerlistener != null) {
                pickerlistener.onAccomplish(this,
                        picker.getDisPlayDateStr("yyyy-MM"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        childrenLiner.addView(picker);
    }
}
