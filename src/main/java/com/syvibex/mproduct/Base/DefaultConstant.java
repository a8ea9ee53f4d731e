/*
 * Shared defaults: an empty string, -1 for ints, and the media type tags "img" and "video".
 */
package com.syvibex.mproduct.Base;

public interface DefaultConstant {
    public static final String DEFAULT_STRING = "";
    public static final int DEFAULT_INT = -1;
    public static final String DEFAULT_IMAGE_TYPE = "img";
    public static final String DEFAULT_VIDEO_TYPE = "video";
}
