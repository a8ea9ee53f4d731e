/*
 * Image entry inside a white mission card. It copies url, width and height like the rich-card
 * image item, but has no line flag.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

public class MissionCardImageItem extends AbstractBaseImageItem {

    public MissionCardImageItem(LearnStepApi.RichCardContentsBean.ImageBean imageBean) {
        if (imageBean != null) {
            setUrl(imageBean.getUrl());
            // Width and height arrive as strings and are converted with
            // ObjectValueUtil.stringToInt.
            setWidth(ObjectValueUtil.stringToInt(imageBean.getWidth()));
            setHeight(ObjectValueUtil.stringToInt(imageBean.getHeight()));
        }
    }

    @Override
    public int getItemType() {
        return missionCardImageType;
    }
}
