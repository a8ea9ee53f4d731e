/*
 * Shows a recruiter's public profile in read-only form: a header with avatar, name, duty and four
 * activity counters, a company entry, and a pager with a single recruiting tab. The activity is
 * started with the recruiter's user id as an intent extra. initChildrenView builds the views,
 * reads the id, hands it to the presenter, requests the profile and installs the pager adapter.
 * The presenter later calls refreshBossBaseInfo with the loaded data, and tapping the company
 * entry opens the company page for the same user.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;

/**
 * 公司招聘职位列表界面
 */

public class CompanyJobInfoDisplayActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @InjectPresenter
    private CompanyJobInfoDisplayPresenter presenter;

    // 整个页面视图
    private View contentView;

    // *************************************** 招聘者信息相关 ***************************************
    // 审核通过或者拒绝的提示View
    private ConstraintLayout licenseAuditStateTip;
    // 招聘者头像
    private ImageView bossHead;
    // 招聘者个人信息修改入口
    private ImageView bossInfoEdit;
    // 招聘者姓名
    private TextView bossName;
    // 招聘者职务信息
    private TextView bossInfo;
    // 招聘数据中对被浏览的统计
    private TextView viewedCount;
    // 招聘数据中对发出邀请的统计
    private TextView inviteCount;
    // 招聘数据中对发出面试邀请的统计
    private TextView interviewCount;
    // 招聘数据中对关注人数的统计
    private TextView focusCount;
    // ***********************************************************************************************

    // *************************************** 招聘职位状态相关 ***************************************
    // 招聘职位状态页面切换ViewPager
    protected UwaViewPager uwaViewPager;
    // 招聘职位状态页面切换标题Tab
    protected UwaTabLayout tabLayout;
    // 在本View为只读模式时，代替Tab标题的内容显示
    private TextView displayTextTip;
    // 显示在招职位的时候，展示的一条分割线
    private View lineTip;
    // UI界面上创建新职位的按钮
    private UwaBottomButton bottomButton;
    // ***********************************************************************************************

    // *************************************** 公司信息入口相关 ***************************************
    private ConstraintLayout companyInfoLayout;
    private String companyId;
    private TextView companyName;
    private TextView companyPageTip;
    // ***********************************************************************************************

    private String bossUserId;

    /**
     * 当前页面的跳转方法
     *
     * @param currentContext 用于执行跳转行为的Context
     */
    public static void actionStart(Context currentContext, String userId) {
        Intent intent = new Intent(currentContext, CompanyJobInfoDisplayActivity.class);
        // The extra key is a string resource. initData and the presenter's fragment arguments read
        // the same key, so all three must stay in step.
        intent.putExtra(currentContext.getString(R.string.intent_name_ViewCompanyJobInfoUserId), userId);
        currentContext.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_boss_center, null, false);
        // initView must run first because initData uses contentView and uwaViewPager, which exist
        // only after inflation and lookup.
        initView(contentView);
        initData(intent);
        return contentView;
    }

    private void initData(Intent bundle) {
        if (bundle != null) {
            bossUserId = bundle.getStringExtra(getString(R.string.intent_name_ViewCompanyJobInfoUserId));
            // A missing or empty id hides the whole page and sends no request.
            if (TextUtils.isEmpty(bossUserId)) {
                contentView.setVisibility(View.GONE);
            } else {
                // The id is set on the presenter before the adapter is requested, because the
                // presenter builds the tab fragment's arguments from it on first use.
                presenter.setBossUserId(bossUserId);
                // 请求招聘者个人信息
                presenter.requestBossBaseInfo();
                uwaViewPager.setAdapter(presenter.getUwaViewPagerAdapter(getSupportFragmentManager()));
            }
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        getBackImage().setImageResource(R.mipmap.icon_recruitment_white_back);
        getUwaBar().setBackgroundColor(getColor(R.color.uwa_blue_03));
        // ****************************** 招聘者个人信息部分 */
        licenseAuditStateTip = view.findViewById(R.id.boss_license_audit_state_tip_layout);
        // The audit banner, edit entry, tab strip and new-job button are all hidden, because this
        // page only displays another recruiter's data.
        licenseAuditStateTip.setVisibility(View.GONE);
        bossHead = view.findViewById(R.id.boss_user_center_head);
        bossInfoEdit = view.findViewById(R.id.boss_user_center_user_edit);
        bossInfoEdit.setVisibility(View.GONE);
        bossName = view.findViewById(R.id.boss_user_center_name);
        bossInfo = view.findViewById(R.id.boss_user_center_boss_info);
        viewedCount = view.findViewById(R.id.resume_view_count);
        inviteCount = view.findViewById(R.id.resume_invite_count);
        interviewCount = view.findViewById(R.id.resume_interview_count);
        focusCount = view.findViewById(R.id.resumes_focus_count);
        // ******************************** 招聘职位状态部分 */
        uwaViewPager = view.findViewById(R.id.job_state_view_pager);
        tabLayout = view.findViewById(R.id.job_state_tab);
        tabLayout.setVisibility(View.GONE);
        uwaViewPager.setOffscreenPageLimit(1);
        // The tab layout is still bound to the pager although it is hidden. The fixed text label
        // below stands in for the single tab title.
        tabLayout.setupWithViewPager(uwaViewPager);

        displayTextTip = view.findViewById(R.id.job_display_text_tip);
        displayTextTip.setVisibility(View.VISIBLE);
        displayTextTip.setText("在招职位");
        lineTip = view.findViewById(R.id.job_display_line_tip);
        lineTip.setVisibility(View.VISIBLE);

        bottomButton = view.findViewById(R.id.issue_new_job_button);
        bottomButton.setVisibility(View.GONE);
        // **************************** 招聘者对应的公司信息入口部分 */
        companyInfoLayout = view.findViewById(R.id.company_info_layout);
        companyPageTip = companyInfoLayout.findViewById(R.id.company_page_tip);
        // The click is handled by goToCompanyInfo first and then reported to the analytics helper.
        companyInfoLayout.setOnClickListener(v -> {
            goToCompanyInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        companyName = companyInfoLayout.findViewById(R.id.company_info_company_name);
        // Binding an empty view model shows the placeholders (Name, Company, Duty and zero counts)
        // until the profile request returns.
        refreshBossBaseInfo(new CompanyJobInfoDisplayPresenter.BossCompanyJobInfoViewModel());
    }

    /**
     * 为了设置招聘者信息
     */
    public void refreshBossBaseInfo(CompanyJobInfoDisplayPresenter.BossCompanyJobInfoViewModel successResult) {
        if (null == successResult) {
            return;
        }
        // 设置招聘者个人信息部分的显示
        if (successResult.getBossHeadUrl() != null && !successResult.getBossHeadUrl().isEmpty()) {
            ImageLoaderUtil.loadUserHead(successResult.getBossHeadUrl(), bossHead);
        }
        bossName.setText(successResult.getBossName());
        bossInfo.setText(successResult.getBossPosition());
        viewedCount.setText(successResult.getViewedCount());
        inviteCount.setText(successResult.getInviteCount());
        interviewCount.setText(successResult.getInterviewCount());
        focusCount.setText(successResult.getFocusCount());
        // 设置招聘者对应的公司信息入口
        companyName.setText(successResult.getCompanyName());
        companyId = successResult.getCompanyId();
        // The company-page hint is shown once a non-empty id arrives. An empty id leaves its
        // visibility as the layout set it.
        if (!TextUtils.isEmpty(companyId)) {
            companyPageTip.setVisibility(View.VISIBLE);
        }
    }

    private void goToCompanyInfo() {
        // Navigation needs both a company id from the loaded profile and the user id from the
        // intent. The company page is opened by user id, not by company id.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        if (!TextUtils.isEmpty(bossUserId))
            CompanyInfoActivity.actionStart(this, bossUserId);
    }
}
