/*
 * Shows a credits leaderboard with a horizontal tab strip above a pager. Each tab position matches
 * one pager page, and each page is a CreditsRankingListFragment built with a key. Tapping a tab
 * marks it selected and switches the pager directly to the same position.
 */
package com.syvibex.mproduct.credits.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditsRankingActivity extends BaseViewPagerActivity{

    private BaseViewPagerPagerAdapter<String> pagerAdapter;
    private BaseSelectAdapter<String, BaseViewHolder> tabAdapter;

    public static void launcherActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, CreditsRankingActivity.class));
        }
    }

    @Override
    protected void init() {
        super.init();
        leftImage.setColorFilter(Color.BLACK);
        barView.setBackgroundResource(R.color.uwa_white_FF);

        setTextTypeData(barTitle,"排行榜", R.color.uwa_black_2F,17,true);

        // The tab labels are "monthly points" and "total points", in the same order as pagerDatas.
        List<String> datas = new ArrayList<>();
        datas.add("月积分");
        datas.add("总积分");
        tabAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_tab, datas) {
            @Override
            protected void convertSelect(BaseViewHolder holder, String data, boolean select) {
                TextView textView = holder.findView(R.id.tab_key);
                if (textView != null) {
                    textView.setText(data);
                    textView.setTextColor(select ? getResources().getColor(R.color.uwa_black_2F) : getResources().getColor(R.color.uwa_gray_8E));
                    textView.setTextSize(15);
                    textView.setTypeface(select ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                holder.setVisible(R.id.tab_select_tip, select);
            }
        };

        tabList.setBackgroundResource(R.color.uwa_white_FF);
        tabList.setPadding(PxUtil.dipToPx(16), 0, PxUtil.dipToPx(16), 0);

        tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        tabList.addItemDecoration(new LinearSpacingItemDecoration(0, 16));

        // These keys are index-aligned with the tab labels. Position 0 pairs "月积分" with "monthly",
        // and position 1 pairs "总积分" with "total".
        List<String> pagerDatas = new ArrayList<>();
        pagerDatas.add("monthly");
        pagerDatas.add("total");
        pagerAdapter = new BaseViewPagerPagerAdapter<String>(this, pagerDatas) {
            @Override
            public Fragment createFragment(int position) {
                // Passes the value getPagerTypeListItem returns for this position to the fragment
                // as its key.
                return CreditsRankingListFragment.newInstance(getPagerTypeListItem(position));
            }
        };

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is updated before the page change so the tab strip and the pager
                // agree.
                tabAdapter.setSelectedPosition(position);
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_white_FF);
    }

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }
}
