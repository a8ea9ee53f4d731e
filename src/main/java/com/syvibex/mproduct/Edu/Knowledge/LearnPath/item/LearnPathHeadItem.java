/*
 * Copies five fields from a learn-path detail bean once, at construction. There are no setters, so
 * the row stays fixed after that.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnPathApi;

/**
 * Header row of a learn path; its button opens the skill tree of the path's major.
 */
public class LearnPathHeadItem extends AbstractBaseLearnPathItem {

    /**
     * The empty defaults remain only when the constructor gets a null bean.
     */
    private String title = "";
    private String desc = "";
    private String extInfo = "";
    private String buttonInfo = "";
    private String majorId = "";

    public LearnPathHeadItem(LearnPathApi.DetailsBean detailsBean) {
        if (detailsBean != null) {
            // Values are taken as the bean returns them, with no null check here, so they can
            // replace the empty defaults with null.
            title = detailsBean.getTitle();
            desc = detailsBean.getDesc();
            extInfo = detailsBean.getExtInfo();
            buttonInfo = detailsBean.getButtonInfo();
            majorId = detailsBean.getMajorId();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getButtonInfo() {
        return buttonInfo;
    }

    public String getMajorId() {
        return majorId;
    }

    @Override
    public int getItemType() {
        // Fixed as the header type.
        return AbstractBaseLearnPathItem.headType;
    }
}
