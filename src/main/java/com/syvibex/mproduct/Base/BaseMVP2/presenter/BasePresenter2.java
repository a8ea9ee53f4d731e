/*
 * Base for presenters that hold their view only through a weak reference, so the view can be
 * collected without an explicit detach. BaseViewDelegate2 creates each presenter and calls
 * attachView. Subclasses then check isActive before touching the view, and use runOnUiThread to
 * push updates to the main thread of the view's Activity or Fragment. The two error helpers build
 * failure beans that share the fixed code 444.
 */
package com.syvibex.mproduct.Base.BaseMVP2.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;

import java.lang.ref.WeakReference;

public abstract class BasePresenter2<V extends BaseViewInterface2> {
    private WeakReference<V> viewReference;
    protected V view;

    public BasePresenter2() {
    }

    /**
     * 绑定Presenter与view
     */
    public void attachView(V view) {
        viewReference = new WeakReference<>(view);
    }

    /**
     * 解绑Presenter与view
     */
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * 判断当前view是否可用
     */
    protected boolean isActive() {
        // The protected view field is assigned only here, as a side effect of the check, so it is
        // null until isActive first returns true and afterwards keeps the last strong reference
        // obtained.
        return viewReference != null && (view = viewReference.get()) != null;
    }

    /**
     * 运行在主线程
     * 如果当前view可用，就将runnable运行在主线程
     * 而runnable则继续执行_View的函数，更新_View的UI
     */
    protected void runOnUiThread(Runnable runnable) {
        if (isActive()) {
            // A view that is neither an Activity nor a Fragment, or a Fragment with no Activity,
            // gets nothing run.
            if (view instanceof Activity) {
                ((Activity) view).runOnUiThread(runnable);
            } else if (view instanceof Fragment) {
                Activity activity = ((Fragment) view).getActivity();
                if (activity != null) {
                    activity.runOnUiThread(runnable);
                }
            }
        }
    }


    public void setPresenterDataFromIntent(Intent intent) {

    }

    public void setPresenterDataFromBundle(Bundle bundle) {

    }

    /**
     * 获取默认的网络异常ErrorModelBean
     *
     * @param description 异常说明
     */
    protected UwaEduErrorModelBean getDefUwaEduErrorModelBean(String description) {
        UwaEduErrorModelBean defErrorModelBean = new UwaEduErrorModelBean();
        defErrorModelBean.setErrorModelMessage(description);
        defErrorModelBean.setErrorModelCode(444);
        return defErrorModelBean;
    }

    /**
     * 获取默认的网络异常ErrorBean
     *
     * @param description 异常说明
     */
    protected UwaRecruitmentDataBean.ErrorBean getDefUwaRecruitmentErrorBean(String description) {
        UwaRecruitmentDataBean.ErrorBean defErrorBean = new UwaRecruitmentDataBean.ErrorBean();
        defErrorBean.setMessage(description);
        defErrorBean.setCode(444);
        return defErrorBean;
    }

}
