/*
 * Prompts the user to publish a first job post. A tap on the tip layout opens
 * BossCreatePostJobInfoActivity. The toolbar's right text, inherited from the base class, is shown
 * as a blue identity-switch link that opens UserIdentitySwitchActivity. The extra it passes uses
 * both a key and a value taken from string resources. Neither action finishes this screen, so it
 * remains on the back stack beneath the opened one.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.tip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentitySwitchActivity;

/**
 * 提示去发布岗位信息 页面（还未发布岗位信息）
 */
public class BossPostJobTipActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    private ConstraintLayout constraintLayout;

    @Override
    protected View initChildrenView(Intent intent) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.activity_boss_post_job_tip, null, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View parent) {
        // The whole tip layout is the click target, not a single button.
        constraintLayout = parent.findViewById(R.id.post_job_tip_layout);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BossPostJobTipActivity.this, BossCreatePostJobInfoActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // rightText comes from the base class; it is made visible here because this screen is the
        // one that uses it.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("身份切换");
        rightText.setTextSize(14);
        rightText.setTextColor(getResources().getColor(R.color.uwa_blue_03));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BossPostJobTipActivity.this, UserIdentitySwitchActivity.class);
                // Both the extra's key and its value are resource strings, so the receiving screen
                // must read it with the same key resource to see the boss type.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type), StringUtil.getStringFromRes(R.string.bundle_flag_boss_type));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
