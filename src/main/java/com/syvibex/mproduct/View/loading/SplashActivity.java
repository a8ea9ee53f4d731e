/*
 * Shows the full-screen loading layout and at once hands the launch intent's data URI and extras
 * to the home screen's actionFinishStart.
 */
package com.syvibex.mproduct.View.loading;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.home.UwaHomeActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_app_loading);
        Uri uri = null;
        Bundle data = null;
        Intent intent = getIntent();
        // With no intent, both values stay null when passed on.
        if (intent != null) {
            uri = intent.getData();
            data = intent.getExtras();
        }
        UwaHomeActivity.actionFinishStart(this, uri, data);

    }
}
