/*
 * Base activity that pairs a tab strip with a fragment pager. Subclasses fill the title and
 * fragment lists, then initTabViewPager builds the adapter over those same lists and links the
 * tabs to the pages. When the subclass asks for custom tab views, each tab gets one from
 * getTabView, and selection changes go both to setTabCheckState and to the pager. tabLayout and
 * uwaViewPager must be assigned before initTabViewPager runs, because it uses both without checks.
 */
package com.syvibex.mproduct.Base.BaseTabViewPagerView;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;

import java.util.ArrayList;

public abstract class AbstractBaseTabViewPagerActivity extends BaseFragmentActivity {
    protected UwaTabLayout tabLayout;
    protected UwaViewPager uwaViewPager;
    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    /**
     * The order matters: the lists must be filled before the adapter is built, and setTabItemView
     * must come after setupWithViewPager, which creates the tabs from the adapter's page titles;
     * before that the tab count is zero.
     */
    protected void initTabViewPager() {
        initItemTitles();
        initItemFragments();

        // The adapter keeps these same list objects, so its addPage or delPage calls change
        // itemFragments here too.
        uwaViewPagerAdapter = new UwaViewPagerAdapter(getSupportFragmentManager(), itemTitles, itemFragments);
        uwaViewPager.setAdapter(uwaViewPagerAdapter);
        tabLayout.setupWithViewPager(uwaViewPager);

        setTabItemView();
    }

    protected abstract void initItemTitles();

    protected abstract void initItemFragments();

    /**
     * Only the fragment list grows, so a matching title must be added as well, since the adapter
     * reads titles by position.
     */
    protected void addItemFragment(Fragment fragment) {
        itemFragments.add(fragment);
    }

    /**
     * Runs from onDestroy. Afterwards both fields are null, and the adapter still holds the
     * emptied list objects.
     */
    protected void clearItemFragment() {
        itemTitles.clear();
        itemFragments.clear();
        itemTitles = null;
        itemFragments = null;
    }


    @Override
    protected void onDestroy() {
        clearItemFragment();
        super.onDestroy();
    }


    /**
     * 绑定Tab标题，图片，背景等等
     */
    protected void setTabItemView() {
        // When false, tabs keep their default text labels and no selection listener is added.
        if (!isDefTabView()) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View itemTabView = getTabView(i);
                tab.setCustomView(itemTabView);
                // Views are stored in tab order, so index i matches tab i whenever no tab was
                // null.
                tabItemViews.add(itemTabView);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabCheckState(tab.getPosition(), true);
                // The pager then jumps to the page, because UwaViewPager never animates.
                uwaViewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabCheckState(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listener is added after setup has already selected the first tab, so it never hears
        // that first selection; this call marks position 0 by hand instead.
        setFirstShowTab();
    }

    /**
     * Changes only the tab's look, not the pager page; subclasses override it to highlight a
     * different starting tab.
     */
    protected void setFirstShowTab() {
        setTabCheckState(0, true);
    }

    protected abstract View getTabView(int position);

    protected abstract boolean isDefTabView();

    protected abstract void setTabCheckState(int position, boolean isSelect);
}
