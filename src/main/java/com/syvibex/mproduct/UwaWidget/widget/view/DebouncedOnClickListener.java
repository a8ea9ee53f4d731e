/*
 * Runs doClick at most once per time window (500 ms by default), while reporting every click,
 * suppressed or not, to the tracking helper.
 */
package com.syvibex.mproduct.UwaWidget.widget.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private static final long DEFAULT_THRESHOLD_MILLIS = 500L;

    private long mThresholdMillis;
    private long mLastClickMillis;

    public DebouncedOnClickListener() {
        this(DEFAULT_THRESHOLD_MILLIS);
    }

    public DebouncedOnClickListener(long debounceThresholdMillis) {
        mThresholdMillis = debounceThresholdMillis;
    }

    @Override
    public void onClick(View v) {
        long currentMillis = System.currentTimeMillis();
        // The gap is measured from the last accepted click: with 500 ms, clicks at 1000 and 1400
        // run doClick once, because 400 is not over 500.
        if (currentMillis - mLastClickMillis > mThresholdMillis) {
            mLastClickMillis = currentMillis;
            doClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void doClick(View v);
}
