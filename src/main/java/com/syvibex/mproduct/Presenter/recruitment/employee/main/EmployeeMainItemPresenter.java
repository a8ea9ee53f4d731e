/*
 * Holds the tab titles and page fragments for one main-page item's inner ViewPager and fills them
 * with four fixed pages: recommended jobs, chat, focused jobs and viewers. It sends refresh and
 * multi-select-delete calls to the page at a given index. The adapter is given these same list
 * objects, and each change to the lists is followed by notifyDataSetChanged.
 * getUwaViewPagerAdapter must run before createMainItemPagerData, because that method calls the
 * adapter field without a null check.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainItemFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.main.EmployeeChatMainFragment;
import com.syvibex.mproduct.View.recruitment.employee.main.deliver.EmployeeDeliverJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.main.focus.EmployeeFocusJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.main.invite.EmployeeInviteJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.main.recommend.EmployeeRecommendJobListFragment;
import com.syvibex.mproduct.View.recruitment.employee.main.watched.EmployeeWatchedJobListFragment;

import java.util.ArrayList;

public class EmployeeMainItemPresenter extends BasePresenter<EmployeeMainItemFragment2, BaseRecruitmentModel> {

    //TabLayout的title及对应的Item展示View
    protected ArrayList<View> tabItemViews = new ArrayList<>();
    /**
     * Titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i. The capacity of 4 matches the four pages added below.
     */
    protected ArrayList<CharSequence> itemTitles = new ArrayList<>(4);
    protected ArrayList<Fragment> itemFragments = new ArrayList<>();
    /**
     * Null until getUwaViewPagerAdapter creates it.
     */
    protected UwaViewPagerAdapter uwaViewPagerAdapter;

    private String postId;

    /**
     * The adapter is built only on the first call, so later calls ignore fm and return that first
     * instance.
     */
    public UwaViewPagerAdapter getUwaViewPagerAdapter(FragmentManager fm) {
        if (uwaViewPagerAdapter == null) {
            uwaViewPagerAdapter = new UwaViewPagerAdapter(fm, itemTitles, itemFragments);
        }
        return uwaViewPagerAdapter;
    }

    /**
     * 创建主页面Item的ViewPager数据
     */
    public void createMainItemPagerData(String postId) {
        this.postId = postId;

        // Notifying while both lists are empty lets the adapter see zero pages before the new
        // fragment instances are added.
        itemTitles.clear();
        itemFragments.clear();
        uwaViewPagerAdapter.notifyDataSetChanged();

        // Title order must match the fragment order below, because index 1 is the chat page that
        // the delete-view methods reach by a fixed index.
        itemTitles.add("推荐");
        itemTitles.add("沟通中");
        itemTitles.add("关注");
        itemTitles.add("看过我");

        EmployeeRecommendJobListFragment recommendFragment = new EmployeeRecommendJobListFragment();
        EmployeeChatMainFragment chatFragment = new EmployeeChatMainFragment();
        EmployeeFocusJobListFragment focusFragment = new EmployeeFocusJobListFragment();
        EmployeeWatchedJobListFragment watchFragment = new EmployeeWatchedJobListFragment();
        itemFragments.add(recommendFragment);
        itemFragments.add(chatFragment);
        itemFragments.add(focusFragment);
        itemFragments.add(watchFragment);

        uwaViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Only indices in [0, size) are used. For example, position 0 refreshes the recommended-job
     * list. Position 1 holds the chat fragment, which matches none of the branches, so nothing
     * happens for it.
     */
    public void refreshCurrentFragmentContent(int position) {
        if (position >= 0 && position < itemFragments.size()) {
            Fragment fragment = itemFragments.get(position);
            if (fragment != null) {
                if (fragment instanceof EmployeeRecommendJobListFragment) {
                    ((EmployeeRecommendJobListFragment) fragment).refreshListContent();
                } else if (fragment instanceof EmployeeDeliverJobListFragment) {
                    ((EmployeeDeliverJobListFragment) fragment).refreshListContent();
                } else if (fragment instanceof EmployeeInviteJobListFragment) {
                    ((EmployeeInviteJobListFragment) fragment).refreshListContent();
                } else if (fragment instanceof EmployeeFocusJobListFragment) {
                    ((EmployeeFocusJobListFragment) fragment).refreshListContent();
                } else if (fragment instanceof EmployeeWatchedJobListFragment) {
                    ((EmployeeWatchedJobListFragment) fragment).refreshListContent();
                }
            }
        }
    }

    public void showChatFragmentDeleteMoreView(){
        try {
            // Index 1 is the chat page only after createMainItemPagerData has run. Before that,
            // get throws IndexOutOfBoundsException, which is caught and printed, as is a failed
            // cast.
            EmployeeChatMainFragment chatMainFragment = (EmployeeChatMainFragment) itemFragments.get(1);
            chatMainFragment.showSelectMoreToDeleteView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissChatFragmentDeleteMoreView(){
        try {
            // Same fixed index 1 and the same caught failures as showChatFragmentDeleteMoreView.
            EmployeeChatMainFragment chatMainFragment = (EmployeeChatMainFragment) itemFragments.get(1);
            chatMainFragment.dismissSelectMoreToDeleteView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
