/*
 * Holds one skill entry for a list row: a title, a course count, a selected-course count, two ids,
 * a major id, an icon address and two colors. Each field starts as an empty string, zero or
 * Color.WHITE rather than null. The class is Serializable, and its writeObject hook lets
 * serialization work when the title is a CharSequence that is not itself Serializable.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item;

import android.graphics.Color;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class KnowledgeSkillFirstListItem implements Serializable {

    // 知识技能的名称
    private CharSequence skillTitle = "";
    /**
     * Both counts start at 0, so the getters return non-null values unless a setter was passed
     * null.
     */
    private Integer courseCountNum = 0;

    private Integer courseSelectCountNum = 0;

    private String knowledgeId = "";

    private String knowledgeIconUrl = "";

    private String majorId = "";

    public Integer getCourseSelectCountNum() {
        return courseSelectCountNum;
    }

    public void setCourseSelectCountNum(Integer courseSelectCountNum) {
        this.courseSelectCountNum = courseSelectCountNum;
    }

    public Integer getKnowledgeNumBackColor() {
        return knowledgeNumBackColor;
    }

    public void setKnowledgeNumBackColor(Integer knowledgeNumBackColor) {
        this.knowledgeNumBackColor = knowledgeNumBackColor;
    }

    private Integer knowledgeNumBackColor = Color.WHITE;

    private Integer knowledgeBackColor = Color.WHITE;

    public CharSequence getSkillTitle() {
        return skillTitle;
    }

    public void setSkillTitle(CharSequence skillTitle) {
        this.skillTitle = skillTitle;
    }

    /**
     * ObjectOutputStream calls this private hook in place of default serialization. Some
     * CharSequence types, such as SpannableString, are not Serializable, so for the duration of
     * defaultWriteObject the title is swapped for its plain String form. Any styling is therefore
     * lost in the written copy. The finally block puts the original object back even if writing
     * throws, so the live item keeps its styled title.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        CharSequence title = skillTitle;
        if (title != null && !(title instanceof Serializable)) {
            skillTitle = title.toString();
        }
        try {
            out.defaultWriteObject();
        } finally {
            skillTitle = title;
        }
    }

    public Integer getCourseCountNum() {
        return courseCountNum;
    }

    public void setCourseCountNum(Integer courseCountNum) {
        this.courseCountNum = courseCountNum;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeIconUrl() {
        return knowledgeIconUrl;
    }

    public void setKnowledgeIconUrl(String knowledgeIconUrl) {
        this.knowledgeIconUrl = knowledgeIconUrl;
    }

    public Integer getKnowledgeBackColor() {
        return knowledgeBackColor;
    }

    public void setKnowledgeBackColor(Integer knowledgeBackColor) {
        this.knowledgeBackColor = knowledgeBackColor;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }
}
