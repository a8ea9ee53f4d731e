package com.syvibex.mproduct.Blog.popupwindow;

import android.widget.PopupWindow;

/**
 * 退出编辑时是否保存草稿WIndowPop
 */
public class NoSaveBlogPopupWindow extends PopupWindow {
}
