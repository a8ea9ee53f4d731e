// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
