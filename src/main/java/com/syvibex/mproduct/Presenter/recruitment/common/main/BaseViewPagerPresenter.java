/*
 * Holds the titles and fragments behind a tabbed view pager and lazily builds the one adapter that
 * shows them. refreshAll empties both lists and tells that adapter to redraw.
 */
package com.syvibex.mproduct.Presenter.recruitment.common.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager对应的Fragment的管理器
 */
public class BaseViewPagerPresenter {

    protected UwaViewPagerAdapter uwaViewPagerAdapter;
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>();
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();

    /**
     * Creates the adapter from the current title and fragment lists on the first call. Later calls
     * return that same adapter and ignore the FragmentManager passed in.
     */
    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fragmentManager) {
        if (uwaViewPagerAdapter == null) {
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fragmentManager, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }

    /**
     * Uses uwaViewPagerAdapter without a null check, so getUwaViewPagerAdapter must have been
     * called first.
     */
    public void refreshAll() {
        itemTitles.clear();
        itemFragments.clear();
        uwaViewPagerAdapter.notifyDataSetChanged();
    }
}
