/*
 * Holds one project's editable fields as they pass between the presenter and the API beans. The
 * state is not stored as a number. setStateCode stores the entry of the
 * picker_project_status_array string resource at the given index, and getStateCode recovers the
 * index by searching that same array for the stored text.
 */
package com.syvibex.mproduct.user_account.UserProject.list;

import android.text.TextUtils;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

/**
 * 创建一个独立的简单的ProjectModel 用作MVP 和 接口数据的交互
 */
public class ProjectViewModel {

    private String id;
    private String title;
    /**
     * Defaults to false for a new project; the presenter sets it only from the fetched project's
     * isDisplayed.
     */
    private boolean opened = false;
    private String coverUrl;
    private String descriptionText;

    /**
     * The only stored form of the state; getStateCode and getStateTip are both derived from it.
     */
    private String stateTip;

    /**
     * A null code keeps the previous text, and an index outside the array throws, which clears the
     * text to null; for example, code 1 stores the array's second string.
     */
    public void setStateCode(Integer  sortFiled){
        if (sortFiled != null){
            try {
                stateTip = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_project_status_array)[sortFiled];

            }catch (Exception e){
                stateTip = null;
                e.printStackTrace();
            }

        }

    }
    /**
     * Returns the first index whose string equals the stored text, so duplicate entries map to the
     * lowest index; returns null when there is no text or no match.
     */
    public Integer getStateCode(){
        if (!TextUtils.isEmpty(stateTip)){
            try {
                String[] tempSortArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_project_status_array);
                int length = tempSortArray.length;
                for (int key = 0;key < length; key++){
                    if (stateTip.equals(tempSortArray[key])) {
                        return key;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();

            }
        }
        return null;
    }

    public String getStateTip() {
        return stateTip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
