/*
 * Favorites screen with two pages, article collections and question collections, each an
 * InfoStreamFragment2 built from a launcher bundle from InfoStreamPresenter2. init styles the bar
 * and attaches the pager adapter. setListeners builds a horizontal tab strip whose item positions
 * index the same pages. The tab labels and the bundle list rely on the same order, so entry i of
 * one must stay matched to entry i of the other.
 */
package com.syvibex.mproduct.user_account.content_collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamPresenter2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentCollectActivity extends BaseViewPagerActivity {

    /**
     * A null context is ignored and nothing is launched.
     */
    public static void launcherActivity(Context context) {

        if (context == null) {
            return;
        }

        context.startActivity(new Intent(context, ContentCollectActivity.class));
    }

    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        barView.setBackgroundResource(R.color.white);
        tabList.setBackgroundResource(R.color.white);
        // Gives the tab strip 14dp of left and right padding, converted to pixels for setPadding.
        int _14dp = PxUtil.dipToPx(14);
        tabList.setPadding(_14dp, 0, _14dp, 0);

        barTitle.setText("收藏夹");
        barTitle.setTextSize(17);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Position 0 is the article collection and position 1 the question collection, matching
        // the tab labels added in setListeners.
        List<Bundle> list = new ArrayList<>();

        list.add(InfoStreamPresenter2.getArticleCollectionLauncherBundle());
        list.add(InfoStreamPresenter2.getQuestionCollectionLauncherBundle());

        viewPagerAdapter = new BaseViewPagerPagerAdapter<Bundle>(this, list) {
            @Override
            public Fragment createFragment(int position) {
                // Each page fragment is created from the bundle at the same position.
                return InfoStreamFragment2.newInstance(getPagerTypeListItem(position));
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Text colors for the selected and unselected tabs, used in convertSelect.
     */
    private int selectColor = Color.parseColor("#2F3031");
    private int unselectColor = Color.parseColor("#B7B7B7");
    private BaseViewPagerPagerAdapter viewPagerAdapter;
    private BaseSelectAdapter tabAdapter;


    @Override
    protected void setListeners() {
        super.setListeners();

        List<String> tabTypeDataList = new ArrayList<>();
        // Labels must stay in bundle order: "博客" opens page 0 (articles) and "问答" opens page 1
        // (questions).
        tabTypeDataList.add("博客");
        tabTypeDataList.add("问答");

        tabAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_tab, tabTypeDataList) {
            @Override
            protected void convertSelect(BaseViewHolder holder, String item, boolean isSelected) {
                TextView tabKeyView = holder.findView(R.id.tab_key);
                if (tabKeyView != null) {
                    tabKeyView.setText(item);
                    tabKeyView.setTextColor(isSelected ? selectColor : unselectColor);
                    tabKeyView.setTextSize(16);

                    tabKeyView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                holder.setVisible(R.id.tab_select_tip, isSelected);
            }
        };

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so the page is not
                // reloaded or re-set.
                if (tabAdapter.isSameSelectPosition(position)) {
                    return;
                }
                tabAdapter.setSelectedPosition(position);
                // Passing false jumps to the page without a smooth scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        tabList.setAdapter(tabAdapter);
        tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
