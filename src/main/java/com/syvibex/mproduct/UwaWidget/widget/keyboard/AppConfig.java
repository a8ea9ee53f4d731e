/*
 * Stores the keyboard height in preferences and reads it back, with a default based on the screen
 * size.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard;

import com.syvibex.mproduct.UwaWidget.widget.keyboard.preferences.PreferencesHelper;

public class AppConfig {

    /**
     * 保存键盘高度
     */
    public static void saveKeyboardHeight(int pHeight) {
        PreferencesHelper.write("pref_common", "keyboard_height", pHeight);
    }

    /**
     * 读取键盘高度
     *
     * @return 默认键盘高度
     */
    public static int readKeyboardHeight() {
        // Integer division runs first: a 1920px screen gives 1920/5*2 = 768, plus 30dp (90px at
        // density 3) for 858.
        return PreferencesHelper.readInt("pref_common", "keyboard_height", DensityUtil.getScreenHeight() / 5 * 2 + DensityUtil.dp2px(30));
    }

}
