/*
 * Static wrapper over SharedPreferences opened in private mode. Every method first looks up the
 * named preference file through the application context, then reads, edits or clears keys in it.
 * Writes go through save, which calls apply, so the in-memory value changes at once and the disk
 * write happens later with no result reported. The static field is overwritten on each call and
 * holds only the most recently used file; no method depends on its earlier value. Read overloads
 * without a default return 0, false or null for a missing key.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.preferences;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

import java.util.Map;

public class PreferencesHelper {
    /**
     * Scratch variable reassigned at the start of every method, not a cache for one file; calls
     * for different files simply replace it.
     */
    private static SharedPreferences sSharedPreferences;


    /**
     * apply() does not block and reports no disk failure; switching to commit() would block the
     * caller but return whether the write succeeded.
     */
    private static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * The write overloads differ only in the typed put; writing a key with a new type replaces the
     * old value, and reading it later with the old type's getter throws ClassCastException.
     */
    public static void write(String preferenceFileName, String key, int value) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putInt(key, value);
        save(editor);
    }

    public static void write(String preferenceFileName, String key, long value) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putLong(key, value);
        save(editor);
    }

    public static void write(String preferenceFileName, String key, boolean value) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putBoolean(key, value);
        save(editor);
    }

    public static void write(String preferenceFileName, String key, String value) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(key, value);
        save(editor);
    }


    /**
     * A missing key returns 0, which cannot be told apart from a stored 0; use the overload with a
     * defaultValue when that matters.
     */
    public static int readInt(String preferenceFileName, String key) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getInt(key, 0);
    }

    public static int readInt(String preferenceFileName, String key, int defaultValue) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent in that file.
     */
    public static long readLong(String preferenceFileName, String key, long defaultValue) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean readBoolean(String preferenceFileName, String key) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getBoolean(key, false);
    }

    public static boolean readBoolean(String preferenceFileName, String key, boolean defaultValue) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * A missing key reads as null, so callers must handle null before using the result.
     */
    public static String readString(String preferenceFileName, String key) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getString(key, null);
    }

    public static String readString(String preferenceFileName, String key, String defaultValue) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Returns every key in the file with its stored value, of mixed types; the returned map must
     * not be modified.
     */
    public static Map<String, ?> readAll(String preferenceFileName) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        return sSharedPreferences.getAll();
    }

    /**
     * Removing a key that is not present leaves the file unchanged.
     */
    public static void remove(String preferenceFileName, String key) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.remove(key);
        save(editor);
    }

    /**
     * Clears every key in the named file only; other preference files are untouched.
     */
    public static void clean(String preferenceFileName) {
        sSharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(preferenceFileName,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.clear();
        save(editor);
    }

}
