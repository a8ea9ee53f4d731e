/*
 * Holds the header text of a step's article part, stored as given with null allowed, and reports
 * the text header row type.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.item;

/**
 * Header text of the article part of a step.
 */
public class TextHeaderItem extends AbstractMissionContentItem {
    private String text;

    public TextHeaderItem(String text) {
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return missionTextHeaderType;
    }
}
