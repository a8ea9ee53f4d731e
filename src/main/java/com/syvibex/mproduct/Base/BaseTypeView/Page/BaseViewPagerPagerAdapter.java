/*
 * Base FragmentStateAdapter that keeps one page-type value per page for subclasses to turn into
 * fragments. The page count comes from a fixed count given at construction when that count is
 * positive, and otherwise from the list size.
 */
package com.syvibex.mproduct.Base.BaseTypeView.Page;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerPagerAdapter<T>  extends FragmentStateAdapter {

    /**
     * This is null only when the count constructor is used. The constructor without a type
     * argument stores a single null entry, which gives one page.
     */
    protected List<T> pagerTypeList = null;

    protected int itemFragmentCount = 0;

    public BaseViewPagerPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        pagerTypeList = new ArrayList<T>();
        pagerTypeList.add(null);
    }

    public BaseViewPagerPagerAdapter(FragmentActivity fragmentActivity,int itemCount) {
        super(fragmentActivity);
        this.itemFragmentCount = itemCount;
    }

    public BaseViewPagerPagerAdapter(FragmentActivity fragmentActivity,T pagerType) {
        super(fragmentActivity);
        pagerTypeList = new ArrayList<T>();
        pagerTypeList.add(pagerType);
    }

    public BaseViewPagerPagerAdapter(FragmentActivity fragmentActivity, List<T> pagerTypeList) {
        super(fragmentActivity);
        // The caller's list is stored as is. Later changes the caller makes to it show up here,
        // and the clear in setPagerTypeList empties the caller's list too.
        this.pagerTypeList = pagerTypeList;
    }

    public void setPagerTypeList(List<T> pagerTypeList){
        // When there is no list, as after the count constructor, nothing is copied and no change
        // is notified.
        if (this.pagerTypeList == null){
            return;
        }
        // Clearing is skipped when the same list is passed, so the list does not empty itself
        // before addAll. A null argument with a non-null stored list makes addAll throw
        // NullPointerException.
        if (this.pagerTypeList != pagerTypeList){
            this.pagerTypeList.clear();
            this.pagerTypeList.addAll(pagerTypeList);
        }
        notifyDataSetChanged();
    }

    public T getPagerTypeListItem(int position){
        T item = null;
        // A null list or an out-of-range position, including a negative one, yields null instead
        // of throwing.
        if (pagerTypeList != null && position >= 0 && position <= pagerTypeList.size()-1){
            item = pagerTypeList.get(position);
        }
        return item;
    }

    @Override
    public int getItemCount() {
        // A fixed count takes priority over the list. With itemCount 3 there are three pages,
        // while getPagerTypeListItem returns null for each of them.
        if (itemFragmentCount > 0){
            return itemFragmentCount;
        }else {
            return pagerTypeList == null ? 0 : pagerTypeList.size();
        }
    }
}
