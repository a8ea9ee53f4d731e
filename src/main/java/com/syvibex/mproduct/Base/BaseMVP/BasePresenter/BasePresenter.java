package com.syvibex.mproduct.Base.BaseMVP.BasePresenter;

import android.content.Intent;
import android.webkit.WebView;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.AbstractBaseModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter with a model: the view V is held weakly (BasePresenter2) and is set by the view's
 * BaseViewDelegate when the view is created; the model M is the class named as type argument,
 * created here with its no-argument constructor.
 * After onDetach (view destroyed) getView() returns null, so callbacks arriving later find no view.
 */
public abstract class BasePresenter<V extends BaseViewInterface2, M extends AbstractBaseModel> extends BasePresenter2<V> {
    private final M model;
    private boolean allPresenterSet = false;

    public BasePresenter() {
        super();
        // The model is made in the constructor, before any view is attached. It is null if no
        // model class is found among the type arguments or it cannot be built.
        model = createModel();
    }

    /**
     * 当前绑定的view, null once the view is destroyed
     */
    public V getView() {
        return isActive() ? view : null;
    }

    public M getModel() {
        return model;
    }

    /**
     * 解绑view, called when the view is destroyed
     */
    public void onDetach() {
        detachView();
    }

    /**
     * Links this presenter to the presenters of child views; marks it done.
     */
    public void setAllPresenter() {
        // The base class only records that this was called.
        allPresenterSet = true;
    }

    public boolean isAllPresenterSet() {
        return allPresenterSet;
    }

    public void controlViewShowToast(String info) {
        // The view is read into a local once, so it cannot become null between the check and the
        // call.
        V v = getView();
        if (v != null) {
            v.showToast(info);
        }
    }

    public void controlViewShowLoadingDialog() {
        V v = getView();
        if (v != null) {
            v.showLoadingDialog();
        }
    }

    public void controlViewDismissLoadingDialog() {
        V v = getView();
        if (v != null) {
            v.dismissLoadingDialog();
        }
    }

    /**
     * Web page presenters add their javascript bridges here.
     */
    public void addWebViewJavascriptInterface(UwaWebView webView) {
    }

    public void setIntentData(Intent intent) {
    }

    /**
     * False lets the WebView load the URL itself; return true to handle it here instead.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    /**
     * Finds the model class among the type arguments of this presenter's superclasses.
     */
    @SuppressWarnings("unchecked")
    private M createModel() {
        // Walks from the runtime class up to BasePresenter. The model class must be a concrete
        // type argument of a subclass, e.g. extends BasePresenter<SomeView, SomeModel>. Generic
        // intermediate classes are skipped, and the first AbstractBaseModel type found is used.
        for (Class<?> c = getClass(); c != null && c != BasePresenter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof Class && AbstractBaseModel.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // The model needs an accessible no-argument constructor and must not be
                        // abstract; otherwise the exception is printed and getModel() returns
                        // null.
                        return (M) ((Class<?>) argument).newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
