package com.syvibex.mproduct.UwaWidget.widget.permission;

/**
 * One row of the permission dialog: an icon, a title and a description.
 */
public class PermissionItem {

    /**
     * Nothing is checked: a null title or info is passed on to the dialog as it is.
     */
    private final int imageId;
    private final String title;
    private final String info;

    public PermissionItem(int imageId, String title, String info) {
        this.imageId = imageId;
        this.title = title;
        this.info = info;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
