/*
 * Image entry inside a rich card. It copies the url and the width and height strings (converted
 * with ObjectValueUtil.stringToInt), and adds a bottom-line flag taken from the presenter's
 * isLast.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

public class ContentImageItem extends AbstractBaseImageItem {
    private boolean showLine = false;//显示底部线

    public ContentImageItem(LearnStepApi.RichCardContentsBean.ImageBean imageBean, boolean isLast) {
        if (imageBean != null) {
            setUrl(imageBean.getUrl());
            setWidth(ObjectValueUtil.stringToInt(imageBean.getWidth()));
            setHeight(ObjectValueUtil.stringToInt(imageBean.getHeight()));
        }
        // Set outside the null check, so the flag applies even to a null image: isLast true hides
        // the line and false shows it.
        setShowLine(!isLast);
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    public int getItemType() {
        return missionContentImageType;
    }
}
