/*
 * Persists the search history as one JSON array string under KEY_HISTORY in shared preferences,
 * using Gson to convert in both directions. Reading returns a fresh empty list when nothing is
 * stored or when parsing throws.
 */
package com.syvibex.mproduct.Search.fragment.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvibex.mproduct.Utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {
    private final SharedPreferenceUtil mSPUtils;
    private final Gson mGson;
    private static final String KEY_HISTORY = "KEY_HISTORY";

    private SearchHistoryUtils() {
        mSPUtils = SharedPreferenceUtil.getInstance();
        mGson = new Gson();
    }

    public static SearchHistoryUtils newInstance() {
        return new SearchHistoryUtils();
    }

    /**
     * Null and empty lists both write an empty string rather than a JSON array, so get takes its
     * early empty-list branch.
     */
    public void save(List<String> history) {
        if(history != null && !history.isEmpty()) {
            String json = mGson.toJson(history);
            mSPUtils.save(KEY_HISTORY, json);
        } else {
            mSPUtils.save(KEY_HISTORY, "");
        }
    }

    public List<String> get() {
        String json = mSPUtils.get(KEY_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        List<String> result;
        try {
            result = mGson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignored) {
            result = new ArrayList<>();
        }
        return result;
    }
}
