/*
 * Groups one knowledge level's display data with the list of KnowledgeSkillFirstListItem entries
 * shown under that level. The display data is the level text, a tip text, and background and text
 * colors.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item;

import android.graphics.Color;

import java.io.Serializable;
import java.util.List;

public class KnowledgeSkillListItem implements Serializable {

    // 知识等级
    private String knowledgeSkillLevel = "";

    // 知识等级提示文案
    private String knowledgeSkillLevelTip = "";

    // 知识等级显示背景
    private Integer knowledgeSkillLevelBackColor = Color.WHITE;

    public void setKnowledgeSkillLevelTextColor(Integer knowledgeSkillLevelTextColor) {
        this.knowledgeSkillLevelTextColor = knowledgeSkillLevelTextColor;
    }

    public Integer getKnowledgeSkillLevelTextColor() {
        return knowledgeSkillLevelTextColor;
    }

    /**
     * Defaults to Color.WHITE, the same default as the background color, so a caller that sets
     * only one of the two colors still gets white for the other.
     */
    private Integer knowledgeSkillLevelTextColor = Color.WHITE;

    public String getKnowledgeSkillLevel() {
        return knowledgeSkillLevel;
    }

    public void setKnowledgeSkillLevel(String knowledgeSkillLevel) {
        this.knowledgeSkillLevel = knowledgeSkillLevel;
    }

    public String getKnowledgeSkillLevelTip() {
        return knowledgeSkillLevelTip;
    }

    public void setKnowledgeSkillLevelTip(String knowledgeSkillLevelTip) {
        this.knowledgeSkillLevelTip = knowledgeSkillLevelTip;
    }

    public Integer getKnowledgeSkillLevelBackColor() {
        return knowledgeSkillLevelBackColor;
    }

    public void setKnowledgeSkillLevelBackColor(Integer knowledgeSkillLevelBackColor) {
        this.knowledgeSkillLevelBackColor = knowledgeSkillLevelBackColor;
    }

    public List<KnowledgeSkillFirstListItem> getSkillFirstListItemList() {
        return skillFirstListItemList;
    }

    public void setSkillFirstListItemList(List<KnowledgeSkillFirstListItem> skillFirstListItemList) {
        this.skillFirstListItemList = skillFirstListItemList;
    }

    /**
     * Unlike the other fields, this list has no default and stays null until
     * setSkillFirstListItemList is called, so readers must null-check it. Serializing this item
     * also writes the list and every element, so the list implementation and each
     * KnowledgeSkillFirstListItem must be Serializable.
     */
    private List<KnowledgeSkillFirstListItem> skillFirstListItemList;
}
