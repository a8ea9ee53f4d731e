/*
 * Describes one share target: an icon resource id and label for display, and a tag passed to the
 * click callback so a single callback can tell targets apart.
 */
package com.syvibex.mproduct.View.center;

public class ShareItemViewModel {

    public interface IShareItemClick{
        void itemClick(String goWhereTag);
    }

    private final IShareItemClick iShareItemClick;

    private int imageSrcId;
    private String text;
    private String goWhereTag;

    public ShareItemViewModel(int imageSrcId, String text, String goWhereTag, IShareItemClick iShareItemClick) {
        this.imageSrcId = imageSrcId;
        this.text = text;
        this.goWhereTag = goWhereTag;
        this.iShareItemClick = iShareItemClick;
    }

    public int getImageSrcId() {
        return imageSrcId;
    }

    public String getText() {
        return text;
    }

    public void itemClick(){
        iShareItemClick.itemClick(goWhereTag);
    }
}
