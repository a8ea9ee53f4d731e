/*
 * Lets data binding layouts set the setEnableButton attribute on an AbleButton, passing the bound
 * boolean straight to setButtonEnable.
 */
package com.syvibex.mproduct.widgets.bind_adapter;

import androidx.databinding.BindingAdapter;

import com.syvibex.mproduct.widgets.AbleButton;

/**
 * AbleButton
 */
public class AbleButtonBindAdapter {

    @BindingAdapter(value = {"setEnableButton"})
    public static void setEnableButton(AbleButton view, boolean enableButton){
        view.setButtonEnable(enableButton);
    }

}
