/*
 * Base activity that links a tab strip to a fragment pager for the recruitment screens. A subclass
 * assigns tabLayout and uwaViewPager, then calls initTabViewPager. That method asks the subclass
 * to fill itemTitles and itemFragments, builds the adapter from those two lists and links the tabs
 * to the pager. It can then swap in custom tab views, whose selected look is driven through
 * setTabCheckState.
 */
package com.syvibex.mproduct.View.recruitment.boss.center;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;

import java.util.ArrayList;

/**
 * 内容是ViewPager和TabLayout的一个适合求职类使用的基础Activity
 * 包含了初始化的操作,TabLayout的点击状态
 */
public abstract class AbstractBaseRecruitmentViewPagerActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    /**
     * Built only in initTabViewPager, from the titles and fragments the subclass has filled by
     * then.
     */
    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    /**
     * This and uwaViewPager must be assigned before initTabViewPager, which uses both without null
     * checks.
     */
    protected UwaTabLayout tabLayout;
    protected UwaViewPager uwaViewPager;
    /**
     * Custom tab views in tab order, filled only when isDefTabView returns true.
     */
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    /**
     * Titles and fragments must be filled before the adapter is built. setupWithViewPager creates
     * the tabs from the adapter, so setTabItemView must run after it or getTabCount would still be
     * zero.
     */
    protected void initTabViewPager() {
        initItemTitles();
        initItemFragments();
        uwaViewPagerAdapter = new UwaViewPagerAdapter(getSupportFragmentManager(), itemTitles, itemFragments);
        uwaViewPager.setAdapter(uwaViewPagerAdapter);

        tabLayout.setupWithViewPager(uwaViewPager);
        setTabItemView();
    }

    protected abstract void initItemTitles();

    protected abstract void initItemFragments();

    /**
     * Insertion order is page order, so the first fragment added becomes page 0.
     */
    protected void addItemFragment(Fragment fragment) {
        itemFragments.add(fragment);
    }

    /**
     * Leaves both lists null, so addItemFragment and initTabViewPager must not run afterwards.
     */
    protected void clearItemFragment() {
        itemTitles.clear();
        itemFragments.clear();
        itemTitles = null;
        itemFragments = null;
    }

    protected abstract boolean isDefTabView();

    protected abstract View getTabView(int position);


    /**
     * 自定义TabLayout的view显示状态，
     * 通过{@link #setTabCheckState(int, boolean)}
     * 的两种状态来区别同不同状态下面的区别背景
     */
    protected void setTabItemView() {
        // When false, the default tab views stay and no selection listener is added.
        if (!isDefTabView()){
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i);
                tab.setCustomView(view);
                tabItemViews.add(view);
            }
        }
        // On selection, the tab's check state and the pager page both follow the tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabCheckState(tab.getPosition(), true);
                uwaViewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabCheckState(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener fires only on later changes, so the first tab is marked checked by hand
        // here. This also runs when there are no tabs, so a subclass must handle index 0 in that
        // case.
        setTabCheckState(0, true);
    }

    /**
     * 设置每个{@link #tabItemViews}的TabLayout的状态，{@code State}可以是选中，非选中两种
     *
     * @param index 当前TabCell的序列号
     * @param state 是否选中的状态
     */
    protected abstract void setTabCheckState(int index, boolean state);

}
