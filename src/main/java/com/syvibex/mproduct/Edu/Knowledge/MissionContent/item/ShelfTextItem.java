/*
 * Text-only shelf clip item for the typeText style. It keeps the title, the text as description
 * and the endpoint, with no image.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

public class ShelfTextItem extends AbstractBaseEndPointItem {

    private String desc;//描述
    private boolean showLeftLine = false;//显示左侧修饰线
    private boolean showTopLine = false;//显示顶部修饰线

    public ShelfTextItem(LearnStepApi.ShelfContentsBean.ClipBean clipBean, boolean isLast, boolean isTop) {
        if (clipBean != null) {
            setTitle(clipBean.getTitle());
            setDesc(clipBean.getText());
            setEndPoint(clipBean.getEndpoint());
        }
        // The flags are set even for a null clip. Example: the second clip of a card that is
        // followed by another rich card gets isLast false and isTop false, so it shows both lines.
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

    @Override
    public int getItemType() {
        // Reported as missionContentShelfType3, although it is chosen for typeText.
        return missionContentShelfType3;
    }
}
