/*
 * Drives a search screen that swaps three stacked fragments (history, suggestion tips, paged
 * results) in one container according to SearchViewModel.pageType. Typing flows through the
 * TextWatcher into inputKeyWord, whose observer picks the history page for empty text and the tip
 * page otherwise. The search button or keyboard search action writes a trimmed searchKeyWord,
 * whose observer syncs the edit box and selects the result page. The pageType observer then shows
 * one fragment, hides the other two and restyles the bar. Static launchers start the screen with a
 * comeFrom tag that init stores in the view model.
 */
package com.syvibex.mproduct.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseViewModel.view.DataBindingActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.fragment.history.SearchHistoryFragment;
import com.syvibex.mproduct.Search.fragment.result.SearchResultViewPagerFragment;
import com.syvibex.mproduct.Search.fragment.tip.SearchTipFragment;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.IntentUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;

public class SearchActivity extends DataBindingActivity {
    private ImageView backView;
    private ImageView clearSearch;
    private TextView searchButton;

    private SearchEditText searchView;

    private View searchBar;
    private View searchLayout;

    /**
     * The fragment fields are resolved once in init and reused by every show/hide transaction, so
     * they must be set before any pageType change is handled.
     */
    private FragmentManager fragmentManager;
    private SearchHistoryFragment mSearchHistoryFragment;            //历史搜索fragment(默认)
    private SearchTipFragment mSearchTipFragment;                    //联想搜索tip的fragment
    private SearchResultViewPagerFragment mSearchResultFragment;     //分页搜索结果的fragment

    private SearchViewModel viewModel;

