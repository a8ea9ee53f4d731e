/*
 * Holds one tip as a CharSequence, so styled text can be kept, and has no validation.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

public class SpanTextInfoTipViewModel implements InfoViewModelInterface {
    private CharSequence tip = "";

    public CharSequence getTip() {
        return tip;
    }

    public void setTip(CharSequence content) {
        this.tip = content;
    }

    @Override
    public String getErrorMessage() {
        // Returns null rather than an empty string, so callers must check for null.
        return null;
    }

}
