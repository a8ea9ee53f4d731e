/*
 * Recruitment fragment activity whose child content is the activity_boss_personal layout, inflated
 * without a parent view and returned to the base class to place.
 */
package com.syvibex.mproduct.View.recruitment.boss.personal;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;

public class BossPersonalActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @Override
    protected View initChildrenView(Intent intent) {
        return LayoutInflater.from(this).inflate(R.layout.activity_boss_personal, null, false);
    }

}
