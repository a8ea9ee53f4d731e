/*
 * A concrete single-field input model that adds nothing to its base, so all state and validation
 * come from BaseSingleInfoInputViewModel.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;

public class InfoInputViewModel extends BaseSingleInfoInputViewModel {


    public InfoInputViewModel(BaseSingleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }

}
