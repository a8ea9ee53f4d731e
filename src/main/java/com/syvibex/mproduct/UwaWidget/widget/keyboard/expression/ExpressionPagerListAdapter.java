package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Supplies one fragment per ExpressionType so the pager has one page per expression category.
 */
public class ExpressionPagerListAdapter extends FragmentStateAdapter {

    private List<ExpressionType> mExpressionTypeList;

    public ExpressionPagerListAdapter(FragmentActivity fragmentActivity, List<ExpressionType> mExpressionTypeList) {
        super(fragmentActivity);
        this.mExpressionTypeList= mExpressionTypeList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Only position 0 builds a page; any other position falls through and returns null.
        switch (position){
            case 0:
                return NormalExpressionPagerFragment.newInstance(mExpressionTypeList.get(position).getExpressionList());

        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null type list yields zero pages instead of throwing.
        return mExpressionTypeList == null ? 0 : mExpressionTypeList.size();
    }
}
