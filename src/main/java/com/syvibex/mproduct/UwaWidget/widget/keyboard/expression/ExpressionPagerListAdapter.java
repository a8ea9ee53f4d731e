/*
 * Turns a list of ExpressionType entries into ViewPager2 pages, one NormalExpressionPagerFragment
 * per entry, each built from that entry's expression list. The list is kept by reference in the
 * field, not copied.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ExpressionPagerListAdapter extends FragmentStateAdapter {

    private List<ExpressionType> mExpressionTypeList;

    public ExpressionPagerListAdapter(FragmentActivity fragmentActivity, List<ExpressionType> mExpressionTypeList) {
        super(fragmentActivity);
        this.mExpressionTypeList= mExpressionTypeList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 builds its page in the switch; any other position falls through and builds its page below.
        switch (position){
            case 0:
                return NormalExpressionPagerFragment.newInstance(mExpressionTypeList.get(position).getExpressionList());

        }

        // Both paths build the same kind of page. position must be below getItemCount, or get
        // throws.
        return NormalExpressionPagerFragment.newInstance(mExpressionTypeList.get(position).getExpressionList());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages instead of throwing.
        return mExpressionTypeList == null ? 0 : mExpressionTypeList.size();
    }
}
