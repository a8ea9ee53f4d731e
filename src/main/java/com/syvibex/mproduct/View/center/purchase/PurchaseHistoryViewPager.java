/*
 * Pager adapter that creates one PurchaseHistoryFragment per order type. The base adapter holds
 * the page types, either a list or a single one, and createFragment builds the fragment for the
 * type at the requested position.
 */
package com.syvibex.mproduct.View.center.purchase;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;

import java.util.List;

public class PurchaseHistoryViewPager extends BaseViewPagerPagerAdapter<String> {

    public PurchaseHistoryViewPager(@NonNull FragmentActivity fragmentActivity, List<String> pages) {
        super(fragmentActivity, pages);
    }

    public PurchaseHistoryViewPager(@NonNull FragmentActivity fragmentActivity, String singlePageType) {
        super(fragmentActivity, singlePageType);
    }

    @Override
    public Fragment createFragment(int position) {
        // The position is mapped to its stored type string, which becomes the new fragment's
        // argument.
        return PurchaseHistoryFragment.newInstance(getPagerTypeListItem(position));
    }
}
