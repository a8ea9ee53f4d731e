/*
 * Holds the data for a resume card chat message and turns it into display strings. Each getter
 * first tries the resume info parsed from the message's "detail" JSON attribute. When that info is
 * unavailable, it falls back to its own string field, which starts empty. getDetail parses and
 * caches the detail bean, getResumeChatInfoBean caches the nested resume bean, and every display
 * getter reads through getResumeChatInfoBean.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;

import org.json.JSONObject;

public class ResumeCardMessageRow extends BaseChatMessageViewModel {

    /**
     * Fallback values, returned only while getResumeChatInfoBean is null.
     */
    private String sex = "";
    private String workExp = "";
    private String EduExp = "";
    private String excSalary = "";
    private String name = "";
    private String simpleIntroduction = "";

    private String firstCompany = "";
    private  String firstPosition = "";
    private String secondCompany = "";
    private String secondPosition = "";

    private BossChatInfoApi.BossChatInfoResultBean chatInfoResultBean = null;
    private BossChatInfoApi.BossChatInfoResultBean.ResumeChatInfoBean resumeChatInfoBean = null;

    public String getSex() {
        if (getResumeChatInfoBean() != null){
            // Code 0 maps to the male label and 1 to the female label; any other number falls
            // through to the sex field.
            int gender = getResumeChatInfoBean().getSex();
            if (gender == 0){
                return "男";
            }else if (gender == 1){
                return "女";
            }
        }
        return sex;
    }

    public String getWorkExp() {
        if (getResumeChatInfoBean() != null){
            // Integer division drops leftover months, so 30 months gives "2年" and 11 months gives
            // "0年".
            int year = getResumeChatInfoBean().getJobMonth()/12;
            return year+"年";
        }
        return workExp;
    }

    public String getEduExp() {
        if (getResumeChatInfoBean() != null){
            return ArrayResUtil.getEduExp(getResumeChatInfoBean().getDegree());
        }
        return EduExp;
    }

    public String getExcSalary() {
        if (getResumeChatInfoBean() != null){
            int min = getResumeChatInfoBean().getSalaryMin();
            // A minimum of -1 marks negotiable pay; otherwise min 10 and max 15 give "10-15K".
            if (min == -1){
                return "面议";
            }else {
                return getResumeChatInfoBean().getSalaryMin()+"-"+getResumeChatInfoBean().getSalaryMax()+"K";

            }
        }
        return excSalary;
    }

    public String getName() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getUserName();
        }
        return name;
    }

    public String getSimpleIntroduction() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getAdvantage();
        }
        return simpleIntroduction;
    }
    public String getFirstCompany() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getTopCompanyName();
        }
        return firstCompany;
    }

    public String getFirstPosition() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getTopCompanyPositionName();
        }
        return firstPosition;
    }

    public String getSecondCompany() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getSecCompanyName();
        }
        return secondCompany;
    }

    public String getSecondPosition() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getSecCompanyPositionName();
        }
        return secondPosition;
    }


    @Override
    public int getViewModeType() {
        // Any attached message makes this row type 2, matching
        // ResumeCardMessageProvider.getItemViewType; without one the base type applies.
        if (emMessage != null){
            return 2;
        }
        return super.getViewModeType();
    }

    @Override
    public String getUserHead() {
        if (getResumeChatInfoBean() != null){
            return getResumeChatInfoBean().getAvatarUrl();
        }
        // Without resume info there is no avatar URL, so an empty string is returned.
        return "";
    }


    public BossChatInfoApi.BossChatInfoResultBean getDetail(){
        // Parsing runs until it first succeeds. Any exception while reading or parsing, such as
        // one from a null emMessage, is printed and leaves the field null, so the next call tries
        // again.
        if (this.chatInfoResultBean == null){
            try {
                JSONObject obj = emMessage.getJSONObjectAttribute("detail");
                this.chatInfoResultBean = new Gson().fromJson(obj.toString(), BossChatInfoApi.BossChatInfoResultBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return chatInfoResultBean;
    }

    public BossChatInfoApi.BossChatInfoResultBean.ResumeChatInfoBean getResumeChatInfoBean() {
        // The nested bean is cached once found; while the detail or its resume info is null, each
        // call repeats the lookup.
        if (resumeChatInfoBean == null && getDetail() != null){
            resumeChatInfoBean = getDetail().getResumeChatInfo();
        }
        return resumeChatInfoBean;
    }

}
