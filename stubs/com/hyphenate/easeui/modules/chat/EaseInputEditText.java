// Stands in for Easemob's ease-im-kit UI library (io.hyphenate:ease-im-kit, not on the classpath):
// the chat input field.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EaseInputEditText extends EditText {
    public EaseInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
