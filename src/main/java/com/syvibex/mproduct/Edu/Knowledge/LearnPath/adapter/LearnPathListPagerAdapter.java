/*
 * Paging adapter that gives each learning path ID its own LearnPathListFragment. The base class
 * keeps the data passed to the constructor and supplies the ID for each position through
 * getPagerTypeListItem.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.fragment.LearnPathListFragment;

/**
 * 学习路径List Pager适配器
 */
public class LearnPathListPagerAdapter extends BaseViewPagerPagerAdapter<String> {

    public LearnPathListPagerAdapter(FragmentActivity fragment, String pageTypeList) {
        super(fragment,pageTypeList);
    }

    @Override
    public Fragment createFragment(int position) {
        String learnPathId = getPagerTypeListItem(position);
        // An empty ID yields a blank fragment for that position.
        return TextUtils.isEmpty(learnPathId) ? new Fragment() : LearnPathListFragment.newInstance(learnPathId);
    }
}
