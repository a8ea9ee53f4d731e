/*
 * Plain data holders for a two-level selection list. Each outer entry carries display text, an
 * icon URL and a list of nested position entries. Each nested entry carries names, an id, a path
 * id, a numeric level, an experience string and a target flag. The adapters in this package read
 * these through the getters to fill their rows. They compare instances by reference to mark what
 * is selected, so the same objects must be reused across binds for a selection to stay
 * highlighted.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item;

import java.util.List;

public class KnowledgeSelectEntryModel {

    /**
     * Text fields start as empty text rather than null, but the setters accept any value,
     * including null.
     */
    private CharSequence knowledgeTitle = "";
    private CharSequence knowledgeIntroduce = "";
    private String iconUrl = "";
    private String knowledgeSelectId = null;

    /**
     * Stays null until set. The item adapter passes this list directly to a new position adapter
     * whenever the entry is drawn expanded.
     */
    private List<KnowledgePositionEntryModel> positionEntryModels = null;

    public CharSequence getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(CharSequence knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public CharSequence getKnowledgeIntroduce() {
        return knowledgeIntroduce;
    }

    public void setKnowledgeIntroduce(CharSequence knowledgeIntroduce) {
        this.knowledgeIntroduce = knowledgeIntroduce;
    }

    public List<KnowledgePositionEntryModel> getPositionEntryModels() {
        return positionEntryModels;
    }

    public void setPositionEntryModels(List<KnowledgePositionEntryModel> positionEntryModels) {
        this.positionEntryModels = positionEntryModels;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * One selectable choice under an entry. The position adapter renders its level, name,
     * experience and target flag.
     */
    public static class KnowledgePositionEntryModel{
        private CharSequence knowledgePositionParentName = "";
        private CharSequence KnowledgePositionName = "";
        private String knowledgePositionId = null;

        private String pathId = "";
        /**
         * Left null until set. The position adapter reads null as 0, which shows no level word.
         */
        private Integer level;
        private String experience = "";
        /**
         * Read by the position adapter to show or hide the target marker on the cell.
         */
        private Boolean target = false;

        public String getPathId() {
            return pathId;
        }

        public void setPathId(String pathId) {
            this.pathId = pathId;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getLevel() {
            return level;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public void setTarget(Boolean target) {
            this.target = target;
        }

        public Boolean getTarget() {
            return target;
        }

        public void setKnowledgePositionParentName(CharSequence knowledgePositionParentName) {
            this.knowledgePositionParentName = knowledgePositionParentName;
        }

        public CharSequence getKnowledgePositionParentName() {
            return knowledgePositionParentName;
        }

        public CharSequence getKnowledgePositionName() {
            return KnowledgePositionName;
        }

        public void setKnowledgePositionName(CharSequence knowledgePositionName) {
            KnowledgePositionName = knowledgePositionName;
        }

        public String getKnowledgePositionId() {
            return knowledgePositionId;
        }

        public void setKnowledgePositionId(String knowledgePositionId) {
            this.knowledgePositionId = knowledgePositionId;
        }
    }
}
