package com.syvibex.mproduct.Share;

/**
 * One share target in the share sheet: its icon and label, and the package and activity the
 * share intent is sent to.
 */
public class ShareChannelItem {

    /**
     * Integer rather than int, so a channel may have no icon; reading a null here into an int
     * resource id would throw.
     */
    private Integer channelImageRes;
    private String channelName;
    private String packageName;
    private String className;

    public Integer getChannelImageRes() {
        return channelImageRes;
    }

    public void setChannelImageRes(Integer channelImageRes) {
        this.channelImageRes = channelImageRes;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
