/*
 * Callback a view can use to learn that data was changed successfully.
 */
package com.syvibex.mproduct.Presenter.recruitment.common.editData;

/**
 * 用于返回View时通知数据更改状态
 */
public interface EditDataCallback {
    void onSuccess();
}
