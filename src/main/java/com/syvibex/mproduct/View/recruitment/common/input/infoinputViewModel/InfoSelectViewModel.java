/*
 * A single-field selection model that carries an optional extra integer code beside the inherited
 * text result.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;

public class InfoSelectViewModel extends BaseSingleInfoInputViewModel {
    /**
     * Boxed so that null can mean no code has been chosen, and it stays null until setExtraCode is
     * called.
     */
    private Integer extraCode = null;
    public InfoSelectViewModel(BaseSingleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }

    public Integer getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(Integer extraCode) {
        this.extraCode = extraCode;
    }
}
