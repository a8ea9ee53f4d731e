package com.syvibex.mproduct.UwaWidget.widget.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offset changes into state changes: EXPANDED at offset 0, COLLAPSED at the
 * full scroll range, IDLE in between. onStateChanged is called only when the state changes;
 * onIdleOffsetChanged is called for every offset change while IDLE.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * The state starts as IDLE. A first offset of 0 therefore reports EXPANDED, while a first
     * offset in between reports no state change.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 or negative as the bar scrolls up, so abs gives the distance
        // scrolled.
        int offset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (offset >= totalScrollRange) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        // This runs after onStateChanged, so on entering IDLE both are called, in that order.
        if (state == State.IDLE) {
            onIdleOffsetChanged(appBarLayout, offset, totalScrollRange);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * offset is the positive distance the bar has scrolled, from 0 to totalScrollRange.
     */
    public abstract void onIdleOffsetChanged(AppBarLayout appBarLayout, int offset, int totalScrollRange);
}
