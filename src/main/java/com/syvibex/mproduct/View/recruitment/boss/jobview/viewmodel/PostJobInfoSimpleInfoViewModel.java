/*
 * View model for the job's basic facts row. Once setSuccessResult stores a server result, each
 * getter builds its display text from that result. Until then each getter returns its own field,
 * which starts empty and has no setter here.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;

public class PostJobInfoSimpleInfoViewModel {
    private String jobName = "", salary = "", address = "", workExp = "", eduExp = "";
    /**
     * Null means no result yet; every getter checks it first.
     */
    private PostedJobInfoApi.PostedJobInfoResultBean successResult = null;

    public PostedJobInfoApi.PostedJobInfoResultBean getSuccessResult() {
        return successResult;
    }

    public void setSuccessResult(PostedJobInfoApi.PostedJobInfoResultBean successResult) {
        this.successResult = successResult;
    }

    public String getJobName() {
        return (successResult != null) ? successResult.getName() : jobName;
    }

    public String getSalary() {
        if (successResult != null) {
            // A minimum salary starting with "-1" stands for no figure and gets a fixed label.
            // Otherwise min "10", max "15" and count "13" give "10-15K · 13" followed by the fixed
            // suffix.
            if (successResult.getSalaryMin().startsWith("-1")) {
                return "面议";
            } else {
                return successResult.getSalaryMin() + "-" + successResult.getSalaryMax() + "K" + " · " + successResult.getSalaryNum() + "薪";
            } } else {
            return salary;
        }
    }

    public String getAddress() {
        if (successResult != null) {
            // When the province and region names are equal, the name is shown once: "X" and "X"
            // give "X", while "X" and "Y" give "X · Y".
            if (successResult.getProvinceName().equals(successResult.getRegionName())) {
                return successResult.getRegionName();
            } else {
                return successResult.getProvinceName() + " · " + successResult.getRegionName();
            }
        } else {
            return address;
        }
    }


    public String getWorkExp() {
        if (successResult != null) {
            // experienceYear must parse as a decimal integer, or parseInt throws
            // NumberFormatException. The same rule holds for minEducation below. ArrayResUtil
            // turns each code into its display text.
            return ArrayResUtil.getWorkExp(Integer.parseInt(successResult.getExperienceYear()));
        } else {
            return workExp;
        }
    }

    public String getEduExp() {
        if (successResult != null) {
            return ArrayResUtil.getEduExp(Integer.parseInt(successResult.getMinEducation()));
        } else {
            return eduExp;
        }
    }
}
