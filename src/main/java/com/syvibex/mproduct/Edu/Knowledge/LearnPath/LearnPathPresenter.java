/*
 * Holds the learning path and major ids for LearnPathActivity, read from the intent bundle that
 * launchActivity builds with the two keys below.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath;

import android.content.Intent;
import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.UtilHelper.BundleHelper;

public class LearnPathPresenter extends BasePresenter2<LearnPathActivity> {
    public final static String learnPathIdKey = "learnPathIdKey";
    public final static String majorIdKey = "majorIdKey";

    private String learnPathId = "";
    private String majorId = "";

    public void initPresenterData(Intent intent) {
        Bundle myBundle = BundleHelper.getDefBundleFromIntent(intent);
        if (null != myBundle) {
            // A missing or null entry yields an empty string, so the getters never return null; if
            // the bundle itself is null, the earlier values, which start out empty, stay.
            this.learnPathId = myBundle.getString(learnPathIdKey, "");
            this.majorId = myBundle.getString(majorIdKey, "");
        }
    }

    public String getMajorId(){
        return majorId;
    }

    public String getLearnPathId() {
        return learnPathId;
    }
}
