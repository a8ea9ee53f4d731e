/*
 * Fragment pager adapter over caller-owned title and fragment lists, with helpers that edit the
 * fragment list and refresh the pager. Page count comes from the fragment list alone. Each
 * fragment's position and item id come from its current place and identity, so pages survive being
 * added, moved, replaced or removed. It also records which page the pager last made primary.
 */
package com.syvibex.mproduct.Base.BaseTabViewPagerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UwaViewPagerAdapter extends FragmentPagerAdapter {

    private List<CharSequence> titles;
    private List<Fragment> fragments;
    /**
     * Whatever the pager last passed to setPrimaryItem; null until the first page is shown.
     */
    private Object currentFragment;

    public UwaViewPagerAdapter(FragmentManager fm,List<CharSequence> titles, List<Fragment> fragments) {
        // With this behavior, only the page on screen reaches the resumed state; neighbouring
        // pages stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;

    }

    /**
     * 替换指定Page的Fragment 也就是说将这个位置的Fragment替换了
     */
    public void replacePage(int position,Fragment fragment){
        // getItemId then yields the new fragment's hash, so the pager adds it under a new tag
        // instead of reusing the old fragment found by tag.
        fragments.set(position,fragment);
        notifyDataSetChanged();// 必须调用，否则新增界面页面不能显示

    }


    public void addPage(int position,Fragment fragment){
        fragments.add(position,fragment);
        notifyDataSetChanged();// 必须调用，否则新增界面页面不能显示
    }

    public void addPage(Fragment fragment){
        fragments.add(fragment);
        notifyDataSetChanged();// 必须调用，否则新增界面页面不能显示
    }

    public void delPage(int position){
        fragments.remove(position);
        notifyDataSetChanged();// 必须调用，否则新增界面页面不能显示
    }

    public void delPage(Fragment fragment){
        fragments.remove(fragment);
        notifyDataSetChanged();// 必须调用，否则新增界面页面不能显示
    }

    public void updatePage(List<Fragment> data) {
        // The fragment list is cleared and refilled rather than replaced, so the caller's list
        // reference stays shared.
        fragments.clear();
        for (int i = 0; i < data.size(); i++) {
            fragments.add(data.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries, because none of the page helpers change
        // it.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            // A fragment still in the list reports its current index, so moved pages are
            // repositioned. One that is gone gets POSITION_NONE, and the pager then removes it.
            int index = fragments.indexOf((Fragment) object);
            if (index != -1) {
                return index;
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public long getItemId(int position) {
        // Ties the id to the fragment object rather than to the position, so a different fragment
        // at the same position gets a different tag.
        return fragments.get(position).hashCode();
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = object;
        super.setPrimaryItem(container, position, object);
    }

    public Object getCurrentFragment() {
        return currentFragment;
    }
}
