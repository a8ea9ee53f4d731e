/*
 * Shows a pager with a single tab of the user's own articles, built on BaseViewPagerActivity. init
 * styles the inherited bar and tab list, then creates a one-entry tab adapter and a pager adapter
 * keyed by the article info type. setListeners wires tab taps and relies on init having already
 * created tabListAdapter. Tapping the tab that is already selected posts a refresh event on
 * EventBus for that page's type. Tapping a different tab selects it and moves the pager to it
 * without animation.
 */
package com.syvibex.mproduct.user_account.UserContent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerAdapter;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerTabListAdapter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserContentActivity extends BaseViewPagerActivity {

    public static void launcherActivity(Context context) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserContentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(){
        super.init();
        barView.setBackgroundResource(R.color.uwa_gray_F5F6);
        tabList.setBackgroundResource(R.color.uwa_gray_F5F6);
        // 14 dp converted to pixels is used as the left and right padding of the tab strip.
        int paddingW = PxUtil.dipToPx(14f);
        tabList.setPadding(paddingW, 0, paddingW, 0);
        barTitle.setText("原创内容");
        barTitle.setTextSize(17);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        // This local list shadows the tabList field, so the view is reached through this.tabList
        // below.
        List<String> tabList = new ArrayList<>();
        tabList.add("博客");
        tabListAdapter = new InfoStreamViewpagerTabListAdapter(tabList);
        this.tabList.setAdapter(tabListAdapter);
        this.tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The tab and pager lists are parallel by position. Each has one entry here, so the only
        // tab position is 0.
        List<String> pagerList = new ArrayList<>();
        pagerList.add(InfoStreamPresenter.myArticleInfoType);
        viewPagerAdapter = new InfoStreamViewpagerAdapter(this, pagerList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull  BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Example: with tab 0 selected, tapping tab 0 again posts a refresh for
                // myArticleInfoType instead of reselecting the tab.
                if (tabListAdapter.isSameSelectPosition(position)) {
                    //刷新数据
                    InfoStreamFragment.RefreshInfoStreamEvent event = new InfoStreamFragment.RefreshInfoStreamEvent();
                    event.setInfoStreamPageType(viewPagerAdapter.getPagerTypeListItem(position));
                    EventBus.getDefault().post(event);
                } else {
                    tabListAdapter.setSelectedPosition(position);
                    viewPager.setCurrentItem(position, false);
                }
            }
        });
    }

    /**
     * Assigned in init and used in setListeners, so init must run first.
     */
    private InfoStreamViewpagerTabListAdapter tabListAdapter;
    private InfoStreamViewpagerAdapter viewPagerAdapter;

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

}
