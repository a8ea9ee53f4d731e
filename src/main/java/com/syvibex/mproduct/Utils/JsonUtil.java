/*
 * Turns JSON response bodies into the app's result beans and wraps Gson to convert beans to and
 * from JSON. The three decoders parse with org.json and read fields through small helpers that
 * give null, an empty string or -1 for a missing or JSON-null key. Each decoder catches
 * JSONException and still returns a bean that holds whatever was read before the failure, so none
 * of them returns null. The edu decoder expects result, message and a data object, while the
 * recruitment decoders branch on whether status equals success.
 */
package com.syvibex.mproduct.Utils;

import android.util.ArrayMap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduResultDataBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handling response Json information encapsulation.
 */
public class JsonUtil {
    private final static String TAG = "JsonUtil";

    private static ExclusionStrategy emptyAndNullExclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return true;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    };

    // 数据解析  -- 学院
    public static UwaEduResultDataBean decodeOkHttpUwaResponseBody(String jsonString) {
        // These defaults survive only if parsing fails early: result 0 and a null message, unlike
        // the -1 and empty string the helpers give for a missing key.
        int result = 0;
        String message = null, dataModel = null;
        UwaEduErrorModelBean errorModel = null;

        try {
            JSONObject rootJsonObject = new JSONObject(jsonString);
            result = getIntFromJsonObject("result", rootJsonObject);
            message = getStringFromJsonObject("message", rootJsonObject);
            JSONObject dataJsonObject = getJsonObjectFromJsonObject("data", rootJsonObject);
            if (dataJsonObject != null) {
                if (!dataJsonObject.isNull("dataModel")) {
                    // getString on a nested object or array returns its JSON text, so dataModel is
                    // kept as a raw JSON string to be parsed into a concrete type later.
                    dataModel = getStringFromJsonObject("dataModel", dataJsonObject);
                }
                if (!dataJsonObject.isNull("errorModel")) {
                    // errorModel must be a JSON object. Any other type makes getJSONObject throw,
                    // and parsing ends with the values read so far.
                    errorModel = getErrorModelFromJsonObject(getJsonObjectFromJsonObject("errorModel", dataJsonObject));
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return new UwaEduResultDataBean(result, message, errorModel, dataModel);
    }

    // 数据解析  -- 招聘
    public static UwaRecruitmentDataBean decodeOkHttpUwaRecruitment(String jsonString) {
        // Null or empty input returns this bean untouched.
        UwaRecruitmentDataBean recruitmentDataBean = new UwaRecruitmentDataBean();
        if (jsonString == null || jsonString.isEmpty()) {
            return recruitmentDataBean;
        }
        try {
            JSONObject rootJsonObject = new JSONObject(jsonString);
            String status = getStringFromJsonObject("status", rootJsonObject);
            // getStringFromJsonObject never returns null, so a missing status becomes an empty
            // string and takes the error branch.
            if (status != null) {
                recruitmentDataBean.setStatus(status);
                if (status.equals("success")) {
                    recruitmentDataBean.setData(getStringFromJsonObject("data", rootJsonObject));
                } else {
                    // The error value is read as text and parsed with Gson. When error is absent
                    // the text is empty, Gson yields null, and the bean's error stays null.
                    recruitmentDataBean.setError(new Gson().fromJson(getStringFromJsonObject("error", rootJsonObject), UwaRecruitmentDataBean.ErrorBean.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recruitmentDataBean;
    }

    /**
     * Same status check as decodeOkHttpUwaRecruitment, but data is never copied. A success only
     * sets the status. Any other status gets an ErrorBean with the fixed code 444 and the
     * top-level msg text, or an empty message when msg is absent.
     */
    public static UwaRecruitmentDataBean decodeOkHttpUwaWebData(String jsonString) {
        UwaRecruitmentDataBean recruitmentDataBean = new UwaRecruitmentDataBean();
        if (jsonString == null || jsonString.isEmpty()) {
            return recruitmentDataBean;
        }
        try {
            JSONObject rootJsonObject = new JSONObject(jsonString);
            String status = getStringFromJsonObject("status", rootJsonObject);
            if (status != null) {
                recruitmentDataBean.setStatus(status);
                if (!status.equals("success")) {
                    UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
                    errorBean.setCode(444);
                    errorBean.setMessage(rootJsonObject.optString("msg", ""));
                    recruitmentDataBean.setError(errorBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recruitmentDataBean;
    }

    private static ArrayMap<String, String> getMapFromJsonObject(JSONObject jsonObject) throws JSONException {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String k = iterator.next();
            arrayMap.put(k, getStringFromJsonObject(k, jsonObject));
        }

        return arrayMap;
    }

    /**
     * Accepts two error shapes, code with message or errorCode with errorMessage, and code wins
     * when both are present. Returns null when neither code key holds a value. Example:
     * {"errorCode":7,"errorMessage":"x"} gives code 7 and message x.
     */
    private static UwaEduErrorModelBean getErrorModelFromJsonObject(JSONObject jsonObject) throws JSONException {
        UwaEduErrorModelBean errorModelBean = null;
        if (!jsonObject.isNull("code")) {
            errorModelBean = new UwaEduErrorModelBean();
            errorModelBean.setErrorModelCode(getIntFromJsonObject("code", jsonObject));
            errorModelBean.setErrorModelMessage(getStringFromJsonObject("message", jsonObject));
        } else if (!jsonObject.isNull("errorCode")) {
            errorModelBean = new UwaEduErrorModelBean();
            errorModelBean.setErrorModelCode(getIntFromJsonObject("errorCode", jsonObject));
            errorModelBean.setErrorModelMessage(getStringFromJsonObject("errorMessage", jsonObject));
        }

        return errorModelBean;
    }

    private static JSONObject getJsonObjectFromJsonObject(String key, JSONObject jsonObject) throws JSONException {
        // isNull is true both for a missing key and for JSON null, so either gives null here. A
        // value that is present but not an object makes getJSONObject throw.
        return !jsonObject.isNull(key) ? jsonObject.getJSONObject(key) : null;
    }

    private static String getStringFromJsonObject(String key, JSONObject jsonObject) throws JSONException {
        // A missing or JSON-null key gives an empty string, never null.
        return !jsonObject.isNull(key) ? jsonObject.getString(key) : "";
    }

    private static int getIntFromJsonObject(String key, JSONObject jsonObject) throws JSONException {
        // Gives -1 for a missing key. getInt also accepts numeric strings such as "3" and throws
        // JSONException for non-numeric values.
        return !jsonObject.isNull(key) ? jsonObject.getInt(key) : -1;
    }

    /**
     * Creates a new Gson with default settings on each call, so null fields are left out of the
     * output.
     */
    public static <T> String getJsonStringWithGson(T tClass) {
        Gson gson = new Gson();
        return gson.toJson(tClass);
    }

    /**
     * Null or empty input returns null. Malformed JSON throws Gson's unchecked JsonSyntaxException
     * to the caller.
     */
    public static <T> T getBeanInstanceWithGson(String jsonString, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, cls);
    }


}
