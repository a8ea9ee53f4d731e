package com.syvibex.mproduct.base_mvvm.state;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models holding a screen's State / LiveState fields.
 */
public class StateHolder extends ViewModel {
}
