/*
 * Pager adapter that turns each Bundle in its list into an InfoStreamFragment page. The superclass
 * keeps the list, and createFragment hands the entry for the requested position to
 * InfoStreamFragment.newInstance.
 */
package com.syvibex.mproduct.InfoStream.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;

import java.util.List;

public class HomePageViewPagerBundleAdapter extends BaseViewPagerPagerAdapter<Bundle> {

    public HomePageViewPagerBundleAdapter(FragmentActivity fa, List<Bundle> dataList) {
        super(fa, dataList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return InfoStreamFragment.newInstance(getPagerTypeListItem(position));
    }

}
