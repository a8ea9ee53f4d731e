package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseTripleInfoInputViewModel;

/**
 * Three-field row (work experience, education, salary) with a title above each field.
 */
public class InfoJobConditionViewModel extends BaseTripleInfoInputViewModel {

    private String firstTitle = "";
    private String secondTitle = "";
    private String thirdTitle = "";

    public InfoJobConditionViewModel(BaseTripleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }

    public void setThirdTitle(String thirdTitle) {
        this.thirdTitle = thirdTitle;
    }
}
