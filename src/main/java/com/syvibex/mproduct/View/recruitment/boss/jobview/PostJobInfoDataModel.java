/*
 * Holds the text shown for one posted job: title, salary, address, experience and education
 * requirements, the recruiter's head image, name, company and role, a list of skill tags and a
 * multi-line description. It has no logic of its own. Every field starts with a ready-to-display
 * default string, so a new instance renders filled-in text before any setter is called. The
 * setters overwrite these values one by one.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview;

import java.util.ArrayList;

/**
 * The fields are independent, so setting one never changes another and no call order is required.
 */
public class PostJobInfoDataModel {

    //岗位信息
    private String jobName = "UI设计师";
    private String salary = "10-15K · 14薪";
    private String address = "上海·黄浦区·人民广场";
    private String workExp = "1-3年";
    private String eduExp = "本科";

    //公司信息
    private String bossHeadUrl = "";
    /**
     * The head image URL above defaults to an empty string, not null, while name, company and role
     * default to non-empty text.
     */
    private String bossName = "张女士";
    private String companyName = "伏虎科技";
    private String bossPosition = "HR";

    //技能标签内容
    private ArrayList<String> postJobSkillInfoList = new ArrayList<>();

    //岗位内容
    private String content = "岗位职责\n" +
            "1、准确理解产品需求，负责相关产品的 Web 和移动端界面设计；\n" +
            "2、和产品一起构思，灵活积供设计解決察：并与测计，开发保持沟通，把控前布实现质量\n" +
            "任职要求\n" +
            "1、独立的多项目任务管理能力以及跨部门沟通协作能力以及跨部门沟通协作能力 \n" +
            "2、有较强的审美能力；\n" +
            "3、善于色彩搭配，版面编排，字体设计，图片合期处理等，精通 PS.等设计软件、熟练使用 Figma";


    /**
     * The constructor does nothing, so a fresh instance holds exactly the field defaults and an
     * empty, non-null skill list.
     */
    public PostJobInfoDataModel() {

    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWorkExp() {
        return workExp;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public String getEduExp() {
        return eduExp;
    }

    public void setEduExp(String eduExp) {
        this.eduExp = eduExp;
    }

    public String getBossHeadUrl() {
        return bossHeadUrl;
    }

    public void setBossHeadUrl(String bossHeadUrl) {
        this.bossHeadUrl = bossHeadUrl;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBossPosition() {
        return bossPosition;
    }

    public void setBossPosition(String bossPosition) {
        this.bossPosition = bossPosition;
    }

    /**
     * This returns the stored list itself, so a caller that adds or removes tags changes this
     * model directly.
     */
    public ArrayList<String> getPostJobSkillInfoList() {
        return postJobSkillInfoList;
    }

    /**
     * The given reference replaces the list, and no copy is made here; passing null makes the
     * getter return null afterwards.
     */
    public void setPostJobSkillInfoList(ArrayList<String> postJobSkillInfoList) {
        this.postJobSkillInfoList = postJobSkillInfoList;
    }

    public String getContent() {
        return content;
    }

    /**
     * The description uses "\n" line breaks between its sections and numbered items, so the
     * replacement text should do the same to be shown on separate lines.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
