/*
 * Base for centered popups that adds a typed viewClickListener, which subclasses call with a value
 * of type T. It caps the popup width at the display width minus 68 dp, converted to pixels by
 * PxUtil.dipToPx. The dismiss overrides only delegate to the parent.
 */
package com.syvibex.mproduct.Utils.Helper.Popup.baseview;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class BaseCenterPopupView<T> extends CenterPopupView {
    protected Listener.ViewListener<T> viewClickListener;

    public void setViewClickListener(Listener.ViewListener<T> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public BaseCenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(68.0F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
    }
}
