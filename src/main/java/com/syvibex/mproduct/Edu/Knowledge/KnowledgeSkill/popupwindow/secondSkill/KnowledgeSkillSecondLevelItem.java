/*
 * Groups skills by level. level is nullable, and itemList is stored as given and may be null.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill;

import java.util.List;

/**
 * One level of the second-level skill popup with the skills of that level.
 */
public class KnowledgeSkillSecondLevelItem {
    private Integer level;
    private List<Item> itemList;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    /**
     * One skill entry: its title and whether it must be learned, which is false by default.
     */
    public static class Item {
        // 是否必学
        private boolean neeLearn = false;
        private String title;

        public boolean getNeeLearn() {
            return neeLearn;
        }

        public void setNeeLearn(boolean neeLearn) {
            this.neeLearn = neeLearn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
