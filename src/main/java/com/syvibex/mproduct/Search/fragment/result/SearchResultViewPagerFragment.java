/*
 * Shows search results as three tabbed pages (blog, course, Q&A) driven by the shared
 * SearchViewModel. When pageType becomes 2, the fragment rebuilds the tab list and view pager for
 * the current searchKeyWord. Each page's launch Bundle carries the keyword and the history and tip
 * click sources. Any other page type only resets the remembered keyword, so the next search
 * rebuilds. The sources are read before the build and cleared on the view model afterward, so they
 * apply to a single rebuild.
 */
package com.syvibex.mproduct.Search.fragment.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerFragment;
import com.syvibex.mproduct.InfoStream.adapter.InfoStreamViewpagerTabListAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamPresenter2;
import com.syvibex.mproduct.Search.SearchViewModel;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于承接InfoStream
 */
public class SearchResultViewPagerFragment extends BaseViewPagerFragment {

    /**
     * Arguments start empty because all content comes later from the view model.
     */
    public static SearchResultViewPagerFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultViewPagerFragment fragment = new SearchResultViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private InfoStreamViewpagerTabListAdapter tabListAdapter;

    /**
     * Shared SearchViewModel from the fragment scope; it supplies pageType, searchKeyWord,
     * comeFrom and the click-source strings.
     */
    private SearchViewModel parentViewModel;

    @Override
    protected void init() {
        super.init();
        // 21dp of horizontal padding on the tab bar, converted to pixels; the horizontal
        // LinearLayoutManager lays the tabs out in a row.
        int padding = PxUtil.dipToPx(21);
        tabBarLayout.setPadding(padding, 0, padding, 0);
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        //界面关联
        parentViewModel = getFragmentScopeViewModel(SearchViewModel.class);
        // Entering type 2 rebuilds for the current keyword. Leaving it resets mSearchKey, so
        // searching the same keyword again later is not skipped by refreshView's equality check.
        parentViewModel.pageType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //2 为搜索结果页
                if (integer.equals(2)) {
                    //需要刷新
                    refreshView(parentViewModel.searchKeyWord.getValue());
                } else {
                    //不刷新
                    clearSearchResult();
                }

            }
        });


    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    /**
     * Resetting to the empty default makes the next refreshView call rebuild even for a repeated
     * keyword.
     */
    private void clearSearchResult() {
        mSearchKey = "";
    }

    //搜索索引
    private String mSearchKey = "";//默认为空

    private InfoStream2ViewPagerAdapter viewPagerAdapter;

    /**
     * Sources captured at rebuild time and placed into every page Bundle.
     */
    private String mHistoryClick = "";
    private String mTipClick = "";

    private void refreshView(String searchKeyWord) {
        // If the keyword matches the one last shown (for example, searching the same text twice in
        // a row), the existing pages stay as they are.
        if (mSearchKey.equals(searchKeyWord)) {
            return;
        }
        mSearchKey = searchKeyWord;
        //先设置来源
        if (parentViewModel != null) {
            // The sources must be read here, before the Bundles are built, because this method
            // clears them on the view model at its end.
            mHistoryClick = parentViewModel.getComeFromHistoryClick();
            mTipClick = parentViewModel.getComFromTipClick();
        }
        // Tab titles follow the same order as the pager Bundles below: 0 is blog, 1 is course and
        // 2 is Q&A, which the comeFrom switch relies on.
        List<String> tabListRes = new ArrayList<>();
        tabListRes.add("博客");
        tabListRes.add("课程");
        tabListRes.add("问答");
        //创建
        tabListAdapter = new InfoStreamViewpagerTabListAdapter(tabListRes);
        tabList.setAdapter(tabListAdapter);

        // One launch Bundle per tab, each carrying the keyword and both sources;
        // InfoStream2ViewPagerAdapter turns each Bundle into a page fragment.
        List<Bundle> pagerTypeBundle = new ArrayList<>();
        pagerTypeBundle.add(InfoStreamPresenter2.getSearchBlogLaunchBundle(mSearchKey, mHistoryClick, mTipClick));
        pagerTypeBundle.add(InfoStreamPresenter2.getSearchEduLaunchBundle(mSearchKey, mHistoryClick, mTipClick));
        pagerTypeBundle.add(InfoStreamPresenter2.getSearchQuestionLaunchBundle(mSearchKey, mHistoryClick, mTipClick));
        //设置viewpager
        viewPagerAdapter = new InfoStream2ViewPagerAdapter(getActivity(), pagerTypeBundle);
        // A fresh adapter replaces the previous pages on every rebuild.
        viewPager.setAdapter(viewPagerAdapter);

        if (parentViewModel != null) {
            String comeFrom = parentViewModel.getComeFrom();
            // Opens the tab that matches where search was entered: "Question" selects 2, "Edu"
            // selects 1, and anything else selects 0. Passing false jumps straight to the page
            // without scrolling.
            switch (comeFrom) {
                case "Question":
                    tabListAdapter.setSelectedPosition(2);
                    viewPager.setCurrentItem(2, false);
                    break;
                case "Edu":
                    tabListAdapter.setSelectedPosition(1);
                    viewPager.setCurrentItem(1, false);
                    break;
                case "InfoStream":
                default:
                    tabListAdapter.setSelectedPosition(0);
                    viewPager.setCurrentItem(0, false);
            }
        }

        //更新tab点击事件
        tabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Tapping the tab that is already selected does nothing; otherwise the highlight and
            // the pager page move together without animation.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //防重点
                if (tabListAdapter.isSameSelectPosition(position)) {
                    return;
                }
                tabListAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position, false);
            }
        });
        //清空值
        if (parentViewModel != null) {
            // Clearing the sources here means a later rebuild, such as one from a typed search, is
            // not credited to an earlier history or tip click.
            parentViewModel.setComeFromHistoryClick("");
            parentViewModel.setComFromTipClick("");
        }
    }


    /**
     * Reports that this fragment is not a single-content page, since it hosts three pager pages.
     */
    @Override
    protected boolean isSingleContentPage() {
        return false;
    }

}
