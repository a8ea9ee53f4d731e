/*
 * Screen for one learning path: it styles the title bar, passes its intent to LearnPathPresenter
 * to read the path and major ids, and puts a LearnPathListPagerAdapter for that path into the view
 * pager. Callers open it through launchActivity, which packs both ids under the presenter's keys.
 * The right bar button opens KnowledgeSelectActivity for the current major, two EventBus handlers
 * update the bar title and the new-knowledge marker, and finishing the page opens UwaHomeActivity.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Edu.Knowledge.BaseKnowledgeViewPagerActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.KnowledgeSelectActivity;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter.LearnPathListPagerAdapter;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.fragment.LearnPathListPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.StateManagerHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.UtilHelper.BundleHelper;
import com.syvibex.mproduct.View.home.UwaHomeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPathActivity extends BaseKnowledgeViewPagerActivity {

    @InjectPresenter2
    private LearnPathPresenter presenter;

    private LearnPathListPagerAdapter pagerAdapter;

    /**
     * Does nothing when context is null or learnPathId is empty, so the page is never opened
     * without a path; majorId is passed through unchecked.
     */
    public static void launchActivity(Context context, String learnPathId, String majorId) {
        if (context == null || TextUtils.isEmpty(learnPathId)) {
            return;
        }

        Intent intent = new Intent(context, LearnPathActivity.class);
        Bundle bundle = new BundleHelper().putString(LearnPathPresenter.learnPathIdKey, learnPathId)
                .putString(LearnPathPresenter.majorIdKey, majorId)
                .getExtBundle();
        BundleHelper.putDefBundleToIntent(intent, bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returns true so that the two @Subscribe handlers below receive events.
        return true;
    }

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        barView.setBackgroundResource(R.color.uwa_blue_03);
        barTitle.setTextColor(Color.WHITE);
        barTitle.setText("UWA技能成长引导");
        barSubHeading.setTextColor(Color.WHITE);
        leftImage.setImageResource(R.mipmap.icon_back_white);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_knowledge_classification);
        int padding = PxUtil.dipToPx(11);
        rightImage.setPadding(padding, padding, padding, padding);
        tabList.setVisibility(View.GONE);

        // The presenter reads both ids from the intent here; before that, its getters return empty
        // strings.
        if (null != presenter) {
            presenter.initPresenterData(getIntent());
        }
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_blue_03);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KnowledgeSelectActivity.launcherActivity(LearnPathActivity.this, presenter.getMajorId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The pager is built for the path id the presenter holds at this point and is not rebuilt
        // if that id changes later.
        pagerAdapter = new LearnPathListPagerAdapter(this, presenter.getLearnPathId());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onFinish() {
        UwaHomeActivity.launcherActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LearnPathListPresenter.LearnPathTitleRefreshEvent event) {
        // A title event is applied only when it is for this page's own path; an event with an
        // empty id or for another path is ignored, so several open path pages don't overwrite each
        // other's titles. For example, an event for path "a" leaves a page showing path "b"
        // unchanged.
        if (null != event && null != presenter && !TextUtils.isEmpty(event.getLearnPathId()) && event.getLearnPathId().equals(presenter.getLearnPathId())) {
            if (null != barTitle) {
                barTitle.setText(event.getLearnPathTitle());
            }
            if (null != barSubHeading) {
                // The subheading becomes visible only once a matching title event arrives.
                barSubHeading.setVisibility(View.VISIBLE);
                barSubHeading.setText(event.getLearnPathSubTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateManagerHelper.KnowledgeNewEvent event) {
        if (null != event && null != rightTipImage) {
            // INVISIBLE keeps the marker's space in the bar when there is no new knowledge.
            rightTipImage.setVisibility(event.isHasNewKnowledge() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
