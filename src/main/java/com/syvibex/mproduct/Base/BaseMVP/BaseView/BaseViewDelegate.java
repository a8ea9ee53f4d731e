package com.syvibex.mproduct.Base.BaseMVP.BaseView;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseViewInterface2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives each @InjectPresenter field of a view a new presenter attached to that view, and detaches
 * them all when the view is destroyed.
 */
public class BaseViewDelegate {
    private final BaseViewInterface2 view;
    private List<BasePresenter> presenterList;

    public BaseViewDelegate(BaseViewInterface2 view) {
        this.view = view;
    }

    /**
     * 为presenter变量赋值
     */
    @SuppressWarnings("unchecked")
    public void bindPresenter() {
        // A second call does nothing until unbindPresenter has run.
        if (presenterList != null) {
            return;
        }
        presenterList = new ArrayList<>();
        // The view's own class and its project superclasses, so a field in a shared base view is
        // injected too.
        for (Class<?> c = view.getClass(); c != null && c.getName().startsWith("com.syvibex.mproduct."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null) {
                    continue;
                }
                try {
                    // The field type must be a concrete BasePresenter with a public no-argument
                    // constructor. If it cannot be built, the error is printed and the field stays
                    // unset. A type that is not a BasePresenter throws ClassCastException out of
                    // this method.
                    BasePresenter presenter = (BasePresenter) field.getType().newInstance();
                    // The view is attached before the field is assigned.
                    presenter.attachView(view);
                    // Needed to write private fields.
                    field.setAccessible(true);
                    field.set(view, presenter);
                    presenterList.add(presenter);
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unbindPresenter() {
        if (presenterList != null) {
            for (BasePresenter p : presenterList) {
                // Presenters are detached in the order they were bound.
                p.onDetach();
            }
            presenterList.clear();
            // Setting the list to null lets a later bindPresenter inject again.
            presenterList = null;
        }
    }
}
