/*
 * SearchHistoryFragment shows the saved search history as wrapping tag chips and, below it,
 * recommended content tabs that drive a ViewPager2. Keywords flow through the shared
 * SearchViewModel's searchKeyWord LiveData. Each non-empty value is moved to the front of the
 * history and saved through the presenter. Tapping a history chip writes back into that same
 * LiveData, so a tapped tag also returns to the front. setListeners relies on the views and
 * adapters that init assigns, then loads the saved history and requests the recommend tabs.
 * mathLine turns the plain string list into chip and expand/collapse icon items, estimating row
 * breaks from measured text widths.
 */
package com.syvibex.mproduct.Search.fragment.history;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Search.SearchContentRecommendApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.InfoStream.BaseSelectAdapter;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamPresenter2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.SearchViewModel;
import com.syvibex.mproduct.Search.fragment.history.item.AbstractHistoryItem;
import com.syvibex.mproduct.Search.fragment.history.item.HistoryItem;
import com.syvibex.mproduct.Search.fragment.history.item.HistoryItemProvider;
import com.syvibex.mproduct.Search.fragment.history.item.IconItem;
import com.syvibex.mproduct.Search.fragment.history.item.IconItemProvider;
import com.syvibex.mproduct.Search.fragment.result.InfoStream2ViewPagerAdapter;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment2 {
    /**
     * Tag for the debug log of the list size in mathLine.
     */
    private static final String TAG = "maxLineF";

    private View emptyHistory;
    private RecyclerView rv_history;
    private ImageView img_clear;
    private ImageView img_edit;
    private View ll_history;
    private RecyclerView rv_recommendTab;

    private ViewPager2 viewPager2;
    private InfoStream2ViewPagerAdapter viewPagerPagerAdapter;

    private BaseProviderMultiAdapter<AbstractHistoryItem> mHistoryAdapter;

    @InjectPresenter2
    private SearchHistoryPresenter presenter;

    private boolean mHistoryDisplay = false;
    private boolean mRemoveMode = false;
    private boolean mRemoveModeChanging = false;


    private HistoryItemProvider historyItemProvider;
    private IconItemProvider iconItemProvider;

    /**
     * Arguments are an empty Bundle; the fragment needs no parameters.
     */
    public static SearchHistoryFragment newInstance() {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_search_history);
    }

    @Override
    protected void setListeners() {
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRemoveMode(false);
                // Each click is also reported to the Sensors Data auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // loadData assigns historyContentList, which addHistory, the icon click and clearHistory
        // all read afterwards.
        loadData();
        getRecommend();
    }

    private Paint paint;
    private int maxDisplayW;

    @Override
    protected void init() {
        // paint measures each tag at 14sp so mathLine can estimate chip widths.
        maxItemWidth = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(70);
        paint = new Paint();
        paint.setTextSize(PxUtil.spToPx(14));
        // Usable row width for the chip rows: the screen width less 18dp.
        maxDisplayW = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(18);

        //历史搜索记录
        emptyHistory = findViewById(R.id.textView109);
        rv_history = (RecyclerView) findViewById(R.id.search_history_list);
        img_clear = (ImageView) findViewById(R.id.imageView58);
        img_edit = (ImageView) findViewById(R.id.imageView59);
        ll_history = findViewById(R.id.history_list_layout);

        //推荐搜索

        rv_recommendTab = (RecyclerView) findViewById(R.id.user_content_pager_tab_list);
        viewPager2 = (ViewPager2) findViewById(R.id.user_content_pager);

        // Pages are switched only by tapping a recommend tab, never by swiping.
        viewPager2.setUserInputEnabled(false);

        // Flexbox wraps chips into rows, which is the layout that mathLine's width arithmetic
        // estimates.
        rv_history.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mHistoryAdapter = new BaseProviderMultiAdapter<AbstractHistoryItem>() {
            @Override
            protected int getItemType(@NonNull List<? extends AbstractHistoryItem> list, int i) {
                // The item's own type value picks which registered provider, HistoryItemProvider
                // or IconItemProvider, binds the row.
                return list.get(i).getType().getType();
            }
        };

        historyItemProvider = new HistoryItemProvider();
        historyItemProvider.setDataClick(new HistoryItemProvider.DataClick() {
            @Override
            public void click(HistoryItem item) {
                searchResult(item.getText());
            }
        });
        mHistoryAdapter.addItemProvider(historyItemProvider);
        iconItemProvider = new IconItemProvider();
        iconItemProvider.setDataClick(new IconItemProvider.DataClick() {
            @Override
            public void click(IconItem item) {
                // Flips between the collapsed view (ext true, at most two rows) and the expanded
                // view (at most eight rows), then rebuilds the items from the full history.
                ext = !ext;
                mHistoryAdapter.setList(mathLine(historyContentList));
            }
        });
        mHistoryAdapter.addItemProvider(iconItemProvider);
        rv_history.setAdapter(mHistoryAdapter);

        rv_recommendTab.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mRecommendAdapter = new BaseSelectAdapter<String, BaseViewHolder>(R.layout.rv_item_recomend_tab) {
            @Override
            protected void convertSelect(@NonNull BaseViewHolder holder, String s, boolean isSelect) {
                TextView view = (TextView) holder.findView(R.id.tab_key);
                if (view != null) {
                    if (isSelect) {
                        view.setTextColor(getResources().getColor(R.color.uwa_white_FF));
                        view.setBackgroundResource(R.drawable.shape_15_036bff_bg);
                    }else {
                        view.setTextColor(getResources().getColor(R.color.uwa_black_5F));
                        view.setBackgroundResource(R.drawable.shape_15_ffffff_bg);
                    }
                    view.setText(s);
                }
            }
        };
        rv_recommendTab.setAdapter(mRecommendAdapter);

        parentViewModel = getFragmentScopeViewModel(SearchViewModel.class);
        // Fires for every non-empty keyword, whether typed or coming from a history tap, so both
        // end up in the history.
        parentViewModel.searchKeyWord.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!EmptyHelper.isEmpty(s)) {
                    addHistory(s);
                }
            }
        });
    }

    private SearchViewModel parentViewModel;

    /**
     * Does nothing when the requested mode is already set; otherwise it redraws the chips and
     * shows exactly one of the edit and clear icons.
     */
    private void changeRemoveMode(boolean mode) {
        if (mRemoveMode == mode) {
            return;
        }
        mRemoveModeChanging = true;
        mRemoveMode = mode;
        mHistoryAdapter.notifyDataSetChanged();
        if (mRemoveMode) {
            img_edit.setVisibility(View.VISIBLE);
            img_clear.setVisibility(View.INVISIBLE);
        } else {
            img_edit.setVisibility(View.INVISIBLE);
            img_clear.setVisibility(View.VISIBLE);
        }
    }

    private void searchResult(String s) {
        // The origin is recorded before the keyword is set, because setting it triggers the
        // observer and the search straight away.
        parentViewModel.setComeFromHistoryClick(s);
        parentViewModel.searchKeyWord.setValue(s);
    }

    /**
     * Keeps the list free of duplicates and newest-first: an existing entry is moved to the front
     * instead of being added twice.
     */
    public void addHistory(String s) {
        int pos = historyContentList.indexOf(s);
        // Already the newest entry, so the list, display and saved copy stay unchanged.
        if (pos == 0) {
            return;
        } else if (pos > 0) {
            historyContentList.remove(pos);
        }
        historyContentList.add(0, s);
        //限制最多记录100条;
        if (historyContentList.size() > 100) {
            historyContentList.remove(historyContentList.size() - 1);
        }
        mHistoryAdapter.setList(mathLine(historyContentList));
        presenter.saveHistory(historyContentList);
        changeHistoryVisible();
    }

    private void changeHistoryVisible() {
        if (EmptyHelper.isEmpty(historyContentList)) {
            // INVISIBLE rather than GONE keeps the empty-hint's space in the layout.
            emptyHistory.setVisibility(View.VISIBLE);
        } else {
            emptyHistory.setVisibility(View.INVISIBLE);
        }
    }

    private List<String> historyContentList;

    private void loadData() {
        historyContentList = presenter.getHistory();
        mHistoryAdapter.setList(mathLine(historyContentList));
        changeHistoryVisible();
    }

    private void clearHistory() {
        if (historyContentList != null) {
            historyContentList.clear();
        }
        // After clearing, the view falls back to the collapsed state for the next history.
        ext = true;
        mHistoryAdapter.setList(new ArrayList<>());
        changeHistoryVisible();
        presenter.saveHistory(null);
    }

    private void getRecommend() {
        if(presenter!= null) {
            presenter.getRecommendTabs(new BaseRecruitmentModel.BaseModelCallback<SearchContentRecommendApi.RecommendTabsBean>() {
                @Override
                public void modelSuccess(SearchContentRecommendApi.RecommendTabsBean successResult) {
                    // The recommend tabs are bound on the UI thread because this adapter and the
                    // pager touch views; the failure toast is shown directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRecommendView(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorResult) {
                    showToast(errorResult.getMessage());
                }
            });
        }
    }

    private BaseSelectAdapter<String, BaseViewHolder> mRecommendAdapter;

    /**
     * Builds parallel lists: tab titles for the tab strip and launch bundles for the pager, so tab
     * i opens page i.
     */
    private void setRecommendView(SearchContentRecommendApi.RecommendTabsBean bean) {
        if (bean == null || EmptyHelper.isEmpty(bean.getItems())
                || viewPager2 == null || mRecommendAdapter == null) {
            return;
        }
        List<String> tabs = new ArrayList<>();
        List<Bundle> mUserDatas = new ArrayList<>();
        for (SearchContentRecommendApi.RecommendTabsBean.ItemsBean itemsBean : bean.getItems()) {
            // Items lacking a title or id are skipped from both lists together, which keeps the
            // two index-aligned.
            if (itemsBean == null || EmptyHelper.isEmpty(itemsBean.getTitle())
                    || EmptyHelper.isEmpty(itemsBean.getId())) {
                continue;
            }
            mUserDatas.add(InfoStreamPresenter2.getSearchRecommendLaunchBundle(itemsBean.getId()));
            tabs.add(itemsBean.getTitle());
        }
        InfoStream2ViewPagerAdapter adapter = new InfoStream2ViewPagerAdapter(getActivity(), mUserDatas);
        viewPager2.setAdapter(adapter);
        viewPagerPagerAdapter = adapter;


        mRecommendAdapter.setList(tabs);
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                mRecommendAdapter.setSelectedPosition(i);
                // Jumps to the matching page without a scroll animation.
                viewPager2.setCurrentItem(i,false);
            }
        });
    }




    /**
     * Extra width added to each measured tag to cover the chip's padding and spacing.
     */
    private int itemPadding = PxUtil.dipToPx(34);

    private int maxItemWidth = 0;

    /**
     * Row limits: collapsed stops at the third row, expanded stops past the eighth.
     */
    private int minExtLine = 2;
    private int maxExtLine = 8;

    /**
     * Room reserved on the last shown row for the expand/collapse icon.
     */
    private int iconW = PxUtil.dipToPx(40);
    /**
     * True means the collapsed view; clearHistory resets it to true.
     */
    private boolean ext = true;

    /**
     * Walks the tags adding up estimated widths to count rows, then decides how many chips to show
     * and where to put the icon. For example, with a row width of 1000px, every tag at 300px and
     * the icon at 120px: tags 1–3 fill row one, tag 4 opens row two, and tag 7 opens row three.
     * When collapsed, tag 7 is removed from the count. Row two then holds 900px, and 900+120
     * exceeds 1000, so tag 6 goes too. Five chips and the ∨ icon are shown.
     */
    private List<AbstractHistoryItem> mathLine(List<String> tags) {
        List<AbstractHistoryItem> finalTags = new ArrayList<>();
        int realItemNum = 0;
        int itemCount = 0;
        int w = 0;
        int line = 1;
        boolean needOff = false;
        //需要截断时显示的条目数
        int max = 0;
        Log.d(TAG, "list: " + tags.size());
        for (String tag : tags) {

            // Adds the current tag's estimated chip width to the running row width.
            w += paint.measureText(tag) + itemPadding;
            itemCount++;
            realItemNum++;
            // The current tag no longer fits, so it opens a new row.
            if (w > maxDisplayW) {
                line++;
                // A third to eighth row means the list can be cut; only the collapsed view stops
                // here, while the expanded view keeps going.
                if (line > minExtLine && line <= maxExtLine) {//可以收缩
                    needOff = true;
                    if(ext) {
                        // Drops the overflowing tag, and one more tag when the rest of the row
                        // plus the icon would still be too wide. A lone tag on the row is kept.
                        if(itemCount > 1) {
                            realItemNum--;
                            itemCount--;
                            int newW = (int) (w - (paint.measureText(tag) + itemPadding));
                            if (itemCount > 1) {
                                if ((newW + iconW) > maxDisplayW) {
                                    realItemNum--;
                                }
                            }
                        }
                        max = realItemNum;
                        break;
                    }
                } else if (line > maxExtLine) {
                    needOff = true;
                    if(!ext) {
                        if(itemCount > 1) {
                            realItemNum--;
                            itemCount--;
                            int newW = (int) (w - (paint.measureText(tag) + itemPadding));

                            if (itemCount > 1) {
                                if ((newW + iconW) > maxDisplayW) {
                                    realItemNum--;
                                }
                            }
                        }
                        max = realItemNum;
                        break;
                    }
                }

                // The overflowing tag starts the new row with its own width.
                if (itemCount > 1) {
                    w = (int) paint.measureText(tag) + itemPadding;
                    itemCount = 1;
                } else {
                    // A single tag wider than a whole row sits alone, so the next tag starts from
                    // zero.
                    w = 0;
                    itemCount = 0;
                }
                // Records the tag count through the last completed row.
                max = realItemNum;
            }
        }
        // Expanded mode without a cut shows every tag, so the icon follows the last one.
        if (!ext && line <= maxExtLine) {
            max = realItemNum;
        }


        // Emits the chips up to the cut, followed by the icon whose setExt value is the state a
        // tap should switch to.
        for (int i = 0; i < tags.size(); i++) {
            if (needOff) {
                if (ext) {
                    if (i < max) {
                        finalTags.add(new HistoryItem(tags.get(i)));
                    } else {
                        // The collapsed view ends with the ∨ icon in place of the first hidden
                        // tag.
                        IconItem item = new IconItem("∨");
                        item.setExt(false);
                        finalTags.add(item);
                        break;
                    }
                } else {
                    finalTags.add(new HistoryItem(tags.get(i)));
                    // The expanded view adds the ∧ icon right after its last shown chip.
                    if (i >= max - 1) {
                        IconItem item = new IconItem("∧");
                        item.setExt(true);
                        finalTags.add(item);
                        break;
                    }
                }
            } else {
                // The whole list fits in two rows, so no icon is added.
                finalTags.add(new HistoryItem(tags.get(i)));
            }
        }


        return finalTags;
    }

    /**
     * Formats a tag and a number as "tag : i;".
     */
    private String getTagString(String tag, int i) {
        return tag + " : " + i + ";";
    }


}
