// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: one page of a history fetch.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
