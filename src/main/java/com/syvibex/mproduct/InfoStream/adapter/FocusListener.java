/*
 * Paired callbacks, focus and unFocus, each receiving the affected view of type V.
 */
package com.syvibex.mproduct.InfoStream.adapter;

public interface FocusListener<V> {
    void focus(V view);

    void unFocus(V view);
}
