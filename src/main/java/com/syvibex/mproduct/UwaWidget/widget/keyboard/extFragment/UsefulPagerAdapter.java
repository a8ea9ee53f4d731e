/*
 * Supplies ViewPager2 with one UsefulPageFragment per expression type, and the list position is
 * both the page index and the fragment's argument. A null list yields zero pages.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class UsefulPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, not copied, so later changes to the caller's list change the page count
     * once the adapter is notified.
     */
    private List<Integer> mExpressionTypeList;


    public UsefulPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                              List<Integer> expressionTypeList) {
        super(fragmentActivity);
        mExpressionTypeList = expressionTypeList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // Each position builds its page from the expression type at that position.
        return UsefulPageFragment.newInstance(mExpressionTypeList.get(i));
    }

    @Override
    public int getItemCount() {
        // Null check keeps an adapter built without a list from crashing when ViewPager2 asks for
        // its size.
        return mExpressionTypeList == null ? 0 : mExpressionTypeList.size();
    }
}
