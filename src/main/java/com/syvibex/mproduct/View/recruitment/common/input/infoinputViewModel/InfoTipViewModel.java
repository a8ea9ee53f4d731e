/*
 * A single-field tip model with no members of its own; the title, tip text, flags and validation
 * are inherited unchanged.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;

public class InfoTipViewModel extends BaseSingleInfoInputViewModel{

    public InfoTipViewModel(BaseSingleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }
}
