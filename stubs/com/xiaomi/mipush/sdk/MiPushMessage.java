// Stands in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi push, not served). Plain stand-in: a
// message bean; the push service that would fill it is not here.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    /**
     * Only content is kept here; Xiaomi's MiPushMessage also carries title, description and
     * message id.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
