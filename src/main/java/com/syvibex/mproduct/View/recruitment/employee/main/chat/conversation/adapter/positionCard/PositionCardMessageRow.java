/*
 * Holds a job position card message and exposes its display fields. The card data arrives as a
 * JSON object in the message's detail attribute. getDetail parses it once with Gson and caches the
 * result, and getPostChatInfoBean and getResumeChatInfoBean take their sub-objects from that
 * result. Each display getter prefers the post info over its own local field. getViewModeType
 * reports 6 while a message is attached, which ties the row to the position card provider.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

import org.json.JSONObject;

public class PositionCardMessageRow extends BaseChatMessageViewModel {
    /**
     * Fallback values used when no post info can be parsed. Only companyFinancing has a setter in
     * this class, so the other fields return their initial empty string.
     */
    private String jobName = "";
    private String salary = "";
    private String companyName = "";
    private String companyFinancing = "";
    private String companyPeopleNumber = "";
    private String bossHeadUrl = "";
    private String bossName = "";
    private String bossPosition = "";
    private String time = "";
    private String address = "";
    private String distance = "";
    private String deliverState = "";
    /**
     * Lazy caches: null means either not yet parsed or parsing failed, so a failed parse is tried
     * again on the next call.
     */
    private EmployeeChatInfoApi.EmployeeChatInfoResultBean chatInfoResultBean = null;
    private EmployeeChatInfoApi.EmployeeChatInfoResultBean.PostChatInfoBean postChatInfoBean = null;
    private EmployeeChatInfoApi.EmployeeChatInfoResultBean.ResumeChatInfoBean resumeChatInfoBean = null;

    public String getJobName() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getName();
        }
        return jobName;
    }

    public String getSalary() {
        if (getPostChatInfoBean() != null){
            String salaryMin = getPostChatInfoBean().getSalaryMin();
            // A minimum of "-1" shows the negotiable-salary label. Otherwise, for min 10, max 15
            // and salary count 13, the text is 10-15K｜13薪.
            if (salaryMin.equals("-1")){
                return "面议";
            }else {
                return getPostChatInfoBean().getSalaryMin() + "-" + getPostChatInfoBean().getSalaryMax() + "K｜" + getPostChatInfoBean().getSalaryNum() + "薪";
            }
        }
        return salary;
    }

    public String getCompanyName() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getCompanyName();
        }
        return companyName;
    }

    public String getCompanyFinancing() {
        return companyFinancing;
    }

    public void setCompanyFinancing(String companyFinancing) {
        this.companyFinancing = companyFinancing;
    }

    public String getCompanyPeopleNumber() {
        if (getPostChatInfoBean() != null){
            // The post's scale id is turned into display text through ArrayResUtil rather than
            // shown as a raw id.
            return ArrayResUtil.getCompanyScale(getPostChatInfoBean().getScaleId());
        }
        return companyPeopleNumber;
    }

    public String getBossHeadUrl() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getAvatarUrl();
        }
        return bossHeadUrl;
    }

    public String getBossName() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getRecruitName();
        }
        return bossName;
    }

    public String getBossPosition() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getRecruitDuty();
        }
        return bossPosition;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        if (getPostChatInfoBean() != null){
            return getPostChatInfoBean().getRegionName();
        }
        return address;
    }

    @Override
    public int getViewModeType(){
        // Without an attached message, the base class decides the type, so rows lacking a message
        // are not tied to type 6 here.
        if (emMessage!=null){
            return 6;
        }
        return super.getViewModeType();
    }

    public EmployeeChatInfoApi.EmployeeChatInfoResultBean getDetail() {
        if (chatInfoResultBean == null){
            try {
                // Any exception thrown while reading or parsing the detail attribute is printed
                // and leaves the cache null. The method then returns null, and the display getters
                // fall back to their local fields.
                JSONObject detailJson = emMessage.getJSONObjectAttribute("detail");
                chatInfoResultBean = new Gson().fromJson(detailJson.toString(), EmployeeChatInfoApi.EmployeeChatInfoResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatInfoResultBean;
    }

    public EmployeeChatInfoApi.EmployeeChatInfoResultBean.PostChatInfoBean getPostChatInfoBean() {
        // Cached once found; if getDetail yields nothing, this stays null and each getter uses its
        // local field.
        if (postChatInfoBean == null && getDetail() != null){
            postChatInfoBean = getDetail().getPostChatInfo();
        }
        return postChatInfoBean;
    }

    public EmployeeChatInfoApi.EmployeeChatInfoResultBean.ResumeChatInfoBean getResumeChatInfoBean() {
        // Resolved and cached the same way as the post info, from the same parsed detail.
        if (resumeChatInfoBean == null && getDetail() != null){
            resumeChatInfoBean = getDetail().getResumeChatInfo();
        }
        return resumeChatInfoBean;
    }
}
