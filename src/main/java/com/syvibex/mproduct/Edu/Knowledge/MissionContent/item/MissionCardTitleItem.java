/*
 * Holds the title copied from a LearnStepApi.MissionCardBean and reports the mission card title
 * row type; unlike the rich card rows it has no bottom-line flag.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;

/**
 * Title row of a mission card.
 */
public class MissionCardTitleItem extends AbstractMissionContentItem {
    private String title;

    public MissionCardTitleItem(LearnStepApi.MissionCardBean cardBean) {
        // A null bean leaves the title null.
        if (cardBean != null) {
            setTitle(cardBean.getTitle());
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return missionCardTitleType;
    }
}
