/*
 * Holds an employee's profile as mutable string fields plus three lists of experience view models.
 * Fields start with filled sample values, so a new instance already shows complete data until
 * setters replace it. Getters and setters read and store references directly. The work experience
 * getter is the one exception: it adds a placeholder to an empty list, so the list it returns
 * always has at least one entry. The setters store caller lists by reference rather than copying
 * them.
 */
package com.syvibex.mproduct.Model.recruitment.employee.center;

import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;

import java.util.ArrayList;

public class EmployeeCenterInfoDataModel {
    // 基础信息
    private String userHeadUrl = "";
    private String userName = "李明";
    private String workState = "不在职，正在找工作";
    /**
     * The counters here (look, deliver, interview, focus) are stored as text, not numbers. Setters
     * accept any string without parsing, so a caller that needs arithmetic must convert the value
     * itself.
     */
    private String look  ="6";
    private String deliver = "12";
    private String interview = "3";
    private String focus = "3";
    /**
     * Age and education are also plain strings, and no range or format check is applied on set.
     */
    private String age = "25";
    private String edu = "本科";
    /**
     * The default value combines a count and its unit in one string, so the number cannot be read
     * back without parsing.
     */
    private String workEx = "8个月工作经验";
    /**
     * The default address joins two place names with a hyphen in a single field; nothing here
     * splits or validates it.
     */
    private String address = "上海市-静安区";
    private String phone = "13800000000";
    private String email = "user@mail.example";



    // 自我评价
    private String advantage = "我的优点我的优点我的优点是一个社区驱动的全品类潮牌交易平台 具体负责运营界面的的活动专题和优化发布按钮表业绩：改版后 App 下载量增 23.3%, DAU 同比上月涨了用户复购率提升了12%";
    // 期望工作
    private String expectationPosition = "UI设计师";
    private String expectationSalary = "11-20k";
    private String expectationWorkLocation = "上海";
    private String expectationIndustry = "行业不限";


    /**
     * Starts as an empty non-null list. If the setter is later given null, the getter's isEmpty
     * call throws NullPointerException.
     */
    private ArrayList<EmployeeWorkExpInfoViewModel> employeeWorkExpInfoViewModelArrayList = new ArrayList<>();
    /**
     * The project and education lists also start empty, but their getters return them as they are,
     * so an empty list stays empty.
     */
    private ArrayList<EmployeeProjectExpInfoViewModel> employeeProjectExpInfoViewModelArrayList = new ArrayList<>();
    private ArrayList<EmployeeEduExpInfoViewModel> employeeEduExpInfoViewModelArrayList = new ArrayList<>();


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

    /**
     * Not a plain getter: a call on an empty list adds one blank work experience entry, so a
     * call after a setter that handed over an empty list changes the caller's own list.
     */
    public ArrayList<EmployeeWorkExpInfoViewModel> getEmployeeWorkExpInfoViewModelArrayList() {
        // Appends one empty work experience entry only while the list is empty
        if (employeeWorkExpInfoViewModelArrayList.isEmpty()) {
            // Tracing an empty list: the first get adds one default entry, so size becomes 1. A
            // second get finds the list non-empty and returns it unchanged at size 1. A list that
            // already holds entries never gets a placeholder.
            EmployeeWorkExpInfoViewModel workExpInfoViewModel = new EmployeeWorkExpInfoViewModel();
            employeeWorkExpInfoViewModelArrayList.add(workExpInfoViewModel);
        }
        return employeeWorkExpInfoViewModelArrayList;
    }

    /**
     * The reference is stored without a copy. Changes the caller makes to its list afterward show
     * up in what this model returns.
     */
    public void setEmployeeWorkExpInfoViewModelArrayList(ArrayList<EmployeeWorkExpInfoViewModel> employeeWorkExpInfoViewModelArrayList) {
        this.employeeWorkExpInfoViewModelArrayList = employeeWorkExpInfoViewModelArrayList;
    }

    /**
     * Unlike the work list, this getter adds no placeholder, so callers must handle a size of
     * zero.
     */
    public ArrayList<EmployeeProjectExpInfoViewModel> getEmployeeProjectExpInfoViewModelArrayList() {
        return employeeProjectExpInfoViewModelArrayList;
    }

    public void setEmployeeProjectExpInfoViewModelArrayList(ArrayList<EmployeeProjectExpInfoViewModel> employeeProjectExpInfoViewModelArrayList) {
        this.employeeProjectExpInfoViewModelArrayList = employeeProjectExpInfoViewModelArrayList;
    }

    /**
     * Returns the stored list directly, with no placeholder and no copy. It can be empty, and it
     * is null if the setter was given null.
     */
    public ArrayList<EmployeeEduExpInfoViewModel> getEmployeeEduExpInfoViewModelArrayList() {

        return employeeEduExpInfoViewModelArrayList;
    }

    public void setEmployeeEduExpInfoViewModelArrayList(ArrayList<EmployeeEduExpInfoViewModel> employeeEduExpInfoViewModelArrayList) {
        this.employeeEduExpInfoViewModelArrayList = employeeEduExpInfoViewModelArrayList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
