/*
 * Supplies the search-result view pager with one InfoStreamFragment2 per launch Bundle. The Bundle
 * at a page's position in the list goes to that page's fragment factory, so the list order fixes
 * which page sits under which tab.
 */
package com.syvibex.mproduct.Search.fragment.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;

import java.util.List;

public class InfoStream2ViewPagerAdapter extends BaseViewPagerPagerAdapter<Bundle> {

    public InfoStream2ViewPagerAdapter(FragmentActivity fragmentActivity, List<Bundle> pagerTypeList) {
        super(fragmentActivity, pagerTypeList);
    }

    @Override
    public Fragment createFragment(int position) {
        return InfoStreamFragment2.newInstance(getPagerTypeListItem(position));
    }

}
