// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: the body of a command message (an action name, not shown).
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
