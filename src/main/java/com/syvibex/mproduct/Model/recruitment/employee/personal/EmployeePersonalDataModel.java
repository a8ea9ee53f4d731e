/*
 * Holds one person's résumé-style profile as text fields plus three lists of experience view
 * models, with a getter and setter for each. The constructor fills every field with fixed values,
 * so a new instance can be shown before any real data is set. The work-experience getter is the
 * only accessor that changes state. The project and education getters return their lists exactly
 * as stored. Ages, counts and salary are all Strings, so any caller that needs a number must parse
 * the text itself.
 */
package com.syvibex.mproduct.Model.recruitment.employee.personal;

import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;

import java.util.ArrayList;

public class EmployeePersonalDataModel {
    private String userHeadUrl;

    private String userName;

    //不在职，正在找工作
    private String workState;

    /**
     * look, deliver, interview and focus hold counts as decimal text ("6", "12", "3", "3" after
     * construction). No setter checks the format, so any string or null can be stored here.
     */
    private String look;

    private String deliver;

    private String interview;

    private String focus;

    /**
     * age is text, not an int, and nothing bounds its range.
     */
    private String age;

    private String edu;

    /**
     * workEx holds a whole phrase with its unit text, so it cannot be parsed as a number without
     * first stripping that text.
     */
    private String workEx;

    /**
     * address keeps two parts in one string joined by '-'. Code that needs them separately must
     * split on that character.
     */
    private String address;

    private String phone;

    private String email;

    private String advantage;

    //期望
    private String expectationPosition;

    /**
     * expectationSalary is a range written as text, such as "11-20k". No lower or upper bound is
     * stored as a number.
     */
    private String expectationSalary;

    private String expectationWorkLocation;

    private String expectationIndustry;

    /**
     * All three lists are created in the constructor, so their getters never return null unless a
     * setter has passed null in.
     */
    private ArrayList<EmployeeWorkExpInfoViewModel> employeeWorkExpInfoViewModelArrayList;

    private ArrayList<EmployeeProjectExpInfoViewModel> employeeProjectExpInfoViewModelArrayList;

    private ArrayList<EmployeeEduExpInfoViewModel> employeeEduExpInfoViewModelArrayList;

    /**
     * After construction every field is non-null. A caller can read any getter at once without a
     * null check.
     */
    public EmployeePersonalDataModel(){
        userHeadUrl = "";

        userName = "李明";

        workState = "不在职，正在找工作";

        look = "6";

        deliver = "12";

        interview = "3";

        focus = "3";

        age = "25";

        edu = "本科";

        workEx = "8个月工作经验";

        address = "上海市-静安区";

        phone = "13800000000";

        email = "demo@mail.example";

        advantage = "我的优点我的优点我的优点是一个社区驱动的全品类潮牌交易平台 具体负责运营界面的的活动专题和优化发布按钮表业绩：改版后 App 下载量增 23.3%, DAU 同比上月涨了用户复购率提升了12%";

        expectationPosition = "UI设计师";

        expectationSalary = "11-20k";

        expectationWorkLocation = "上海";

        expectationIndustry = "行业不限";

        // The work list starts empty here and gets its single blank entry only when its getter is
        // first called.
        employeeWorkExpInfoViewModelArrayList = new ArrayList<>();

        employeeProjectExpInfoViewModelArrayList = new ArrayList<>();

        employeeEduExpInfoViewModelArrayList = new ArrayList<>();
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getDeliver() {
        return deliver;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getWorkEx() {
        return workEx;
    }

    public void setWorkEx(String workEx) {
        this.workEx = workEx;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getExpectationPosition() {
        return expectationPosition;
    }

    public void setExpectationPosition(String expectationPosition) {
        this.expectationPosition = expectationPosition;
    }

    public String getExpectationSalary() {
        return expectationSalary;
    }

    public void setExpectationSalary(String expectationSalary) {
        this.expectationSalary = expectationSalary;
    }

    public String getExpectationWorkLocation() {
        return expectationWorkLocation;
    }

    public void setExpectationWorkLocation(String expectationWorkLocation) {
        this.expectationWorkLocation = expectationWorkLocation;
    }

    public String getExpectationIndustry() {
        return expectationIndustry;
    }

    public void setExpectationIndustry(String expectationIndustry) {
        this.expectationIndustry = expectationIndustry;
    }

    //列表为空时追加一条空的工作经历
    public ArrayList<EmployeeWorkExpInfoViewModel> getEmployeeWorkExpInfoViewModelArrayList() {
        // When the list is empty, one empty work-experience entry is appended before returning,
        // so a fresh model gives a size of 1 on every call. Reading it again does not add more
        // blank entries.
        if (employeeWorkExpInfoViewModelArrayList.isEmpty()) {
            employeeWorkExpInfoViewModelArrayList.add(new EmployeeWorkExpInfoViewModel());
        }
        // The live list is returned, not a copy, so changes a caller makes show up in this model,
        // and later calls return the same object.
        return employeeWorkExpInfoViewModelArrayList;
    }

    /**
     * Replaces the list reference itself. A null here makes the next getter call throw when it
     * checks the list.
     */
    public void setEmployeeWorkExpInfoViewModelArrayList(ArrayList<EmployeeWorkExpInfoViewModel> employeeWorkExpInfoViewModelArrayList) {
        this.employeeWorkExpInfoViewModelArrayList = employeeWorkExpInfoViewModelArrayList;
    }

    /**
     * Unlike the work-experience getter, this one never pads an empty list. It returns the live
     * list, so a size of 0 is possible and a caller's edits change this model.
     */
    public ArrayList<EmployeeProjectExpInfoViewModel> getEmployeeProjectExpInfoViewModelArrayList() {
        return employeeProjectExpInfoViewModelArrayList;
    }

    /**
     * Replaces the list reference. Passing null makes the getter return null.
     */
    public void setEmployeeProjectExpInfoViewModelArrayList(ArrayList<EmployeeProjectExpInfoViewModel> employeeProjectExpInfoViewModelArrayList) {
        this.employeeProjectExpInfoViewModelArrayList = employeeProjectExpInfoViewModelArrayList;
    }

    /**
     * Behaves like the project getter: no padding, and it returns the live list.
     */
    public ArrayList<EmployeeEduExpInfoViewModel> getEmployeeEduExpInfoViewModelArrayList() {
        return employeeEduExpInfoViewModelArrayList;
    }

    /**
     * Replaces the list reference. A null here reaches callers through the getter unchanged.
     */
    public void setEmployeeEduExpInfoViewModelArrayList(ArrayList<EmployeeEduExpInfoViewModel> employeeEduExpInfoViewModelArrayList) {
        this.employeeEduExpInfoViewModelArrayList = employeeEduExpInfoViewModelArrayList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * phone and email are stored as given, and their setters do no format check.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
