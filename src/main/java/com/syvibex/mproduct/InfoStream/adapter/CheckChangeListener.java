/*
 * Callback that reports a value of type V together with its new checked state.
 */
package com.syvibex.mproduct.InfoStream.adapter;

public interface CheckChangeListener<V> {
    void OnCheckChange(V v, boolean isChecked);
}
