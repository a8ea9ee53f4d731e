/*
 * Places a MonthDayPicker in the bottom alert, optionally passes it an initial date string, and on
 * confirm hands the picker's "yyyy-MM-dd" text to the listener.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.UwaWidget.widget.picker.MonthDayPicker;

public class MonthDayAlertPicker extends BaseBottomWithBarAlertPicker {
    protected PickerListener pickerlistener = null;

    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }

    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, String date);
    }

    public MonthDayAlertPicker(Context context, String title, String day) {
        super(context, title);

        MonthDayPicker picker =
                new MonthDayPicker(context);
        // MATCH_PARENT on both axes lets the picker fill the container it is added to below.
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A null or empty day is not passed on, so the picker keeps its own initial selection.
        if (day != null && !day.isEmpty())
        {
            picker.setOnSelectDate(day);
        }

        // The text is formatted at tap time from the current selection, and the click-tracking
        // call runs even without a listener.
        accomplishTextView.setOnClickListener(v -> {
            if (pickerlistener != null) {
                pickerlistener.onAccomplish(this,
                        picker.getDisPlayDateStr("yyyy-MM-dd"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        childrenLiner.addView(picker);
    }
}
