/*
 * Fragment counterpart of the activity base. onCreateView injects presenters, optionally registers
 * with EventBus, lets setRootView choose a layout id, inflates it if no view exists yet, creates
 * the loading dialog and then calls init and setListeners. Toast and loading-dialog calls go
 * through the host activity's UI thread and are dropped while detached; onDestroyView closes the
 * dialog and resets its count. Lifecycle overrides forward resume, pause, hidden and visible-hint
 * changes to the analytics tracker, and two helpers ask a ViewModelScope for models, one passing
 * the host activity.
 */
package com.syvibex.mproduct.Base.BaseMVP2.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaLoadingDialog;
import com.syvibex.mproduct.base_mvvm.ui.ViewModelScope;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends Fragment implements BaseViewInterface2 {
    private final ViewModelScope mViewModelScope = new ViewModelScope();


    protected <T extends ViewModel> T getFragmentScopeViewModel(Class<T> modelClass) {
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached, instead of passing a null
        // activity on to the scope.
        Objects.requireNonNull(activity);
        return mViewModelScope.getActivityScopeViewModel(activity, modelClass);
    }

    protected <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        return mViewModelScope.getApplicationScopeViewModel(modelClass);
    }

    public BaseFragment2() {
    }

    protected BaseFragment2 fragment;

    private BaseViewDelegate2 baseViewDelegate = new BaseViewDelegate2(this);


    /**
     * 布局id
     */
    private int layoutResId;

    /**
     * 当前布局
     */
    protected View layoutView;


    private UwaLoadingDialog loadingDialog;
    /**
     * Same reference count as in the activity base, updated only inside runnables passed to
     * runOnUiThread.
     */
    private Integer onShowLoadingCount = 0;
    //fragment显示的状态
    protected boolean isFragmentVisibility = false;

    //主线程消息管理
    protected Handler mainHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定自己
        fragment = this;
        //绑定presenter
        baseViewDelegate.bindPresenter();
        //判断是否需要注册EventBus
        if (needRegisterEventBus()) {
            //添加EventBus注册
            registerEventBus();
        }

        // setRootView must call setLayout, or set layoutView directly, before the inflation below;
        // with neither, onCreateView returns null. Presenters injected above are already available
        // here.
        setRootView(savedInstanceState); //该区别于onCreateView

        //绑定布局
        if (layoutView == null && layoutResId != 0) {
            // Inflation happens only when no view exists yet, so a layoutView kept from an earlier
            // onCreateView is returned again.
            layoutView = onInflaterCreateView(inflater, layoutResId);
        }

        //等待框实例化
        loadingDialog = new UwaLoadingDialog(getContext());
        loadingDialog.setFull(false);

        init();
        setListeners();
        return layoutView;
    }

    protected abstract void setRootView(Bundle savedInstanceState);

    protected View onInflaterCreateView(LayoutInflater inflater, int resource) {
        // A null inflater yields null; the view is inflated with no parent, so it is not attached
        // to a container here.
        return null != inflater ? inflater.inflate(layoutResId, null) : null;
    }

    protected abstract void init();

    protected abstract void setListeners();

    /**
     * 设置布局id
     *
     * @param layoutResId layoutResId
     */
    protected void setLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected <T extends View> T findViewById(int id) {
        // Returns null until layoutView has been set, so lookups must come after onCreateView has
        // inflated the layout.
        return layoutView == null ? null : layoutView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisibility = true;
        //TrackView页面统计，勿删
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisibility = false;
        //TrackView页面统计，勿删
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The count is reset together with closing the dialog, so a recreated view starts from
        // zero with its new dialog.
        onShowLoadingCount = 0;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //判断是否需要注册EventBus
        if (needRegisterEventBus()) {
            //注销EventBus
            unregisterEventBus();
        }
        //解绑presenter
        baseViewDelegate.unbindPresenter();
        // Presenters and EventBus are released in onDestroy, not onDestroyView, so they outlive a
        // destroyed view while the fragment remains.
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //TrackView页面统计，勿删
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //TrackView页面统计，勿删
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //TrackView页面统计，勿删
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 服务类和Enent类需要注册后才能检测到变化
     * 二.注册EventBus
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 是否需要注册EventBus，默认否
     */
    protected boolean needRegisterEventBus() {
        return false;
    }

    /**
     * 三.注销EventBus
     */
    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showToast(String info) {
        runOnUiThread(() -> ToastUtil.showCenterTextToast(info));
    }


    @Override
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            // The dialog opens only when the count leaves zero and a context exists. For example,
            // show, show, dismiss keeps it open with count 1.
            if (onShowLoadingCount == 0 && loadingDialog != null) {
                try {
                    if (getContext() != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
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
            // Counts of 0 or 1 close the dialog and reset to 0; higher counts only decrement.
            if (onShowLoadingCount < 2) {
                if (loadingDialog != null) {
                    try {
                        if (getContext() != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onShowLoadingCount = 0;
            } else {
                onShowLoadingCount -= 1;
            }
        });
    }


    /**
     * 运行在主线程
     */
    protected void runOnUiThread(Runnable runnable) {
        try {
            // When the fragment is detached the runnable is dropped, so the loading count is not
            // updated either.
            if (getActivity() != null) {
                getActivity().runOnUiThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void runOnUiThread(Runnable runnable, int time) {
        try {
            // Delayed posts go through the shared main-thread Handler and are skipped while
            // detached; time is in milliseconds.
            if (getActivity() != null && getMainHandler() != null) {
                getMainHandler().postDelayed(runnable, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    protected void setFullBang(View titleView) {
        // Replaces all padding, setting only the top to the status bar height; a null titleView
        // throws NullPointerException.
        titleView.setPadding(0, MobileInfoUtil.getStatusBarHeightPx(), 0, 0);
    }

}
