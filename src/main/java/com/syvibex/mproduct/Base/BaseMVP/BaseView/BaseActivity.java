package com.syvibex.mproduct.Base.BaseMVP.BaseView;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;
import com.syvibex.mproduct.Base.BaseTypeView.Activity.BaseFunctionActivity;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaLoadingDialog;

/**
 * Activity base of the MVP views: @InjectPresenter fields get their presenter in onCreate and
 * release it in onDestroy; toasts and dialogs asked for by the presenter are posted to the UI thread.
 */
public abstract class BaseActivity extends BaseFunctionActivity implements BaseViewInterface2 {

    /**
     * Created with the activity instance itself, but nothing is injected until onCreate calls
     * bindPresenter.
     */
    private final BaseViewDelegate baseViewDelegate = new BaseViewDelegate(this);

    /**
     * Whether the page is full screen; dialogs shown from it hide the system bars when it is.
     */
    protected boolean fullScreenFlag = true;

    private UwaLoadingDialog loadingDialog;
    /**
     * Nesting depth of loading requests, as in BaseActivity2: shown on the 0-to-1 step, hidden when
     * the count falls below 2.
     */
    private int onShowLoadingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenters are bound after the platform's onCreate. A subclass's onCreate runs its own
        // body after calling super, so the injected fields are already set there.
        super.onCreate(savedInstanceState);
        //绑定presenter
        baseViewDelegate.bindPresenter();
    }

    @Override
    protected void onDestroy() {
        //解绑presenter
        baseViewDelegate.unbindPresenter();
        // Presenters are detached before the activity finishes its own teardown.
        super.onDestroy();
    }

    /**
     * 等待框, created on first use with the page's full screen mode
     */
    public UwaLoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new UwaLoadingDialog(this);
            loadingDialog.setFull(fullScreenFlag);
        }
        return loadingDialog;
    }

    private boolean isGone() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void showToast(String info) {
        runOnUiThread(() -> ToastUtil.showCenterTextToast(info));
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            // Only the first of nested requests shows the dialog.
            if (onShowLoadingCount == 0) {
                try {
                    // Showing a dialog on a finishing or destroyed activity fails, so it is
                    // skipped. The count still rises so that show and dismiss calls stay paired.
                    if (!isGone()) {
                        getLoadingDialog().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            onShowLoadingCount += 1;
        });
    }

    @Override
    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            // Example: show, show, dismiss leaves the count at 1 and the dialog visible. The next
            // dismiss hides it and resets the count to 0. Extra dismiss calls keep the count at 0,
            // never negative.
            if (onShowLoadingCount < 2) {
                try {
                    if (loadingDialog != null && !isGone()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The count is reset even when dismiss threw.
                onShowLoadingCount = 0;
            } else {
                onShowLoadingCount -= 1;
            }
        });
    }

    public void showInfoTipDialog(String message, UwaInfoTipDialog.InfoTipDialogListener listener) {
        showInfoTipDialog(message, fullScreenFlag, listener);
    }

    /**
     * @param isFull whether the dialog hides the system bars
     */
    public void showInfoTipDialog(String message, boolean isFull, UwaInfoTipDialog.InfoTipDialogListener listener) {
        showInfoTipDialog(message, null, null, isFull, listener);
    }

    /**
     * @param positive 确定按钮文字
     * @param negative 取消按钮文字
     */
    public void showInfoTipDialog(String message, String positive, String negative, UwaInfoTipDialog.InfoTipDialogListener listener) {
        showInfoTipDialog(message, positive, negative, fullScreenFlag, listener);
    }

    private void showInfoTipDialog(String message, String positive, String negative, boolean isFull, UwaInfoTipDialog.InfoTipDialogListener listener) {
        runOnUiThread(() -> {
            // A tip dialog is never opened on a finishing or destroyed page.
            if (isGone()) {
                return;
            }
            UwaInfoTipDialog dialog = new UwaInfoTipDialog(this);
            // A null message shows as empty text.
            dialog.setMessageText(message == null ? "" : message);
            // Null button texts leave whatever text the dialog already has.
            if (positive != null) {
                dialog.getPositiveText().setText(positive);
            }
            if (negative != null) {
                dialog.getNegativeText().setText(negative);
            }
            dialog.setListener(listener);
            dialog.setFull(isFull);
            dialog.show();
        });
    }
}
