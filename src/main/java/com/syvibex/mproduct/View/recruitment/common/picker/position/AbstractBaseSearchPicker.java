/*
 * Base activity for a search-and-pick screen. It inflates one layout that holds a search box, a
 * result list and a container for the subclass's picker view, and it switches between the result
 * list and the picker view as the search box gains or loses focus. Subclasses supply the picker
 * content through initPickerTypeView and setResultSelectContentView, which run in that order once
 * the views are found. The integer read from the launching intent under the action-position key is
 * kept and can be returned with getSetActionPositionIntent. Going back through the bar reports a
 * cancelled result.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;

public abstract class AbstractBaseSearchPicker extends AbstractBaseUwaRecruitmentFragmentActivity {
    protected EditText searchView;
    protected RecyclerView searchResultList;
    protected LinearLayout resultSelectContent;
    /**
     * -1 means the launching intent had no value under the action-position key; initView
     * overwrites it on start.
     */
    protected int actionPosition = -1;


    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with no parent and attachToRoot false, so the view is not attached here and the
        // caller of initChildrenView receives it detached.
        View contentView =  LayoutInflater.from(this).inflate(R.layout.widget_search_picker, null,false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView){
        // Read from getIntent(), not from the intent parameter passed to initChildrenView; falls
        // back to -1 when the extra is absent.
        actionPosition = getIntent().getIntExtra(getString(R.string.intent_name_Action_Position), -1);
        searchView = contentView.findViewById(R.id.widget_search_view);
        // 输入框焦点变化时切换搜索结果与选择列表的显示
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener reads both list fields at focus time, and they are assigned further
                // down this method, so no focus change may reach it before initView finishes.
                // INVISIBLE keeps the picker's layout space while results are shown, whereas GONE
                // frees the result list's space.
                if(hasFocus){
                    searchResultList.setVisibility(View.VISIBLE);
                    resultSelectContent.setVisibility(View.INVISIBLE);
                }else{
                    searchResultList.setVisibility(View.GONE);
                    resultSelectContent.setVisibility(View.VISIBLE);
                }
            }
        });
        // 点击输入框，进行输入框的获取焦点
        searchView.setOnClickListener(v -> {
            // Requesting focus fires the focus listener above, which shows the result list and
            // hides the picker content.
            searchView.requestFocus();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 监听输入框内容变化
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 搜索结果列表
        searchResultList = (RecyclerView) contentView.findViewById(R.id.widget_search_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        // Vertical, not reversed, so results stack top to bottom in list order.
        searchResultList.setLayoutManager(layoutManager);

        // 选择列表结果
        initPickerTypeView();
        resultSelectContent = (LinearLayout) contentView.findViewById(R.id.widget_picker_content);
        resultSelectContent.addView(setResultSelectContentView());
    }

    protected abstract void initPickerTypeView();

    protected abstract View setResultSelectContentView();

    protected abstract void setSearchResultStringListAdapterData();

    /**
     * Puts actionPosition back under the same key it was read from, so a result intent carries the
     * value the screen was started with, or -1.
     */
    protected Intent getSetActionPositionIntent(){
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.intent_name_Action_Position), actionPosition);
        return intent;
    }


    protected abstract void setPickerResult(String titleString);


    @Override
    protected void onBarBackClick() {
        // Set before the base class handles the click, replacing any result set earlier, so
        // leaving through the bar's back button reports cancellation.
        setResult(RESULT_CANCELED);
        super.onBarBackClick();
    }
}
