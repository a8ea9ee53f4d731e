/*
 * Shows search suggestions for the text being typed, using SearchTipPresenter for the requests.
 * Each change of inputKeyWord in the shared SearchViewModel restarts a 500 ms timer. When the
 * timer fires and the page is still the tip page (pageType 1), the trimmed key is requested and
 * the result replaces the list on the UI thread. Leaving the tip page empties the list. Tapping a
 * suggestion records it as the tip-click source and posts its plain text to searchKeyWord.
 */
package com.syvibex.mproduct.Search.fragment.tip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.SearchViewModel;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;
import com.syvibex.mproduct.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchTipFragment extends BaseListTypeViewFragment {

    public static SearchTipFragment newInstance() {
        Bundle args = new Bundle();
        SearchTipFragment fragment = new SearchTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SearchViewModel parentViewModel;

    /**
     * Holds the pending delayed request; it is replaced on each qualifying input change and
     * cancelled on detach.
     */
    private Timer searchTimer;

    /**
     * Delay in milliseconds between the last input change and the request.
     */
    private int time = 500;

    @InjectPresenter2
    private SearchTipPresenter presenter;

    @Override
    protected void init() {
        super.init();
        contentList.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchTipAdapter = new BaseQuickAdapter<SearchTipItem, BaseViewHolder>(R.layout.rv_item_search_tip) {
            @Override
            protected void convert(BaseViewHolder holder, SearchTipItem item) {
                // Spans are built from the highlight markup once and cached on the item, so
                // rebinding the row does not parse the markup again.
                if (EmptyHelper.isEmpty(item.getHighLightDisplayValue())) {
                    item.setHighLightDisplayValue(RichTextHelper.getHighLightSpans(item.getHighLightValue()));
                }
                holder.setText(R.id.textView98, item.getHighLightDisplayValue());
            }
        };
        contentList.setAdapter(searchTipAdapter);
        //请求设置
        parentViewModel = getFragmentScopeViewModel(SearchViewModel.class);
        // Any page type other than 1 means the tip page was left, so the suggestions are cleared.
        parentViewModel.pageType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //1 为搜索提示页
                if (!integer.equals(1)) {
                    upDataContent(null);//界面历史清空
                }
            }
        });
        // Only input accepted by StringUtil.isCanSearchTrimString schedules a request; other input
        // leaves the current list as it is.
        parentViewModel.inputKeyWord.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //请求条件-> 不全/全/nullString
                if (StringUtil.isCanSearchTrimString(s)) {
                    requestGetTipTimer(s.trim());
                }
            }
        });


    }

    @Override
    protected void setListeners() {
        super.setListeners();
        searchTipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The plain value, not the highlighted markup, becomes the search keyword.
                SearchTipItem item = searchTipAdapter.getItem(position);
                startSearch(item.getNormalValue());
            }
        });

    }

    private void startSearch(String normalValue) {
        //设置文本
        if (parentViewModel != null) {
            // The tip source is recorded before the keyword is posted, so it is already in place
            // when the result page reads it during its rebuild.
            parentViewModel.setComFromTipClick(normalValue);
            parentViewModel.searchKeyWord.setValue(normalValue);
        }
    }

    private BaseQuickAdapter<SearchTipItem, BaseViewHolder> searchTipAdapter;

    private void upDataContent(List<SearchTipItem> list) {
        // This method is reached from the timer and request path, which can run off the main
        // thread, so list changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For a null or empty list, rows are cleared only if some are showing, which
                // avoids a needless reset.
                if (EmptyHelper.isEmpty(list)) {
                    if (searchTipAdapter != null && !EmptyHelper.isEmpty(searchTipAdapter.getData())) {
                        //有历史的时候
                        searchTipAdapter.setList(new ArrayList<>());
                    }
                    return;
                }
                if (searchTipAdapter != null) {
                    searchTipAdapter.setList(list);
                }
            }
        });
    }


    private void requestGetTipTimer(String inputKey) {
        // Cancelling the previous timer drops its pending request, so typing "a", "ab", "abc"
        // within 500 ms sends only "abc".
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            // pageType is checked again when the delay ends, because the user may have left the
            // tip page in the meantime.
            @Override
            public void run() {
                //判断当前界面是否在搜索提示页
                if (parentViewModel != null && parentViewModel.pageType.getValue() != null &&
                        parentViewModel.pageType.getValue().equals(1)) {
                    requestGetTip(inputKey);
                }
            }
        }, time);
    }


    private void requestGetTip(String sKey) {
        // Empty keys are never sent from here.
        if (presenter != null && !EmptyHelper.isEmpty(sKey)) {
            presenter.requestGetTip(sKey, new BaseRecruitmentModel.BaseModelCallback<List<SearchTipItem>>() {
                @Override
                public void modelSuccess(List<SearchTipItem> response) {
                    //更新内容
                    upDataContent(response);
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // A failure is shown as a toast with the error message, and the list keeps its
                    // previous rows.
                    showToast(errorBean.getMessage());
                }
            });
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents a pending request from firing after the fragment is detached.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }
}
