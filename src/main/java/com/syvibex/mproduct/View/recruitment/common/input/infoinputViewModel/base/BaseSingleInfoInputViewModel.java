/*
 * A base model for a single input row. It keeps a title, a hint, a tip shown with the result and
 * the entered result value, plus flags for clickability, validity and change. It holds a click
 * listener, an optional observer that setDataChange notifies, and an optional check listener that
 * supplies validation messages. resultSuccessFlag is the validity state: getErrorMessage sets it
 * false on a non-empty message, and setResultInfo, initResultSuccessFlag or setResultSuccessFlag
 * set it back.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class BaseSingleInfoInputViewModel implements InfoViewModelInterface {

    protected String inputTipTitle = "";

    protected String inputHintText = "";
    /**
     * A CharSequence rather than a String, so the tip may carry styled text.
     */
    protected CharSequence resultTipText = "";
    protected String resultInfo = "";

    protected boolean enClickable = true;
    protected boolean resultSuccessFlag = true;

    protected boolean isDataChange = false;
    /**
     * Defaults are an input type of 6 and a length limit of 30; both are only stored and returned
     * here.
     */
    protected int inputType = 6;
    protected int inputLengthLimit = 30;

    protected InfoViewModelCheckListener checkListener = null;
    protected BaseInfoInputListener listener = null;
    protected BaseInfoInputDataChangeObserve dataChangeObserve = null;

    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);


    public BaseSingleInfoInputViewModel(BaseInfoInputListener listener) {
        this.listener = listener;
    }

    public void setDataChangeObserve(BaseInfoInputDataChangeObserve dataChangeObserve) {
        this.dataChangeObserve = dataChangeObserve;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getInputLengthLimit() {
        return inputLengthLimit;
    }

    public void setInputLengthLimit(int inputLengthLimit) {
        this.inputLengthLimit = inputLengthLimit;
    }

    public void setResultSuccessFlag(boolean resultSuccessFlag) {
        this.resultSuccessFlag = resultSuccessFlag;
    }

    public void setDataChange(boolean dataChange) {
        isDataChange = dataChange;
        // The observer is notified on every call, even when the value is unchanged or false.
        if (dataChangeObserve != null) {
            dataChangeObserve.onDataChange();
        }
    }

    @Override
    public String getErrorMessage() {
        // Returns an empty string when no check listener is set; otherwise it returns the
        // listener's answer as is, which may be null. Only a non-empty message flips the flag to
        // false, and nothing here sets it back to true. For example, a check returning "required"
        // leaves the flag false until setResultInfo is called.
        String errorMessage = "";
        if (checkListener != null) {
            errorMessage = checkListener.checkResultDataAndReturnErrorMessage();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                resultSuccessFlag = false;
            }
        }
        return errorMessage;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public boolean isEnClickable() {
        return enClickable;
    }

    public void setEnClickable(boolean enClickable) {
        this.enClickable = enClickable;
    }

    public boolean isResultSuccessFlag() {
        return resultSuccessFlag;
    }

    public void setCheckListener(InfoViewModelCheckListener listener) {
        this.checkListener = listener;
    }

    public String getInputHintText() {
        return inputHintText;
    }

    public void setInputHintText(String inputHintText) {
        this.inputHintText = inputHintText;
    }

    public CharSequence getResultTipText() {
        return resultTipText;
    }

    public void setResultTipText(CharSequence resultTipText) {
        this.resultTipText = resultTipText;
    }

    public String getResultInfo() {
        // Null is turned into an empty string, so callers can use the result without a null check,
        // even though setResultInfo accepts null.
        return resultInfo == null ? "" : resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
        // Storing a new value clears any earlier failure.
        resultSuccessFlag = true;
    }

    public String getInputTipTitle() {
        return inputTipTitle;
    }

    public void setInputTipTitle(String inputTipTitle) {
        this.inputTipTitle = inputTipTitle;
    }

    public BaseInfoInputListener getListener() {
        return listener;
    }

    public void initResultSuccessFlag() {
        this.resultSuccessFlag = true;
    }

    public interface BaseInfoInputListener {
        void onClick();
    }

    public interface BaseInfoInputDataChangeObserve {
        void onDataChange();
    }
}
