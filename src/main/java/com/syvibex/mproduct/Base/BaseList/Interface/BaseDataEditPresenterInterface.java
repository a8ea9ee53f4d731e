package com.syvibex.mproduct.Base.BaseList.Interface;

import android.content.Intent;

/**
 * Presenter of a page that loads, edits, saves and deletes one data record.
 */
public interface BaseDataEditPresenterInterface {

    void getDataFromIntent(Intent intent);

    boolean checkDataIsAccomplish();

    void getDataFromService();

    void saveDataToService();

    void deleteDataToService();

    /**
     * Hands the page result (resultCode, data) back to the opener.
     */
    void setDataChangeMessage(int resultCode, Intent data);

    /**
     * How the page closes after the data changed: back to the opener, or on to the next page.
     */
    enum DataChangedViewFinishType {
        BACK, NEXT
    }
}
