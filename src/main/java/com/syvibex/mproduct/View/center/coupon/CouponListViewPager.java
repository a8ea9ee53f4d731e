/*
 * Supplies the coupon pages: each position creates a new CouponListFragment whose status argument
 * is the string at that position in the constructor's list.
 */
package com.syvibex.mproduct.View.center.coupon;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CouponListViewPager extends BaseViewPagerPagerAdapter<String> {

    public CouponListViewPager(@NonNull @NotNull FragmentActivity fragmentActivity, List<String> list) {
        super(fragmentActivity, list);
    }

    @NonNull
    @NotNull
    @Override
    public Fragment createFragment(int position) {
        return CouponListFragment.newInstance(getPagerTypeListItem(position));
    }
}
