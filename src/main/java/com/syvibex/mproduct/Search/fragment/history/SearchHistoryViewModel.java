/*
 * Plain holder for the history screen's state: saved query strings, plus recommendation entries of
 * any type.
 */
package com.syvibex.mproduct.Search.fragment.history;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryViewModel {

    public List<String> history = new ArrayList<>();
    public List<Object> recommend = new ArrayList<>();
}
