package com.syvibex.mproduct.Base.BaseList.ListViewModel;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * View model of a nested list: item view models T shown by an adapter A, plus an edit tip.
 * The adapter (the class named as type argument A) is created when the items are set; until then
 * getAdapter() is null.
 */
public class BaseListViewModel<T, A extends AbstractBaseRecyclerListAdapter<T, ?>> {
    private A adapter;
    private String editTips;

    public A getAdapter() {
        return adapter;
    }

    public void setViewModels(ArrayList<T> viewModels) {
        // Built once, on the first call; later calls reuse the same adapter.
        if (adapter == null) {
            adapter = createAdapter();
        }
        // createAdapter returns null when no adapter class is found or it cannot be built.
        // getAdapter() then stays null.
        if (adapter != null) {
            adapter.setViewDataList(viewModels);
            adapter.notifyDataSetChanged();
        }
    }

    public String getEditTips() {
        return editTips;
    }

    public void setEditTips(String editTips) {
        this.editTips = editTips;
    }

    @SuppressWarnings("unchecked")
    private A createAdapter() {
        // Walks from the runtime class up to BaseListViewModel. Only a subclass that names
        // concrete types works, e.g. class X extends BaseListViewModel<ItemVm, ItemAdapter>. A
        // plain new BaseListViewModel<>() has no type arguments at runtime.
        for (Class<?> c = getClass(); c != null && c != BaseListViewModel.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // Only a plain Class matches, so a parameterized adapter type or a type variable
                // is skipped. The first matching argument is used.
                if (argument instanceof Class && AbstractBaseRecyclerListAdapter.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // The adapter needs an accessible no-argument constructor and must not be
                        // abstract; otherwise the exception is printed and the result is null.
                        return (A) ((Class<?>) argument).newInstance();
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
