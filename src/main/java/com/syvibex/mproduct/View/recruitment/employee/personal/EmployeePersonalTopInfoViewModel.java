/*
 * Supplies the text and follow state for the resume's top card, taken from a resume result. Each
 * getter reads the base-info bean from that result when the bean is set; otherwise it falls back
 * to its own field defaults, so after setBaseInfoBean(null) every getter uses those defaults. Work
 * time is computed lazily and cached in its field. A click on the follow button is passed on
 * through the listener interface.
 */
package com.syvibex.mproduct.View.recruitment.employee.personal;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

public class EmployeePersonalTopInfoViewModel {

    private String headUrl = "";
    private String name = "";
    private String age = "";
    private String edu = "";
    private String workTime = "";

    private String resumeInfoTimeQuantum = "";
    private String invite = "";
    private String send = "";
    private String viewed = "";
    private boolean focus = false;
    private EmployeePersonalTopInfoViewModelListener listener = null;
    private BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean baseInfoBean = null;

    private BossGetResumeApi.BossGetResumeResultBean resumeResultBean =null;

    /**
     * The result must be non-null, because its base-info bean is read immediately. It is also kept
     * for the education data that getWorkTime needs.
     */
    public EmployeePersonalTopInfoViewModel(BossGetResumeApi.BossGetResumeResultBean resumeResultBean) {
        this.resumeResultBean = resumeResultBean;
        this.baseInfoBean = resumeResultBean.getEmployeeBaseInfoBean();
    }

    public void setBaseInfoBean(BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean getBaseInfoBean() {
        return baseInfoBean;
    }

    public EmployeePersonalTopInfoViewModelListener getListener() {
        return listener;
    }

    public void setListener(EmployeePersonalTopInfoViewModelListener listener) {
        this.listener = listener;
    }

    public String getHeadUrl() {
        if (baseInfoBean != null) {
            return baseInfoBean.getAvatarUrl() ;
        } else {
            return headUrl;
        }

    }

    public String getName() {
        if (baseInfoBean != null) {
            return baseInfoBean.getName();
        } else {
            return name;
        }
    }

    /**
     * A null age becomes an empty string, which the adapter then leaves out. Otherwise the unit
     * suffix is appended, so 28 becomes "28岁".
     */
    public String getAge() {
        if (baseInfoBean != null) {
            Integer ageTemp = baseInfoBean.getAge();
            if (ageTemp == null) {
                return "";
            } else {
                return ageTemp + "岁";
            }

        } else {
            return age;
        }
    }

    public String getEdu() {
        if (baseInfoBean != null) {
            // The degree value is turned into display text through ArrayResUtil.
            return ArrayResUtil.getEduExp(baseInfoBean.getDegree());
        } else {
            return edu;
        }
    }

    /**
     * Computed once: after workTime is non-empty, it is returned as cached even if the bean is
     * later replaced. A job identity other than 0 or 1 leaves it empty, so it is tried again on
     * the next call. Any exception from the conversions is printed, and the current cached value
     * is returned.
     */
    public String getWorkTime() {
        if (baseInfoBean != null) {
            try {
                if (TextUtils.isEmpty(workTime) && baseInfoBean.getJobIdentity() != null) {
                    // 1: working, show work experience; 0: student, show education time
                    if (baseInfoBean.getJobIdentity().equals(1)) {
                        workTime = DataInfoTransitionUtil.getDisplayWorkExp(baseInfoBean.getJobMonth());
                    }
                    if (baseInfoBean.getJobIdentity().equals(0)) {
                        workTime = DataInfoTransitionUtil.getDisplayEduTimeInfo(resumeResultBean.getEducationExperience());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return workTime;
    }


    public String getResumeInfoTimeQuantum() {
        return resumeInfoTimeQuantum;
    }

    public String getInvite() {
        return invite;
    }

    public String getSend() {
        return send;
    }

    public String getViewed() {
        return viewed;
    }


    public boolean isFocus() {
        if (baseInfoBean != null) {
            // Only follow value 1 counts as followed; a null follow value counts as not followed.
            return baseInfoBean.getFollow() != null && baseInfoBean.getFollow() == 1 ? true : false;
        }
        return focus;
    }

    /**
     * The adapter calls onFocus from the follow button's click handler, but only when a listener
     * has been set.
     */
    public interface EmployeePersonalTopInfoViewModelListener {
        public void onFocus();
    }
}
