/*
 * Employee-type form row whose behavior all comes from BaseSingleInfoInputViewModel;
 * InfoInputListAdapter gives it the radio-button layout.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;

public class InfoEmployeeTypeViewModel extends BaseSingleInfoInputViewModel {


    public InfoEmployeeTypeViewModel(BaseInfoInputListener listener) {
        super(listener);
    }
}
