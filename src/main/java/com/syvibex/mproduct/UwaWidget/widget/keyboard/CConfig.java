/*
 * Holds shared constants: length limits for phone numbers and verification codes, and
 * property-name strings for scale, translation and rotation animations.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard;

/**
 * Description: 公共配置项
 */

public class CConfig {
    public static final int MAX_PHONE_NUMBER_LENGTH = 11;                 // 手机号最大长度
    public static final int MAX_VERIFY_CODE_LENGTH = 6;                 // 验证码长度
    /**
     * These strings match the names of View's animatable properties, so they can be used where a
     * property name is expected.
     */
    public static final String ANIMATOR_SCALE_X = "scaleX";             // 动画X轴方向的缩放比例
    public static final String ANIMATOR_SCALE_Y = "scaleY";             // 动画Y轴方向的缩放比例
    public static final String ANIMATOR_TRANSLATION_X = "translationX"; // 动画X轴方向的平移距离
    public static final String ANIMATOR_TRANSLATION_Y = "translationY"; // 动画Y轴方向的平移距离
    public static final String ANIMATOR_ROTATION = "rotation";          // 动画的旋转角度
}
