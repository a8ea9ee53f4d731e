/*
 * Builds a three-tab section of a user's homepage (all, questions, answers), each tab backed by an
 * InfoStreamFragment2 page in the pager. The arguments carry a channel id and a homepage flag.
 * init reads them and, when the id is empty, shows a toast and builds nothing. setListeners checks
 * the same condition, since tabSelectAdapter would otherwise be null. Tapping a tab marks it
 * selected and moves the pager to the same index without animation, so tab order and page order
 * must match.
 */
package com.syvibex.mproduct.user_account.question.home_page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerFragment;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamPresenter2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的问答、回答、所有的集合
 */
public class HomeQuestionPageFragment extends BaseViewPagerFragment {

    /**
     * The keys used here must match the ones init reads back.
     */
    public static HomeQuestionPageFragment newInstance(String channelId, boolean isMyHomepage) {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putBoolean("isMyHomepage", isMyHomepage);

        HomeQuestionPageFragment fragment = new HomeQuestionPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private BaseViewPagerPagerAdapter<Bundle> viewPagerAdapter;
    private BaseSelectAdapter<String, BaseViewHolder> tabSelectAdapter;
    private String channelId;
    /**
     * Boxed, so it stays null when there are no arguments; in that case channelId is also null and
     * init stops before initPage uses this value.
     */
    private Boolean isMyHomepage;

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing channel id defaults to "", which the empty check below rejects.
            channelId = bundle.getString("channelId", "");
            isMyHomepage = bundle.getBoolean("isMyHomepage", false);
        }
        if (EmptyHelper.isEmpty(channelId)) {
            ToastUtil.showCenterTextToast("参数错误");
            return;
        }
        initTab();
        initPage();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Without this early return the listener would be attached to a null adapter, because init
        // skipped initTab.
        if (EmptyHelper.isEmpty(channelId)) {
            return;
        }
        tabSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                tabSelectAdapter.setSelectedPosition(position);
                // One position drives both the tab highlight and the page; false switches pages
                // without a smooth scroll.
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

    private void initTab() {
        // Gives 9dp side padding and 12dp top padding, converted to pixels, with none at the
        // bottom.
        int dp9 = PxUtil.dipToPx(9.0F);
        int dp12 = PxUtil.dipToPx(12.0F);
        tabBarLayout.setPadding(dp9, dp12, dp9, 0);
        tabBarLayout.setBackgroundResource(R.color.uwa_gray_F5F6);
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // This order must match the bundle order in initPage; for example, tapping "回答" at
        // position 2 shows the answer page.
        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("提问");
        tabs.add("回答");

        tabSelectAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_recomend_tab, tabs) {
            @Override
            protected void convertSelect(@NonNull BaseViewHolder holder, String item, boolean isSelected) {
                TextView tabKey = holder.findView(R.id.tab_key);
                if (tabKey == null) return;

                // Selected and unselected tabs differ only in text color and rounded background
                // drawable.
                if (isSelected) {
                    tabKey.setTextColor(getResources().getColor(R.color.uwa_white_FF));
                    tabKey.setBackgroundResource(R.drawable.shape_15_036bff_bg);
                } else {
                    tabKey.setTextColor(getResources().getColor(R.color.uwa_black_5F));
                    tabKey.setBackgroundResource(R.drawable.shape_15_ffffff_bg);
                }
                tabKey.setText(item);
            }
        };
        tabList.setAdapter(tabSelectAdapter);
    }

    private void initPage() {
        // Each bundle configures one page for the same channel and homepage flag: all items,
        // questions, then answers.
        List<Bundle> data = new ArrayList<>();
        data.add(InfoStreamPresenter2.getHomeQuestionAllLauncherBundle(channelId, isMyHomepage));
        data.add(InfoStreamPresenter2.getHomeQuestionLauncherBundle(channelId, isMyHomepage));
        data.add(InfoStreamPresenter2.getHomeAnswerLauncherBundle(channelId, isMyHomepage));

        viewPagerAdapter = new BaseViewPagerPagerAdapter<Bundle>(getActivity(), data) {
            @Override
            public Fragment createFragment(int position) {
                // Each page is a new InfoStreamFragment2 built from the list item at that
                // position.
                return InfoStreamFragment2.newInstance(getPagerTypeListItem(position));
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
    }

}
