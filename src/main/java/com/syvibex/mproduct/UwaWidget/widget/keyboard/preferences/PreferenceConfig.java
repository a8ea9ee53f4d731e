/*
 * Names of the common preference file and of the keys stored in it: keyboard height, user token
 * and user id.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.preferences;

public class PreferenceConfig {

    public static final String PREFERENCE_COMMON = "pref_common";

    public static final String KEYBOARD_HEIGHT = "keyboard_height";
    public static final String USER_TOKEN = "user_token"; //用户token
    public static final String USER_ID = "user_id"; // 用户ID

}
