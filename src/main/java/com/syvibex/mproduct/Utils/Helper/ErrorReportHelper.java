/*
 * Collects crash-reporting and analytics setup behind a lazily created singleton.
 * defUMErrorCallBack registers a callback through which the UMCrash SDK asks for the extra text
 * built by getDefErrorInfo. reportDefUMErrorInfo sends a custom log, and restartFirebase
 * initializes Firebase and enables analytics collection only in debug mode. getDefErrorInfo,
 * reportDefUMErrorInfo and restartFirebase catch and print exceptions instead of throwing them.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class ErrorReportHelper {

    public static ErrorReportHelper errorReportHelperInstance;

    private ErrorReportHelper() {
    }

    public static ErrorReportHelper getInstance() {
        if (errorReportHelperInstance == null) {
            synchronized (ErrorReportHelper.class) {
                if (errorReportHelperInstance == null) {
                    errorReportHelperInstance = new ErrorReportHelper();
                }
            }
        }
        return errorReportHelperInstance;
    }


    public void defUMErrorCallBack() {
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return getDefErrorInfo();
            }
        });
    }


    public String getDefErrorInfo(){
        StringBuilder urlBuilder = new StringBuilder();
        try {
            // Produces text such as "Account:<username>;"; if reading the username throws, the
            // builder stays empty and an empty string is returned.
            String account = "Account:"+LocalSharePreference.getUsername()+";";
            urlBuilder.append(account);
        } catch (Exception e){
            e.printStackTrace();
        }
        return urlBuilder.toString();
    }

    public void reportDefUMErrorInfo(String customContent, String errorInfo) {
        try {
            // Both arguments must be non-null, otherwise nothing is logged and no error is raised.
            if (customContent != null && errorInfo != null) {
                UMCrash.generateCustomLog(customContent, errorInfo);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    public void restartFirebase(Context mContext) {
        try {
            // Outside debug mode this method does nothing, so Firebase is neither initialized nor
            // enabled here.
            if (mContext != null && UwaApiNames.getDebugModel()) {
                //是Debug情况
                FirebaseApp.initializeApp(mContext);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
