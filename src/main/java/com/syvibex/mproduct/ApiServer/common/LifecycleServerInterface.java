/*
 * Lifecycle observer whose destroy callback runs cancel, letting servers stop requests when their
 * owner is destroyed.
 */
package com.syvibex.mproduct.ApiServer.common;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleServerInterface extends DefaultLifecycleObserver {
    @Override
    default void onDestroy(@NonNull LifecycleOwner owner) {
        cancel();
    }


    /**
     * Does nothing by default; servers override it to cancel their clients.
     */
    default void cancel() {
    }
}
