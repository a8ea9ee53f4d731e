/*
 * Places a UwaYearMonthPicker in the bottom alert and optionally passes it an initial date string.
 * On confirm it reports the selection as "yyyy-MM" text through the picker's getDisPlayDateStr,
 * which formats day 1 of the chosen month.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.UwaWidget.widget.picker.UwaYearMonthPicker;

public class YearMonthAlertPicker extends BaseBottomWithBarAlertPicker {
    protected PickerListener pickerlistener = null;
    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }
    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, String date);
    }

    public YearMonthAlertPicker(Context context, String title, String date) {
        super(context, title);

        UwaYearMonthPicker picker =
                new UwaYearMonthPicker(context);
        // MATCH_PARENT on both axes lets the picker fill the container it is added to below.
        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Only a non-null, non-empty date is handed to setOnSelectDate; otherwise the picker keeps
        // the current year and month it selects in init.
        if (date != null && !date.isEmpty()) {
            picker.setOnSelectDate(date);
        }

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
