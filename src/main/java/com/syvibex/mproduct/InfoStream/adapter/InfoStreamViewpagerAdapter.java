/*
 * Pager adapter that builds an InfoStreamFragment page for each String entry. createFragment
 * passes the entry returned by getPagerTypeListItem for the position to
 * InfoStreamFragment.newInstance.
 */
package com.syvibex.mproduct.InfoStream.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;

import java.util.List;

public class InfoStreamViewpagerAdapter extends BaseViewPagerPagerAdapter<String> {


    /**
     * Convenience form that passes a single String to the superclass instead of a list.
     */
    public InfoStreamViewpagerAdapter(FragmentActivity fa, String dataItem) {
        super(fa, dataItem);
    }

    public InfoStreamViewpagerAdapter(FragmentActivity fa, List<String> dataList) {
        super(fa, dataList);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return InfoStreamFragment.newInstance(getPagerTypeListItem(position));
    }

}
