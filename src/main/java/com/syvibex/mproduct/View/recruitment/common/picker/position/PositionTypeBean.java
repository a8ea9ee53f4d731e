/*
 * Plain data holder for a position category: a title plus a list of groups, each with its own
 * title and list of strings. The constructor seeds five sample groups with numbered titles, each
 * holding nine entries from test0 to test8, so a new instance is never empty. Setters replace the
 * lists by reference, and getters return the live lists.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import java.util.ArrayList;

/**
 * 职业类型bean
 */
public class PositionTypeBean {
    private String positionTypeTitle = "电子/通信/半导体";
    /**
     * Getters hand out this list itself, so a caller that adds to it changes the bean.
     */
    private ArrayList<PositionTypeContentBean> contentBeans = new ArrayList<>();

    public static class PositionTypeContentBean{
        private String title = "";
        private ArrayList<String> contentList = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<String> getContentList() {
            return contentList;
        }

        public void setContentList(ArrayList<String> contentList) {
            this.contentList = contentList;
        }

        private void addContentBeanTest(){
            for(int i = 0 ; i < 9; i++){
                contentList.add("test"+i);
            }
        }
    }


    public PositionTypeBean(){
        addTest();
    }

    public String getPositionTypeTitle() {
        return positionTypeTitle;
    }

    public void setPositionTypeTitle(String positionTypeTitle) {
        this.positionTypeTitle = positionTypeTitle;
    }

    public ArrayList<PositionTypeContentBean> getContentBeans() {
        return contentBeans;
    }

    public void setContentBeans(ArrayList<PositionTypeContentBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    /**
     * Example: groups 0 to 4 are created, and each gets 9 strings from addContentBeanTest, 45
     * strings in total.
     */
    private void addTest(){
        for(int i = 0 ; i < 5; i++){
            PositionTypeContentBean bean = new PositionTypeContentBean();
            bean.setTitle("测试测试"+i);
            bean.addContentBeanTest();
            contentBeans.add(bean);
        }
    }
}
