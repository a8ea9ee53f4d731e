/*
 * Generic callback that receives the clicked view object of type V.
 */
package com.syvibex.mproduct.InfoStream.adapter;

public interface ClickListener<V> {
    void OnClick(V view);
}
