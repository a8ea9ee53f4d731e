/*
 * Builds one learn-path card from a mission bean returned by the learn-path API, copying its
 * title, difficulty, duration, reward, step id, objectives and knowledge list into fields the list
 * reads back through getters. Null lists become empty lists, and the difficulty is clamped when it
 * is read. Status is the only field the constructor leaves alone, so it stays "" until setStatus
 * is called. getItemType always returns cardType, which tells this item apart from head items.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.item;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnPathApi;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnPathCardItem extends AbstractBaseLearnPathItem{

    private String title = "";
    private List<String> knowledges;
    private Integer difficultyLevel = 0;
    private List<String> objectives;

    private String durationText = "";
    private String rewardText = "";
    private String rewardIcon = "";

    private String status = "";
    private String stepId = "";

    /**
     * Each setter call replaces the matching field default with the bean's value, null included,
     * except the two list setters, which turn null into an empty list. Difficulty arrives as a
     * string and is turned into an int by ObjectValueUtil.stringToInt.
     */
    public LearnPathCardItem(LearnPathApi.MissionBean missionBean){

        setTitle(missionBean.getTitle());
        setDifficultyLevel(ObjectValueUtil.stringToInt(missionBean.getDifficultyLevel()));
        setDurationText(missionBean.getDurationText());
        setRewardText(missionBean.getRewardText());
        setRewardIcon(missionBean.getRewardIcon());
        setStepId(missionBean.getStepId());
        setObjectives(missionBean.getObjectives());
        setKnowledges(missionBean.getKnowledges());

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getKnowledges() {
        return knowledges;
    }

    /**
     * Null becomes a new empty list. Otherwise the caller's list itself is stored, not a copy.
     */
    public void setKnowledges(List<String> knowledges) {
        if(knowledges == null) {
            this.knowledges = new ArrayList<>();
        }else{
            this.knowledges = knowledges;
        }
    }

    /**
     * The stored value is kept as given, and range checks happen only here. Null or anything
     * outside 0..5 reads back as 0. For example, a stored 7 or -1 returns 0, and a stored 3
     * returns 3.
     */
    public Integer getDifficultyLevel() {
        if(difficultyLevel==null || difficultyLevel < 0 || difficultyLevel > 5) return 0;
        return difficultyLevel;
    }

    public void setDifficultyLevel(Integer difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public List<String> getObjectives() {
        return objectives;
    }

    /**
     * Same null rule as setKnowledges: a null argument leaves an empty list rather than null.
     */
    public void setObjectives(List<String> objectives) {
        if(objectives == null){
            this.objectives = new ArrayList<>();
        }else{
            this.objectives = objectives;
        }
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    /**
     * Fixed at cardType (2) for every card, whatever the mission data holds.
     */
    @Override
    public int getItemType() {
        return AbstractBaseLearnPathItem.cardType;
    }

}
