/*
 * Data-free item that the presenter appends after each non-empty mission card.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

public class MissionCardDivideItem extends AbstractMissionContentItem {

    @Override
    public int getItemType() {
        return missionCardDivideType;
    }
}
