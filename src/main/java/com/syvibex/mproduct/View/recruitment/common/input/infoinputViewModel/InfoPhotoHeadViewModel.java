/*
 * A single-field input model with one extra flag that marks whether the item holds no data yet.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;

public class InfoPhotoHeadViewModel extends BaseSingleInfoInputViewModel {
    /**
     * Starts true, so a new model reports that it has no data until a caller clears the flag.
     */
    private boolean isNoData = true;
    public InfoPhotoHeadViewModel(BaseSingleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }

    public boolean isNoData() {
        return isNoData;
    }

    public void setNoData(boolean noData) {
        isNoData = noData;
    }
}
