/*
 * Shows the skill-growth pages for one major, opened through the static launchers, which put the
 * major id and a go-home flag into the intent extras. The injected presenter reads those extras in
 * init and again in onNewIntent; requestData then builds the page list from the presenter and
 * hands the same list to both the tab adapter and the pager adapter, so tab positions and pager
 * pages line up. Two EventBus subscriptions update the subheading and the right tip image on the
 * main thread. When the go-home flag is set, finishing opens the home activity instead of the base
 * finish.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Edu.Knowledge.BaseKnowledgeViewPagerActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.KnowledgeSelectActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.SkillInfoMessageEvent;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item.KnowledgeSkillPagerAdapter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item.KnowledgeSkillPagerListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item.KnowledgeTabListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.StateManagerHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.View.home.UwaHomeActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeSkillActivity extends BaseKnowledgeViewPagerActivity {
    public static void launchActivity (Context context, String majorId) {
        launchActivity(context, majorId, false);
    }

    /**
     * A null context is ignored without starting anything; the extras use the presenter's key
     * constants so that initPresenterData can read them back.
     */
    public static void launchActivity (
        Context context, String majorId, boolean isFinishGoHome
    ) {
        if (context == null) return;
        Intent intent = new Intent(context, KnowledgeSkillActivity.class);
        intent.putExtra(KnowledgeSkillPresenter.majorIdKey, majorId);
        intent.putExtra(KnowledgeSkillPresenter.isFinishKey, isFinishGoHome);
        context.startActivity(intent);
    }

    @Override
    protected boolean needRegisterEventBus () {
        return true;
    }

    // 子标题修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (SkillInfoMessageEvent messageEvent) {
        if (messageEvent == null) return;
        // The subheading changes only when the event's major id equals this screen's major id, so
        // events for other majors are dropped; a null event id fails the equals check.
        if (
            presenter != null && presenter.getMajorId() != null
                && presenter.getMajorId().equals(messageEvent.getMajorId())
                && barSubHeading != null
        ) {
            barSubHeading.setVisibility(View.VISIBLE);
            barSubHeading.setText(messageEvent.getMajorGroupTitle());
        }
    }

    // 知识新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (StateManagerHelper.KnowledgeNewEvent knowledgeNewEvent) {
        if (knowledgeNewEvent == null || rightTipImage == null) return;
        // INVISIBLE rather than GONE keeps the image's space in the bar, so the bar layout does
        // not shift when the flag flips.
        rightTipImage.setVisibility(knowledgeNewEvent.isHasNewKnowledge() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // Re-reading the extras lets a relaunch with a different major id rebuild the pages in
        // this same instance.
        if (presenter != null) {
            presenter.initPresenterData(intent);
            requestData();
        }
    }

    @InjectPresenter2
    private KnowledgeSkillPresenter presenter;
    private KnowledgeTabListAdapter tabListAdapter;
    private KnowledgeSkillPagerAdapter pagerAdapter;

    @Override
    protected boolean isSingleContentPage () {
        return false;
    }

    @Override
    protected void init () {
        super.init();

        barView.setBackgroundResource(R.color.uwa_blue_03);
        barTitle.setTextColor(0xFFFFFFFF);
        barTitle.setText("UWA技能成长引导");
        barSubHeading.setTextColor(0xFFFFFFFF);
        leftImage.setImageResource(R.mipmap.icon_back_white);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_knowledge_classification);
        // The same 11 dp value pads all four sides of the image, not only the top.
        int topPadding = PxUtil.dipToPx(11);
        rightImage.setPadding(topPadding, topPadding, topPadding, topPadding);

        // requestData in setListeners reads the major id set here, so the pages are built only
        // when init has run first.
        if (presenter != null) presenter.initPresenterData(getIntent());
        tabListAdapter = new KnowledgeTabListAdapter();
        pagerAdapter = new KnowledgeSkillPagerAdapter(this);
    }

    @Override
    protected void setStatusBarColor () {
        setStatusBarColorData(R.color.uwa_blue_03);
    }

    @Override
    protected void setListeners () {
        super.setListeners();

        // Selecting the item and refreshing every row redraws the highlight; the pager jumps
        // without animation to the same index, because both adapters share one list.
        tabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabListAdapter.setOnSelectItem(tabListAdapter.getItem(position));
            tabListAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position, false);
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Passes the current major id so the selection screen can open on this major.
                KnowledgeSelectActivity.launcherActivity(KnowledgeSkillActivity.this,
                    presenter.getMajorId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

        requestData();
    }

    @Override
    protected void onFinish () {
        if (presenter != null) {
            // With the go-home flag set, the home activity is opened and the base onFinish is not
            // called in that branch.
            if (presenter.isFinishGoHome()) {
                UwaHomeActivity.launcherActivity(this);
            } else {
                super.onFinish();
            }
        } else {
            super.onFinish();
        }
    }

    /**
     * An empty list (null or empty major id) leaves both adapters unset. For example, major id
     * "m1" gives one item, so there is one hidden tab and one page, and item 0 is marked selected.
     */
    private void initData () {
        List<KnowledgeSkillPagerListItem> listViewData = presenter.getListViewData();
        if (listViewData != null && !listViewData.isEmpty()) {
            tabListAdapter.setList(listViewData);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
            tabList.setLayoutManager(layoutManager);
            // The tab strip is filled and given its adapter but stays hidden.
            tabList.setVisibility(View.GONE);
            tabList.setAdapter(tabListAdapter);

            pagerAdapter.setPagerTypeList(listViewData);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0, false);
            tabListAdapter.setOnSelectItem(tabListAdapter.getItem(0));
        }
    }

    private void requestData () {
        // The guard is needed because initData reads the presenter without checking it.
        if (presenter != null) initData();
    }
}
