/*
 * Wraps one Serializable view model, kept in viewModel, and requires subclasses to supply the
 * title, summary, time and content strings that ExpListResultAdapter writes into each list row.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputView;

import java.io.Serializable;

public abstract class AbstractResultInfoViewModel<VM extends Serializable> {

    protected VM viewModel;


    public AbstractResultInfoViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public abstract String getTitle();

    public abstract String getSimpleInfo();

    public abstract String getTime();

    public abstract String getInfoContent();

    public VM getViewModel() {
        return viewModel;
    }
}
