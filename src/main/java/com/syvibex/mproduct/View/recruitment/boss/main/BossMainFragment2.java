/*
 * Builds the recruiter's home recruitment screen: a bar with the avatar, an outer tab strip whose
 * pager adapter comes from BossMainPresenter, and, inside each job page, an inner pager of
 * candidate lists. The presenter owns the outer pages and is asked for the avatar and the posted
 * jobs once the views exist; later reloads arrive through the event bus, which is registered in
 * createView and unregistered in onDestroy. Inside BossMainItemFragment2 each list fragment gets
 * its own copy of the page's arguments, and a list refreshes its content only when its tab is
 * selected or reselected, apart from the first list at creation.
 */
package com.syvibex.mproduct.View.recruitment.boss.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaTabLayout;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPager;
import com.syvibex.mproduct.Base.BaseTabViewPagerView.UwaViewPagerAdapter;
import com.syvibex.mproduct.Presenter.recruitment.boss.main.BossMainPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.receiver.receiverBean.ChatMessageReceiverBean;
import com.syvibex.mproduct.View.recruitment.boss.center.BossCenterActivity2;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.main.BossChatMainFragment;
import com.syvibex.mproduct.View.recruitment.boss.main.deliver.BossMainDeliverResumeListFragment;
import com.syvibex.mproduct.View.recruitment.boss.main.focus.BossMainFocusResumeListFragment;
import com.syvibex.mproduct.View.recruitment.boss.main.invite.BossMainInviteResumeListFragment;
import com.syvibex.mproduct.View.recruitment.boss.main.recommend.BossMainRecommendResumeListFragment;
import com.syvibex.mproduct.View.recruitment.boss.main.watched.BossWatchedResumeListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Recruitment tab of the home screen for a recruiter: one page per posted job (each a
 * BossMainItemFragment2), the avatar leading to the recruiter centre.
 */
public class BossMainFragment2 extends BaseFragment {

    /**
     * Must be injected before createView runs, since createView calls it without a null check.
     */
    @InjectPresenter
    private BossMainPresenter presenter;

    /**
     * Set to the default head icon in createView; getHeadImage hands it out so the picture can be
     * replaced later.
     */
    private ImageView headImage;
    /**
     * Kept as a field so refreshOnShowTabLayout can reach it, which assumes createView has already
     * run.
     */
    private UwaTabLayout tabLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment_main, container, false);
        setFullBang(view.findViewById(R.id.recruitment_main_bar));
        headImage = view.findViewById(R.id.recruitment_main_head);
        headImage.setImageResource(R.mipmap.icon_user_head_default);
        headImage.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), BossCenterActivity2.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tabLayout = view.findViewById(R.id.recruitment_main_tab);
        UwaViewPager viewPager = view.findViewById(R.id.recruitment_main_pager);
        // setupWithViewPager below takes the tabs from this adapter's page titles and rebuilds
        // them when the adapter's data changes.
        viewPager.setAdapter(presenter.getUwaViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Paired with unregisterEventBus in onDestroy; between the two calls each
        // RefreshBossMainPostedJobListEvent runs requestPostedJobs again.
        registerEventBus();
        // Both requests run on every view creation, so a recreated view reloads the avatar and the
        // job list.
        presenter.requestBossHead();
        presenter.requestPostedJobs();
        return view;
    }

    /**
     * A job closed or changed elsewhere rebuilds the job pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UwaEventBus.RefreshBossMainPostedJobListEvent event) {
        presenter.requestPostedJobs();
    }

    public ImageView getHeadImage() {
        return headImage;
    }

    public void refreshOnShowTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards the received chat message to the presenter unchanged.
     */
    public void requestChat(ChatMessageReceiverBean chatMessageReceiverBean) {
        presenter.requestChat(chatMessageReceiverBean);
    }

    @Override
    public void onDestroy() {
        // Undoes the registerEventBus call made in createView.
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * One posted job's page: 推荐 / 沟通中 / 关注 / 看过我 / 投递 / 邀请 candidate lists. Each list gets the
     * job's id in its arguments under R.string.bundle_flag_post_id.
     */
    public static class BossMainItemFragment2 extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_recruitment_main_item, container, false);
            // titles and fragments are parallel lists: index i of one names the page at index i of
            // the other, and the tab listener looks fragments up by tab position, so both must be
            // filled in the same order.
            ArrayList<CharSequence> titles = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();
            addPage(titles, fragments, "推荐", new BossMainRecommendResumeListFragment());
            // The chat list has no branch in refreshList, so tab selection never reloads it; it
            // reloads its conversations in its own onResume.
            addPage(titles, fragments, "沟通中", new BossChatMainFragment());
            addPage(titles, fragments, "关注", new BossMainFocusResumeListFragment());
            addPage(titles, fragments, "看过我", new BossWatchedResumeListFragment());
            addPage(titles, fragments, "投递", new BossMainDeliverResumeListFragment());
            addPage(titles, fragments, "邀请", new BossMainInviteResumeListFragment());
            UwaViewPager viewPager = view.findViewById(R.id.recruitment_main_item_pager);
            // The adapter uses this page's child fragment manager, so each job page holds its own
            // six list fragments.
            viewPager.setAdapter(new UwaViewPagerAdapter(getChildFragmentManager(), titles, fragments));
            UwaTabLayout tabLayout = view.findViewById(R.id.recruitment_main_item_tab);
            tabLayout.setupWithViewPager(viewPager);
            // a list loads when its tab is shown: the first one now, the others when selected
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Positions follow the order of the addPage calls; for example tab 3 (看过我)
                    // refreshes the BossWatchedResumeListFragment.
                    refreshList(fragments.get(tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Tapping the tab that is already selected reloads its list as well.
                    refreshList(fragments.get(tab.getPosition()));
                }
            });
            // The listener was added after setupWithViewPager had already selected index 0, so it
            // never fired for the recommend list, which is refreshed here directly.
            refreshList(fragments.get(0));
            return view;
        }

        /**
         * Calls refreshListContent on whichever of the five list types it is given and ignores any
         * other fragment. It is static because it needs nothing from the page.
         */
        private static void refreshList(Fragment fragment) {
            if (fragment instanceof BossMainRecommendResumeListFragment) {
                ((BossMainRecommendResumeListFragment) fragment).refreshListContent();
            } else if (fragment instanceof BossMainFocusResumeListFragment) {
                ((BossMainFocusResumeListFragment) fragment).refreshListContent();
            } else if (fragment instanceof BossWatchedResumeListFragment) {
                ((BossWatchedResumeListFragment) fragment).refreshListContent();
            } else if (fragment instanceof BossMainDeliverResumeListFragment) {
                ((BossMainDeliverResumeListFragment) fragment).refreshListContent();
            } else if (fragment instanceof BossMainInviteResumeListFragment) {
                ((BossMainInviteResumeListFragment) fragment).refreshListContent();
            }
        }

        private void addPage(ArrayList<CharSequence> titles, ArrayList<Fragment> fragments, String title, Fragment fragment) {
            // Each list gets its own copy of the page arguments, the post id among them, so one
            // list changing its bundle leaves the others as they are; with no page arguments it
            // gets an empty bundle.
            fragment.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            titles.add(title);
            fragments.add(fragment);
        }
    }
}
