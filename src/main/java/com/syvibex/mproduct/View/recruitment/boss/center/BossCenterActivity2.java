/*
 * Recruiter-side personal center screen. initChildrenView inflates the layout, binds the header,
 * pager and buttons, and renders placeholder values from an empty view model. It then asks the
 * presenter for the recruiter's base info and registers for bus events. refreshBossBaseInfo
 * rewrites the header from any view model it is given. Bus events only queue refresh types on the
 * presenter, and onStart applies the queue, so changes made on other screens show when this one
 * returns to view. Registration happens in initChildrenView and is undone in onDestroy.
 */
package com.syvibex.mproduct.View.recruitment.boss.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.boss.center.BossCenterPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.info.EditCompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.modify.BossBaseInfoModifyActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentitySwitchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HR端的个人中心界面
 */
public class BossCenterActivity2 extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private BossCenterPresenter presenter;

    /**
     * Every getter returns data from successResult when one is set, and otherwise a placeholder.
     * For example, with no result getBossName gives "Name" and each count gives "0".
     */
    public static class BossCenterBaseInfoViewModel {
        private BossSimpleInfoApi.BossSimpleResultBean successResult = null;
        private String bossHeadUrl = "";
        private String bossName = "Name";
        private String companyName = "Company";
        private String companyId = "";
        private String bossPosition = "Duty";
        private String viewedCount = "0";
        private String inviteCount = "0";
        private String interviewCount = "0";
        private String focusCount = "0";
        private boolean auditFail = false;

        public BossSimpleInfoApi.BossSimpleResultBean getSuccessResult() {
            return successResult;
        }

        public void setSuccessResult(BossSimpleInfoApi.BossSimpleResultBean successResult) {
            this.successResult = successResult;
        }

        public boolean isAuditFail() {
            // A result with licenseStatus equal to 2 forces true. Without a result the auditFail
            // field decides, and it starts false.
            if (successResult != null && successResult.getLicenseStatus() == 2) {
                return true;
            }
            return auditFail;
        }

        public String getBossHeadUrl() {
            if (successResult != null) {
                return successResult.getAvatarUrl();
            }
            return bossHeadUrl;
        }

        public String getBossName() {
            if (successResult != null) {
                return successResult.getName();
            }
            return bossName;
        }

        public String getCompanyName() {
            if (successResult != null) {
                return successResult.getCompanyName();
            }
            return companyName;
        }

        public String getBossPosition() {
            if (successResult != null) {
                return successResult.getDuty();
            }
            return bossPosition;
        }

        public String getViewedCount() {
            if (successResult != null) {
                // Counts from the result are turned into display text with toString. This and the
                // next three count getters work the same way.
                return successResult.getBrowse().toString();
            }
            return viewedCount;
        }

        public String getInviteCount() {
            if (successResult != null) {
                return successResult.getInvite().toString();
            }
            return inviteCount;
        }

        public String getInterviewCount() {
            if (successResult != null) {
                return successResult.getInterview().toString();
            }
            return interviewCount;
        }

        public String getFocusCount() {
            if (successResult != null) {
                return successResult.getFocus().toString();
            }
            return focusCount;
        }

        public String getCompanyId() {
            if (successResult != null) {
                return successResult.getCompanyPageId();
            }
            return companyId;
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter fragments are cleared and the bus is unregistered before the base class tears
        // down.
        presenter.clearItemFragment();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, applying whatever the bus handlers queued while
        // the screen was hidden.
        presenter.checkAllNeedRefresh();
    }

    /**
     * Runs on the main thread and only queues a refresh. The reload waits for the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBossUserInfoEvent event) {
        presenter.addNeedRefreshView(BossCenterPresenter.BossCenterRefreshType.refreshBaseInfo);
    }

    /**
     * Queues a refresh of the posted-job pages, handled the same deferred way as the base-info
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBossCenterPostedJobListEvent event) {
        presenter.addNeedRefreshView(BossCenterPresenter.BossCenterRefreshType.refreshOnShowPostInfo);
    }

    private ImageView bossHead;
    private ImageView bossInfoEdit;
    private TextView bossName;
    private TextView bossInfo;
    private TextView viewedCount;
    private TextView inviteCount;
    private TextView interviewCount;
    private TextView focusCount;
    protected UwaViewPager uwaViewPager;
    protected UwaTabLayout tabLayout;
    private TextView companyPageTip;
    private TextView companyName;
    private UwaBottomButton bottomButton;
    private ConstraintLayout companyInfoLayout;
    private ConstraintLayout licenseAuditStateTip;
    /**
     * Set from the view model in refreshBossBaseInfo and read when the company area is tapped.
     */
    private String companyId;

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated without a parent. The returned view is handed back to the base class to place.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_boss_center, null, false);
        initView(view);
        // Fetches real data after initView has already drawn the placeholders.
        presenter.requestBossBaseInfo();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        getBackImage().setImageResource(R.mipmap.icon_recruitment_white_back);
        getUwaBar().setBackgroundColor(getColor(R.color.uwa_blue_03));
        licenseAuditStateTip = view.findViewById(R.id.boss_license_audit_state_tip_layout);
        bossHead = view.findViewById(R.id.boss_user_center_head);
        // Tapping the head or the edit icon opens the same base-info edit screen.
        bossHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BossCenterActivity2.this, BossBaseInfoModifyActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bossInfoEdit = view.findViewById(R.id.boss_user_center_user_edit);
        bossInfoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BossCenterActivity2.this, BossBaseInfoModifyActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bossName = view.findViewById(R.id.boss_user_center_name);
        bossInfo = view.findViewById(R.id.boss_user_center_boss_info);
        viewedCount = view.findViewById(R.id.resume_view_count);
        inviteCount = view.findViewById(R.id.resume_invite_count);
        interviewCount = view.findViewById(R.id.resume_interview_count);
        focusCount = view.findViewById(R.id.resumes_focus_count);

        uwaViewPager = view.findViewById(R.id.job_state_view_pager);
        tabLayout = view.findViewById(R.id.job_state_tab);
        // The presenter supplies the adapter. With an offscreen limit of 3, up to three pages on
        // each side stay alive, so switching tabs does not rebuild them.
        uwaViewPager.setAdapter(presenter.getUwaViewPagerAdapter(getSupportFragmentManager()));
        uwaViewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(uwaViewPager);
        // Both selecting and reselecting a tab ask the presenter to refresh the fragment at that
        // position. Moving between pages is handled by the link made in setupWithViewPager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.refreshCurrentFragmentContent(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                presenter.refreshCurrentFragmentContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        bottomButton = view.findViewById(R.id.issue_new_job_button);
        bottomButton.setOnClickListener((v) -> {
            startActivity(new Intent(this, BossCreatePostJobInfoActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The bar's right text becomes a link to the identity switch screen.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("我要求职");
        rightText.setTextColor(getColor(R.color.uwa_white_FF));
        rightText.setTextSize(13);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BossCenterActivity2.this, UserIdentitySwitchActivity.class);
                // Both the extra key and its value come from string resources and tell the switch
                // screen that the current user is the recruiter type.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type), StringUtil.getStringFromRes(R.string.bundle_flag_boss_type));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        companyInfoLayout = view.findViewById(R.id.company_info_layout);
        companyPageTip = companyInfoLayout.findViewById(R.id.company_page_tip);
        companyPageTip.setVisibility(View.VISIBLE);
        companyInfoLayout.setOnClickListener((v) -> {
            goToCompanyInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        companyName = companyInfoLayout.findViewById(R.id.company_info_company_name);
        // An empty view model draws the placeholder values until real data arrives.
        refreshBossBaseInfo(new BossCenterBaseInfoViewModel());
    }

    private void goToCompanyInfo() {
        // A null or empty companyId opens the company edit screen with the flag true. Otherwise
        // the company info screen opens.
        if(TextUtils.isEmpty(companyId)){
            EditCompanyInfoActivity.actionStart(this, true);
        } else {
            CompanyInfoActivity.actionStart(this, "");
        }
    }


    public void refreshBossBaseInfo(BossCenterBaseInfoViewModel bossCenterBaseInfoViewModel) {
        // A null model is ignored and leaves the current header as it is.
        if (bossCenterBaseInfoViewModel == null) {
            return;
        }
        String headUrl = bossCenterBaseInfoViewModel.getBossHeadUrl();
        // The image loads only for a non-empty URL, so the current head image stays when there is
        // none.
        if (headUrl != null && !headUrl.isEmpty()) {
            ImageLoaderUtil.loadUserHead(bossCenterBaseInfoViewModel.getBossHeadUrl(), bossHead);
        }
        bossName.setText(bossCenterBaseInfoViewModel.getBossName());
        bossInfo.setText(bossCenterBaseInfoViewModel.getBossPosition());
        viewedCount.setText(bossCenterBaseInfoViewModel.getViewedCount());
        inviteCount.setText(bossCenterBaseInfoViewModel.getInviteCount());
        interviewCount.setText(bossCenterBaseInfoViewModel.getInterviewCount());
        focusCount.setText(bossCenterBaseInfoViewModel.getFocusCount());
        // The audit tip is shown or hidden on every call, so a later successful result hides it
        // again.
        if (bossCenterBaseInfoViewModel.isAuditFail()) {
            licenseAuditStateTip.setVisibility(View.VISIBLE);
        }else {
            licenseAuditStateTip.setVisibility(View.GONE);
        }
        companyName.setText(bossCenterBaseInfoViewModel.getCompanyName());
        // Cached here so goToCompanyInfo can choose between the edit and info screens.
        companyId = bossCenterBaseInfoViewModel.getCompanyId();
    }
}
