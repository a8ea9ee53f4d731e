/*
 * Holds the header's balance and note as observable strings, showing "0" and "***" until a fetch
 * sets them.
 */
package com.syvibex.mproduct.credits.exchange;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class CreditsExchangeViewModel extends ViewModel {

    public ObservableField<String> credits = new ObservableField<>("0");
    public ObservableField<String> date = new ObservableField<>("***");

}
