/*
 * A base model for an input row with two clickable slots under one shared title; each slot has a
 * hint, a result tip and a result value. It holds a listener with one click callback per slot.
 * Validation is handed to an optional check listener, and a non-empty message from it marks the
 * row as failed. Error and normal colors are read once from application resources when the object
 * is built.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class BaseDoubleInfoInputViewModel implements InfoViewModelInterface {

    protected String inputTipTitle = "";

    protected String firstHint = "";
    protected String firstResultTip = "";
    protected String firstResultInfo = "";
    protected String secondHint = "";
    protected String secondResultTip = "";
    protected String secondResultInfo = "";

    protected boolean resultSuccessFlag = true;

    protected InfoViewModelCheckListener checkListener = null;
    /**
     * Public, unlike the other fields, so it can be read or replaced directly as well as through
     * the accessors.
     */
    public BaseInfoInputListener listener = null;

    /**
     * Resolved at construction, so the application context must already be available when any
     * model is created.
     */
    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);


    public BaseDoubleInfoInputViewModel(BaseInfoInputListener listener) {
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
        String errorMessage = "";
        if (checkListener != null) {
            errorMessage = checkListener.checkResultDataAndReturnErrorMessage();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                resultSuccessFlag = false;
            }
        }
        return errorMessage;
    }

    public boolean isResultSuccessFlag() {
        return resultSuccessFlag;
    }

    public void setCheckListener(InfoViewModelCheckListener listener) {
        this.checkListener = listener;
    }

    public BaseInfoInputListener getListener() {
        return listener;
    }

    public void setListener(BaseInfoInputListener listener) {
        this.listener = listener;
    }

    public String getInputTipTitle() {
        return inputTipTitle;
    }

    public interface BaseInfoInputListener {
        void onFirstItemClick();
        void onSecondItemClick();
    }
}
