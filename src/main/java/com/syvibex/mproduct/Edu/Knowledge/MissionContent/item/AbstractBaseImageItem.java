package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Base for image rows; width and height are the image's own size, used to scale the row.
 */
public abstract class AbstractBaseImageItem extends AbstractMissionContentItem {
    private String url;//图片
    private int width = 0;
    private int height = 0;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        // A missing size is stored as 0, so code that scales by width or height must handle 0
        // before dividing.
        this.width = width == null ? 0 : width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height == null ? 0 : height;
    }
}
