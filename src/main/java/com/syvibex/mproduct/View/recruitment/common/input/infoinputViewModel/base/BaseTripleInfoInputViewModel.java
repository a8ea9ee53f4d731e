/*
 * A base model for an input row with three clickable slots under one shared title; each slot holds
 * a hint, a result tip and a result value. It holds a listener with one click callback per slot.
 * An optional check listener validates the row: a non-empty message from it sets resultSuccessFlag
 * false, and storing any slot's result value sets it true again. Error and normal colors are
 * loaded from application resources once per instance.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class BaseTripleInfoInputViewModel implements InfoViewModelInterface {

    protected String inputTipTitle = "";

    protected String firstHint = "";
    protected String firstResultTip = "";
    protected String firstResultInfo = "";
    protected String secondHint = "";
    protected String secondResultTip = "";
    protected String secondResultInfo = "";
    protected String thirdHint = "";
    protected String thirdResultTip = "";
    protected String thirdResultInfo = "";

    protected boolean resultSuccessFlag = true;

    protected InfoViewModelCheckListener checkListener = null;
    protected BaseInfoInputListener listener = null;

    /**
     * Read at construction, which needs the application context to exist before the model is
     * built.
     */
    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);


    public BaseTripleInfoInputViewModel(BaseInfoInputListener listener) {
        this.listener = listener;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    @Override
    public String getErrorMessage() {
        // Returns an empty string when no check listener is set; otherwise the listener's message
        // is returned as is and may be null. The flag only ever moves to false here. For example,
        // a check that returns non-empty text marks the row failed, while null or an empty string
        // leaves the flag as it was.
        String errorMessage = "";
        if (checkListener != null) {
            errorMessage = checkListener.checkResultDataAndReturnErrorMessage();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                resultSuccessFlag = false;
            }
        }
        return errorMessage;
    }

    public BaseInfoInputListener getListener() {
        return listener;
    }

    public void setListener(BaseInfoInputListener listener) {
        this.listener = listener;
    }

    public void setCheckListener(InfoViewModelCheckListener listener) {
        this.checkListener = listener;
    }

    public String getInputTipTitle() {
        return inputTipTitle;
    }

    public void setInputTipTitle(String inputTipTitle) {
        this.inputTipTitle = inputTipTitle;
    }

    public String getFirstHint() {
        return firstHint;
    }

    /**
     * The hint and tip setters leave resultSuccessFlag untouched; only the result values reset it.
     */
    public void setFirstHint(String firstHint) {
        this.firstHint = firstHint;
    }

    public String getFirstResultTip() {
        return firstResultTip;
    }

    public void setFirstResultTip(String firstResultTip) {
        this.firstResultTip = firstResultTip;
    }

    public String getFirstResultInfo() {
        return firstResultInfo;
    }

    public void setFirstResultInfo(String firstResultInfo) {
        this.firstResultInfo = firstResultInfo;
        // A stored result in any of the three slots counts as a correction and clears the failure
        // flag, because all three slots share one flag.
        resultSuccessFlag = true;
    }

    public String getSecondHint() {
        return secondHint;
    }

    public void setSecondHint(String secondHint) {
        this.secondHint = secondHint;
    }

    public String getSecondResultTip() {
        return secondResultTip;
    }

    public void setSecondResultTip(String secondResultTip) {
        this.secondResultTip = secondResultTip;
    }

    public String getSecondResultInfo() {
        return secondResultInfo;
    }

    public void setSecondResultInfo(String secondResultInfo) {
        this.secondResultInfo = secondResultInfo;
        resultSuccessFlag = true;
    }

    public String getThirdHint() {
        return thirdHint;
    }

    public void setThirdHint(String thirdHint) {
        this.thirdHint = thirdHint;
    }

    public String getThirdResultTip() {
        return thirdResultTip;
    }

    public void setThirdResultTip(String thirdResultTip) {
        this.thirdResultTip = thirdResultTip;
    }

    public String getThirdResultInfo() {
        return thirdResultInfo;
    }

    public void setThirdResultInfo(String thirdResultInfo) {
        this.thirdResultInfo = thirdResultInfo;
        resultSuccessFlag = true;
    }

    public boolean isResultSuccessFlag() {
        return resultSuccessFlag;
    }

    public void setResultSuccessFlag(boolean resultSuccessFlag) {
        this.resultSuccessFlag = resultSuccessFlag;
    }

    /**
     * The callbacks match the three slots in order: first, second, third.
     */
    public interface BaseInfoInputListener {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
    }
}
