/*
 * A two-slot model for a time range. The start time lives in the base class's first slot and the
 * end time in its second, so the generic first and second fields read as start and end. Storing
 * either result sets resultSuccessFlag to true, and the base getErrorMessage can set it false
 * again. It also adds the title and flag setters that the base class lacks.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseDoubleInfoInputViewModel;

public class InfoTimeQuantumViewModel extends BaseDoubleInfoInputViewModel {

    public InfoTimeQuantumViewModel(BaseDoubleInfoInputViewModel.BaseInfoInputListener listener) {
        super(listener);
    }

    public void setInputTipTitle(String inputTipTitle) {
        this.inputTipTitle = inputTipTitle;
    }

    public String getStartTimeHint() {
        return firstHint;
    }

    public void setStartTimeHint(String timeHint) {
        this.firstHint = timeHint;
    }

    public String getStartTimeResultTip() {
        return firstResultTip;
    }

    public void setStartTimeResultTip(String startTimeResultTip) {
        this.firstResultTip = startTimeResultTip;
    }

    public String getStartTimeResultInfo() {
        return firstResultInfo;
    }

    /**
     * A new start time counts as a correction, so any earlier failed check is cleared until the
     * next getErrorMessage call.
     */
    public void setStartTimeResultInfo(String startTimeResultInfo){
        this.firstResultInfo = startTimeResultInfo;
        resultSuccessFlag = true;
    }

    public String getEndTimeHint() {
        return secondHint;
    }

    public void setEndTimeHint(String endTimeHint) {
        this.secondHint = endTimeHint;
    }

    public String getEndTimeResultTip() {
        return secondResultTip;
    }

    public void setEndTimeResultTip(String endTimeResultTip) {
        this.secondResultTip = endTimeResultTip;
    }

    public String getEndTimeResultInfo() {
        return secondResultInfo;
    }

    public void setEndTimeResultInfo(String endTimeResultInfo) {
        this.secondResultInfo = endTimeResultInfo;
        resultSuccessFlag = true;
    }

    public void setResultSuccessFlag(boolean resultSuccessFlag) {
        this.resultSuccessFlag = resultSuccessFlag;
    }
}
