/*
 * Describes one knowledge tab: a knowledge name, a skill name, group and major ids, a target flag
 * and a numeric level that getLeveTip turns into a display label.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item;

import java.io.Serializable;

public class KnowledgeSkillPagerListItem implements Serializable {

    private String knowledgeName = "";
    private String knowledgeSkillName = "";

    private String majorGroupId = "";


    public void setMajorGroupId(String majorGroupId) {
        this.majorGroupId = majorGroupId;
    }

    public String getMajorGroupId() {
        return majorGroupId;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setKnowledgeSkillName(String knowledgeSkillName) {
        this.knowledgeSkillName = knowledgeSkillName;
    }

    public String getKnowledgeSkillName() {
        return knowledgeSkillName;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setTarget(Boolean target) {
        this.target = target;
    }

    public Boolean getTarget() {
        return target;
    }

    private Boolean target = false;

    /**
     * -1 means no level has been set, and getLeveTip returns an empty string for it. There is no
     * getter, so the level can only be read through getLeveTip.
     */
    private Integer level = -1;

    public void setLevel(Integer level) {
        this.level = level;
    }

    private String majorId = "";

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    /**
     * Maps level 0 to 3 onto fixed Chinese labels: unclassified, beginner, intermediate and
     * advanced. Any other value, including the default -1, gives an empty string. The switch
     * unboxes level, so a null set through setLevel makes this throw NullPointerException.
     */
    public String getLeveTip() {
        switch (level) {
            case 0:
                return "未分级";
            case 1:
                return "初级";
            case 2:
                return "中级";
            case 3:
                return "高级";
            default:
                return "";
        }
    }
}
