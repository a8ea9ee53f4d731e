/*
 * Collects pending refresh actions in an ArraySet, so an action added twice is kept only once.
 * checkAllActionAndClear passes each stored action to the listener and then empties the set, while
 * clearAllRefreshEvent empties it without notifying anyone. The listener must be set before the
 * check, or pending actions are dropped.
 */
package com.syvibex.mproduct.UwaWidget.event;

import android.util.ArraySet;

public class UwaRefreshEventSetUtil<A> {

    private ArraySet<A> refreshActionSet;
    private CheckHasEventListener listener;

    public UwaRefreshEventSetUtil() {
        this.refreshActionSet = new ArraySet<>();
        listener = null;
    }

    public void addRefreshAction(A refreshAction) {
        refreshActionSet.add(refreshAction);
    }

    public void setListener(CheckHasEventListener listener) {
        this.listener = listener;
    }

    /**
     * If no listener is set, the loop notifies nobody but the set is still cleared, so those
     * actions are lost.
     */
    public void checkAllActionAndClear() {
        if (refreshActionSet.isEmpty()) {
            return;
        }

        for (A action : refreshActionSet) {
            if (null != listener) {
                listener.hasEvent(action);
            }
        }

        refreshActionSet.clear();
    }

    public void clearAllRefreshEvent() {
        if (null != refreshActionSet && !refreshActionSet.isEmpty()) {
            refreshActionSet.clear();
        }
    }

    public interface CheckHasEventListener<A> {
        void hasEvent(A action);
    }
}
