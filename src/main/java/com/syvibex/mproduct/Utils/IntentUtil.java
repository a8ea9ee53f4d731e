/*
 * Helpers that write a value of any supported type into an Intent extra by its runtime type, and
 * that read a String extra back with a fallback.
 */
package com.syvibex.mproduct.Utils;

import android.content.Intent;

import java.io.Serializable;

public class IntentUtil {

    /**
     * Chooses the putExtra overload from the runtime type. A null object, or one that matches no
     * branch, is silently not stored. The Serializable branch must come last, because every boxed
     * type and array above is Serializable too and would otherwise fall into it.
     */
    public static void setValueToIntent(Intent intent, String key, Object object) {
        if (object instanceof Boolean) {
            intent.putExtra(key, (boolean) object);
        } else if (object instanceof Boolean[]) {
            // No putExtra overload takes a boxed array, so this cast and the other boxed-array
            // casts resolve to the Serializable overload. Read such values back with
            // getSerializableExtra, not the primitive array getters.
            intent.putExtra(key, (Boolean[]) object);
        } else if (object instanceof String) {
            intent.putExtra(key, (String) object);
        } else if (object instanceof String[]) {
            intent.putExtra(key, (String[]) object);
        } else if (object instanceof Integer) {
            intent.putExtra(key, (int) object);
        } else if (object instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) object);
        } else if (object instanceof Long) {
            intent.putExtra(key, (long) object);
        } else if (object instanceof Long[]) {
            intent.putExtra(key, (Long[]) object);
        } else if (object instanceof Double) {
            intent.putExtra(key, (double) object);
        } else if (object instanceof Double[]) {
            intent.putExtra(key, (Double[]) object);
        } else if (object instanceof Float) {
            intent.putExtra(key, (float) object);
        } else if (object instanceof Float[]) {
            intent.putExtra(key, (Float[]) object);
        } else if (object instanceof Serializable) {
            // 引用类型上转型
            intent.putExtra(key, (Serializable) object);
        }
    }

    /**
     * Returns defValue when the intent is null, the key is empty, the extra is missing or not a
     * String, or its text is empty.
     */
    public static String getValueFromIntent(Intent intent, String key, String defValue) {
        String text = null;
        if (intent != null && !EmptyHelper.isEmpty(key)) {
            text = intent.getStringExtra(key);
        }
        if (!EmptyHelper.isEmpty(text)) {
            return text;
        }
        return defValue;
    }
}
