package com.syvibex.mproduct.View.recruitment.employee.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Presenter.recruitment.employee.main.EmployeeMainItemPresenter;
import com.syvibex.mproduct.R;

/**
 * One job-expectation page of the job seeker's recruitment tab: 推荐 / 沟通中 / 关注 / 看过我 lists.
 * The expectation's post category id comes in the arguments under R.string.bundle_flag_post_id.
 */
public class EmployeeMainItemFragment2 extends BaseFragment {

    @InjectPresenter
    private EmployeeMainItemPresenter presenter;

    private UwaTabLayout tabLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment_main_item, container, false);
        tabLayout = view.findViewById(R.id.recruitment_main_item_tab);
        UwaViewPager viewPager = view.findViewById(R.id.recruitment_main_item_pager);
        viewPager.setAdapter(presenter.getUwaViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        String postId = getArguments() == null ? "" : getArguments().getString(getString(R.string.bundle_flag_post_id), "");
        presenter.createMainItemPagerData(postId);
        // a list loads when its tab is shown: the first one now, the others when selected
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.refreshCurrentFragmentContent(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                presenter.refreshCurrentFragmentContent(tab.getPosition());
            }
        });
        presenter.refreshCurrentFragmentContent(0);
        return view;
    }

    public UwaTabLayout getRealTab() {
        return tabLayout;
    }

    public void showChatFragmentDeleteMoreView() {
        presenter.showChatFragmentDeleteMoreView();
    }

    public void dismissChatFragmentDeleteMoreView() {
        presenter.dismissChatFragmentDeleteMoreView();
    }
}
