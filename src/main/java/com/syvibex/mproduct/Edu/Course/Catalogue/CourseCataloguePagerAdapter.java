/*
 * Supplies the two pages of the course catalogue pager: position 0 becomes the lesson catalogue
 * fragment and position 1 the course info fragment. Each fragment is built from the Bundle that
 * getPagerTypeListItem returns for its position.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.CourseCatalogueLessonsFragment;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.info.CourseInfoFragment;

import java.util.List;

/**
 * 课堂详情适配器
 *
 */
public class CourseCataloguePagerAdapter extends BaseViewPagerPagerAdapter<Bundle> {

    public CourseCataloguePagerAdapter(FragmentActivity activity, List<Bundle> bundleList) {
        super(activity, bundleList);

    }

    @Override
    public Fragment createFragment(int position) {
        // Positions other than 0 and 1 fall through to the null return below, so only the first
        // two bundles of the list are ever turned into pages.
        switch (position) {
            case 0:
                return CourseCatalogueLessonsFragment.newInstance(getPagerTypeListItem(position));
            case 1:
                return CourseInfoFragment.newInstance(getPagerTypeListItem(position));
        }
        return null;
    }

}
