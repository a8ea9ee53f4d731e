/*
 * Shelf clip item chosen for the right-image style. It keeps the title, the text as description,
 * the endpoint and the first thumbnail url, plus left and top line flags. Unlike the left-image
 * item it has no lesson text.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

public class ShelfRightImageItem extends AbstractBaseEndPointItem {

    private String desc;//描述
    private String url; //图片
    private boolean showLeftLine = false;//显示左侧修饰线
    private boolean showTopLine = false;//显示顶部修饰线

    public ShelfRightImageItem(LearnStepApi.ShelfContentsBean.ClipBean clipBean, boolean isLast, boolean isTop) {
        if (clipBean != null) {
            setTitle(clipBean.getTitle());
            setDesc(clipBean.getText());
            setEndPoint(clipBean.getEndpoint());
            if (clipBean.getThumbnail() != null && !clipBean.getThumbnail().isEmpty()) {
                // Only the first thumbnail is used; a null or empty list leaves url null.
                setUrl(clipBean.getThumbnail().get(0));
            }
        }
        // The flags are set even for a null clip: the left line shows unless the card is last in
        // its run, and the top line shows for every clip index except 0.
        setShowLeftLine(!isLast);
        setShowTopLine(!isTop);
    }

    public boolean isShowLeftLine() {
        return showLeftLine;
    }

    public void setShowLeftLine(boolean showLeftLine) {
        this.showLeftLine = showLeftLine;
    }

    public boolean isShowTopLine() {
        return showTopLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        // Reported as missionContentShelfType2 for the typeRightImage style.
        return missionContentShelfType2;
    }
}
