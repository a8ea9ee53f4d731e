/*
 * Supplies one KnowledgeCoursesFragment per page, built from the base class's pagerTypeList entry
 * at that position; the constructor passes the activity and major id to the base class.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;

public class KnowledgeCoursesPagerAdapter extends BaseViewPagerPagerAdapter<String> {


    public KnowledgeCoursesPagerAdapter(FragmentActivity activity, String majorId) {
        super(activity,majorId);
    }

    @Override
    public Fragment createFragment(int position) {
        return KnowledgeCoursesFragment.newInstance(pagerTypeList.get(position));
    }

}
