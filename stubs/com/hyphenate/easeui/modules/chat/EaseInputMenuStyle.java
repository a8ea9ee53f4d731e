// Stands in for Easemob's ease-im-kit UI library (io.hyphenate:ease-im-kit, not on the classpath):
// which buttons the chat input menu shows.
package com.hyphenate.easeui.modules.chat;

public enum EaseInputMenuStyle {
    All, DISABLE_VOICE, DISABLE_EMOJICON, DISABLE_VOICE_EMOJICON, ONLY_TEXT
}
