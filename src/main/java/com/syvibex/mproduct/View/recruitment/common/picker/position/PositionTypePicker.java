/*
 * Lets the user pick a job category, either by browsing two linked lists or by typing into a
 * search box whose hits appear in a separate result list. The presenter supplies all three
 * adapters and sends every request, while the activity only wires views to it and swaps visibility
 * between the search results and the browse panel. Typing is debounced on a main-thread handler,
 * so a search goes out only after input pauses for requestTime ms, while Enter sends one at once.
 * The "showUserDef" extra is read before the views are built and is passed to the content adapter.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType.PositionTypePickerPresenter;
import com.syvibex.mproduct.R;

/**
 * @describe： 选择工作类别
 */

public class PositionTypePicker extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * initView calls into this presenter, so it must already be set when initChildrenView runs.
     */
    @InjectPresenter
    private PositionTypePickerPresenter positionTypePickerPresenter;

    protected EditText searchView;
    protected RecyclerView searchResultList;

    protected LinearLayout resultSelectContent;

    private RecyclerView titlePickerList;
    private RecyclerView contentPickerList;

    /**
     * The caller gets the outcome in onActivityResult under requestCode, and initData reads the
     * flag back under the same "showUserDef" key.
     */
    public static void actionStartForResult(Activity activity, int requestCode , Boolean showUserDef) {
        Intent intent = new Intent(activity, PositionTypePicker.class);
        intent.putExtra("showUserDef" , showUserDef);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 搜索框的变化
     */
    private Runnable requestRunnable = null;
    private Handler requestHandler = null;
    private long requestTime = 500;

    private boolean showUserDef = false;

    @Override
    protected View initChildrenView(Intent intent) {
        View childrenView = LayoutInflater.from(this).inflate(R.layout.widget_search_picker, null, false);
        // initData must run before initView, because initContentView hands showUserDef to the
        // content adapter.
        initData(getIntent());
        initView(childrenView);
        return childrenView;
    }

    private void initData(Intent intent) {
        if (intent != null){
            showUserDef = intent.getBooleanExtra("showUserDef" , false);
        }
    }

    private void initView(View childrenView) {
        // Bound to the main looper, so delayed searches run on the UI thread where the presenter's
        // adapters live.
        requestHandler = new Handler(getMainLooper());

        searchResultList = childrenView.findViewById(R.id.widget_search_result_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchResultList.setLayoutManager(manager);
        searchResultList.setAdapter(positionTypePickerPresenter.getSearchListAdapter(this));

        searchView = childrenView.findViewById(R.id.widget_search_view);
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // resultSelectContent is assigned only at the end of initView, so this listener
                // and the text watcher depend on not firing before then.
                if (hasFocus) {
                    searchResultList.setVisibility(View.VISIBLE);
                    resultSelectContent.setVisibility(View.INVISIBLE);
                } else {
                    searchResultList.setVisibility(View.GONE);
                    resultSelectContent.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 搜索监听
         */
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches at once without waiting for the debounce, and returning false leaves
                // the key to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    positionTypePickerPresenter.requestSearchPositionType(searchView.getText().toString());
                }
                return false;
            }
        });

        searchView.setOnClickListener((v) -> {
            searchView.requestFocus();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the search scheduled by the previous edit, so one burst of typing yields
                // one request.
                if (requestRunnable != null) {
                    requestHandler.removeCallbacks(requestRunnable);
                }
                requestRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // s is read when the runnable runs, after the delay, so the search uses
                        // the text as it is then.
                        positionTypePickerPresenter.requestSearchPositionType(s.toString());
                    }
                };
                requestHandler.postDelayed(requestRunnable, requestTime);

                // A search is still scheduled for empty text; only the visible panel changes, and
                // the browse lists come back.
                if (s.toString().isEmpty()) {
                    searchResultList.setVisibility(View.INVISIBLE);
                    resultSelectContent.setVisibility(View.VISIBLE);
                } else {
                    searchResultList.setVisibility(View.VISIBLE);
                    resultSelectContent.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Runs after searchView is found because it sets the hint; subclasses can override it to
        // change the title and hint.
        initPickerTypeView();
        resultSelectContent = childrenView.findViewById(R.id.widget_picker_content);
        // The panel content comes from an overridable method, and building it also triggers the
        // full category request.
        resultSelectContent.addView(setResultSelectContentView());
    }

    @Override
    protected void onBarBackClick() {
        // Set before super so the caller sees a cancel rather than a leftover result.
        setResult(RESULT_CANCELED);
        super.onBarBackClick();
    }

    protected void initPickerTypeView() {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("选择职位类别");
        searchView.setHint("输入职位名称查找职位类别");
    }

    protected View setResultSelectContentView() {
        View resultSelectContentView = LayoutInflater.from(this).inflate(R.layout.widget_item_position_type_picker, null, false);
        initContentView(resultSelectContentView);
        return resultSelectContentView;
    }

    private void initContentView(View resultSelectContentView) {
        titlePickerList = resultSelectContentView.findViewById(R.id.position_picker_title_list);
        titlePickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        titlePickerList.setAdapter(positionTypePickerPresenter.getTypeTitleListAdapter());
        contentPickerList = resultSelectContentView.findViewById(R.id.position_picker_content_list);
        contentPickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both adapters are attached before requestAllPositionType, so the loaded data has lists
        // to land in.
        contentPickerList.setAdapter(positionTypePickerPresenter.getContentListAdapter(this, showUserDef));
        positionTypePickerPresenter.requestAllPositionType();
    }

    public RecyclerView getContentPickerList() {
        return contentPickerList;
    }
}
