/*
 * A contract for any input model that can report a validation error message.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base;

public interface InfoViewModelInterface {
    String getErrorMessage();

    interface InfoViewModelCheckListener {
        String checkResultDataAndReturnErrorMessage();
    }
}
