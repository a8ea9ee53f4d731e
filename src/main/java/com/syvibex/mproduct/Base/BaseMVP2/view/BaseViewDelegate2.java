/*
 * Injects presenters into a view by reflection. bindPresenter instantiates the type of each
 * @InjectPresenter2 field, attaches the view and stores the instance in the field, keeping a list
 * that unbindPresenter detaches and clears. The view's lifecycle must call bindPresenter before
 * using presenters and unbindPresenter when done.
 */
package com.syvibex.mproduct.Base.BaseMVP2.view;

import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseViewDelegate2 {
    private BaseViewInterface2 view;
    private List<BasePresenter2> presenterList;

    public BaseViewDelegate2(BaseViewInterface2 view){
        this.view=view;
    }

    /**
     * 为presenter变量赋值
     */
    public void bindPresenter() {
        presenterList = new ArrayList<>();
        // Only fields declared on the view's own runtime class are scanned, not those inherited
        // from superclasses.
        for (Field field : view.getClass().getDeclaredFields()) {
            InjectPresenter2 injectPresenter = field.getAnnotation(InjectPresenter2.class);
            if (injectPresenter != null) {
                try {
                    // The field type needs an accessible no-argument constructor and must extend
                    // BasePresenter2; instantiation or access failures are printed and leave that
                    // field unset.
                    BasePresenter2 presenter = (BasePresenter2) field.getType().newInstance();
                    presenter.attachView(view);
                    // 给此Field设置访问权限，表示对此Field可以忽略Java语言访问检查
                    field.setAccessible(true);
                    field.set(view, presenter);
                    presenterList.add(presenter);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unbindPresenter(){
        if (presenterList != null) {
            for (BasePresenter2 p : presenterList) {
                if (p != null) {
                    p.detachView();
                }
            }
            presenterList.clear();
            presenterList = null;
        }
    }
}
