/*
 * Ties a support Fragment into the MVP base. BaseViewDelegate fills the presenter fields once the
 * fragment is created and detaches them on destroy, and onCreateView forwards to the abstract
 * createView. The toast and loading callbacks a presenter may call are posted to the host
 * activity's UI thread, so the loading counter and dialog are only touched there. Nested loading
 * requests share one dialog through that counter.
 */
package com.syvibex.mproduct.Base.BaseMVP.BaseView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base of the MVP views: @InjectPresenter fields get their presenter in onCreate and
 * release it in onDestroy; subclasses build their layout in createView.
 */
public abstract class BaseFragment extends Fragment implements BaseViewInterface2 {

    private final BaseViewDelegate baseViewDelegate = new BaseViewDelegate(this);

    private UwaLoadingDialog loadingDialog;
    /**
     * Nesting depth of loading requests. It is read and written only inside runnables posted to
     * the UI thread.
     */
    private int onShowLoadingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenters are bound after super.onCreate and before onCreateView, so createView can
        // already use the injected fields.
        super.onCreate(savedInstanceState);
        //绑定presenter
        baseViewDelegate.bindPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout creation is handed wholly to the subclass; whatever createView returns becomes
        // the fragment's view.
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        //解绑presenter
        baseViewDelegate.unbindPresenter();
        // Presenters are detached before the framework's own teardown in super.onDestroy.
        super.onDestroy();
    }

    /**
     * 注册EventBus
     */
    protected void registerEventBus() {
        // Checked first because EventBus throws when the same subscriber registers twice, so
        // repeated calls are harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus
     */
    protected void unregisterEventBus() {
        // Checked first, so calling this without an earlier register does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置全面屏: top padding of the status bar height
     */
    protected void setFullBang(View titleView) {
        // Sets all four paddings, so left, right and bottom become 0 and any padding from the
        // layout is lost.
        titleView.setPadding(0, MobileInfoUtil.getStatusBarHeightPx(), 0, 0);
    }

    /**
     * 运行在主线程; dropped while the fragment has no activity
     */
    protected void runOnUiThread(Runnable runnable) {
        // getActivity is null before attach and after detach. The runnable is then dropped
        // silently, so a toast or counter change asked for at that time never happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void showToast(String info) {
        runOnUiThread(() -> ToastUtil.showCenterTextToast(info));
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            // Shows only on the first request of a nested run. getContext is checked because the
            // fragment may be detached by the time the runnable runs. The dialog is built once,
            // kept, and never full screen.
            if (onShowLoadingCount == 0 && getContext() != null) {
                try {
                    if (loadingDialog == null) {
                        loadingDialog = new UwaLoadingDialog(getContext());
                        loadingDialog.setFull(false);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Counted even when the dialog could not be shown, so the matching dismiss still
            // balances.
            onShowLoadingCount += 1;
        });
    }

    @Override
    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            // Example: two shows give a count of 2. The first dismiss drops it to 1 and keeps the
            // dialog, and the second hides it and sets 0. A surplus dismiss at 0 leaves 0 and
            // never goes negative.
            if (onShowLoadingCount < 2) {
                try {
                    if (loadingDialog != null && getContext() != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onShowLoadingCount = 0;
            } else {
                onShowLoadingCount -= 1;
            }
        });
    }
}
