/*
 * Plain carrier pairing a major id with its group title, with no logic beyond getters and setters,
 * and both fields start null.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment;

public class SkillInfoMessageEvent {
        private String majorId;
        private String majorGroupTitle;

        public String getMajorGroupTitle() {
                return majorGroupTitle;
        }

        public void setMajorGroupTitle(String majorGroupTitle) {
                this.majorGroupTitle = majorGroupTitle;
        }


        public String getMajorId() {
                return majorId;
        }

        public void setMajorId(String majorId) {
                this.majorId = majorId;
        }
}