    @Override
    protected void initViewModel() {
        // Must run before init, which reads viewModel to store comeFrom.
        viewModel = getActivityScopeViewModel(SearchViewModel.class);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_edu);
    }

    @Override
    protected void init() {
        super.init();

        //intent值
        viewModel.setComeFrom(IntentUtil.getValueFromIntent(getIntent(), "comeFrom", SearchViewModel.comeFromInfoStream));

        searchBar = findViewById(R.id.search_info_view);
        searchLayout = findViewById(R.id.search_edit_layout);
        searchView = findViewById(R.id.search_edit);
        backView = findViewById(R.id.imageView55);
        clearSearch = findViewById(R.id.imageView57);
        searchButton = findViewById(R.id.textView87);

        //fragment会重新创建，导致fragment的view为空，不能再次newInstance来填充
        fragmentManager = getSupportFragmentManager();
        // One transaction adds whichever fragments are missing and sets their initial visibility.
        // After recreation the manager already holds fragments under their class-name tags, so
        // those are looked up and reused instead of stacking duplicates in the same container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment tempFirstFragment = fragmentManager.findFragmentByTag(SearchHistoryFragment.class.getName());
        if (tempFirstFragment == null) {
            mSearchHistoryFragment = SearchHistoryFragment.newInstance();
            transaction.add(R.id.search_fl, mSearchHistoryFragment, SearchHistoryFragment.class.getName());
        } else {
            mSearchHistoryFragment = (SearchHistoryFragment) tempFirstFragment;
        }

        Fragment tempSecondFragment = fragmentManager.findFragmentByTag(SearchTipFragment.class.getName());
        if (tempSecondFragment == null) {
            mSearchTipFragment = SearchTipFragment.newInstance();
            transaction.add(R.id.search_fl, mSearchTipFragment, SearchTipFragment.class.getName());
        } else {
            mSearchTipFragment = (SearchTipFragment) tempSecondFragment;
        }

        Fragment tempThirdFragment = fragmentManager.findFragmentByTag(SearchResultViewPagerFragment.class.getName());
        if (tempThirdFragment == null) {
            mSearchResultFragment = SearchResultViewPagerFragment.newInstance();
            transaction.add(R.id.search_fl, mSearchResultFragment, SearchResultViewPagerFragment.class.getName());
        } else {
            mSearchResultFragment = (SearchResultViewPagerFragment) tempThirdFragment;
        }

        // Start on history with tip and result hidden, matching the historyPage default of
        // pageType.
        transaction.show(mSearchHistoryFragment);
        transaction.hide(mSearchTipFragment);
        transaction.hide(mSearchResultFragment);
        transaction.commit();

        showSearchBarType();
        setNeedHideKeyboard(true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        //返回
        backView.setOnClickListener((v -> {
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        //搜索输入框监听(联想搜索 and 输入搜索)
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; every edit, including programmatic setText calls,
                // reaches inputKeyWord and so may switch the page.
                startInput(String.valueOf(searchView.getText()));
            }
        });

        //键盘搜索键点击搜索
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the keyboard search action; any other action
                // returns false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch(String.valueOf(searchView.getText()));
                    return true;
                }
                return false;
            }
        });

        //清空输入的关键字
        clearSearch.setOnClickListener(v -> {
            // Clearing routes through afterTextChanged, so inputKeyWord becomes empty, the clear
            // icon hides and the history page returns.
            searchView.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //点击搜索
        searchButton.setOnClickListener(v -> {
            startSearch(String.valueOf(searchView.getText()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //页面状态
        viewModel.pageType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                // o is unboxed here; values other than the three page constants change nothing.
                switch (o) {
                    case SearchViewModel.historyPage:
                        showHistoryPage();
                        break;
                    case SearchViewModel.tipPage:
                        showTipPage();
                        break;
                    case SearchViewModel.resultPage:
                        showResultPage();
                        break;
                }
            }
        });

        viewModel.searchKeyWord.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //防止"联想搜索"或"历史搜索"点击的时候或删除后的输入搜索词而重复触发
                if (!String.valueOf(searchView.getText()).equals(viewModel.searchKeyWord.getValue())) {
                    searchView.setText(viewModel.searchKeyWord.getValue());
                }

                viewModel.pageType.setValue(SearchViewModel.resultPage);
            }
        });

        viewModel.inputKeyWord.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty input means the history page with the clear icon hidden (INVISIBLE keeps
                // its layout space); non-empty input selects the tip page.
                if (EmptyHelper.isEmpty(s)) {
                    clearSearch.setVisibility(View.INVISIBLE);
                    viewModel.pageType.setValue(SearchViewModel.historyPage);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                    viewModel.pageType.setValue(SearchViewModel.tipPage);
                }
            }
        });
    }

    //开始搜索
    private void startSearch(String key) {
        // A rejected key only shows a toast, leaving searchKeyWord and the page unchanged; an
        // accepted key is stored trimmed.
        if (StringUtil.isCanSearchTrimString(key)) {
            viewModel.searchKeyWord.setValue(key.trim());
        } else {
            ToastUtil.showCenterTextToast("请输入有效搜索关键字");
        }
    }

    //开始输入搜索
    private void startInput(String key) {
        viewModel.inputKeyWord.setValue(key);
    }

    //展示历史搜索
    private void showHistoryPage() {
        showSearchBarType();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mSearchResultFragment);
        transaction.hide(mSearchTipFragment);
        transaction.show(mSearchHistoryFragment);
        transaction.commit();
    }

    //展示tip推荐搜索
    private void showTipPage() {
        showSearchBarType();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mSearchHistoryFragment);
        transaction.hide(mSearchResultFragment);
        transaction.show(mSearchTipFragment);
        transaction.commit();
    }

    //展示结果页
    private void showResultPage() {
        // Result mode switches the bar styling, hides the keyboard and removes focus from the edit
        // box before swapping the fragments.
        showResultBarType();     //显示的是result
        hideKeyborad();          //隐藏键盘
        searchView.clearFocus(); //EditText失去焦点

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(mSearchHistoryFragment);       //隐藏历史搜索
        transaction.hide(mSearchTipFragment);
        transaction.show(mSearchResultFragment);
        transaction.commit();
    }

    //切换搜索细节
    private void showSearchBarType() {
        // Search-mode styling uses a gray status bar and bar background with the white rounded
        // input shape; showResultBarType inverts these colours.
        setStatusBarColorData(R.color.uwa_gray_F5F6);
        this.searchBar.setBackgroundResource(R.color.uwa_gray_F5F6);
        this.searchLayout.setBackgroundResource(R.drawable.shape_18_ffffff);
    }

    //切换搜索结果细节
    private void showResultBarType() {
        setStatusBarColorData(R.color.uwa_white_FF);
        this.searchBar.setBackgroundResource(R.color.uwa_white_FF);
        this.searchLayout.setBackgroundResource(R.drawable.shape_18_f5f6fa);
    }

    public static void launcherActivity(Context context, String comeForm) {
        // A null context is ignored silently and nothing is started.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);

        // This is stored under "comeFrom", the key that init reads back.
        intent.putExtra("comeFrom", comeForm);

        context.startActivity(intent);
    }

    //资讯页跳入
    public static void launcherActivityFromInfoStream(Context context) {
        // Each wrapper only fixes the comeFrom tag passed to launcherActivity.
        launcherActivity(context, SearchViewModel.comeFromInfoStream);
    }

    //edu页跳入
    public static void launcherActivityFromEdu(Context context) {
        launcherActivity(context, SearchViewModel.comeFromEdu);
    }

    //问题页跳入
    public static void launcherActivityFromQuestion(Context context) {
        launcherActivity(context, SearchViewModel.comeFromQuestion);
    }
}
