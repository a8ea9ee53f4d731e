package com.syvibex.mproduct.View.recruitment.common.chat.inputmenu;

/**
 * A fragment that wants the first say on the back key; true means it consumed the press.
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
