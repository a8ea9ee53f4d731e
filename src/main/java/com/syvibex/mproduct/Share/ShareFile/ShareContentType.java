/*
 * Holds the MIME type strings used as share content types; the annotation has source retention and
 * is not kept at runtime.
 */
package com.syvibex.mproduct.Share.ShareFile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";

    String IMAGE = "image/*";

    String VIDEO = "video/*";

    String AUDIO = "audio/*";
    /**
     * 任意类型的文件
     */
    String FILE = "*/*";
    //空类型
    String NULL_TYPE = "null";
}
