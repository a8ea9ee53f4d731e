/*
 * Collects a boss's base information as a creation step, in a recycler-view form. The presenter
 * builds the item models from the launching Intent, binds them to the list and loads the list
 * data; the bottom button saves and moves to the next screen. Activity results, system back and
 * bar back clicks all go to the same BossEditBaseInfoPresenter.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.create;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.boss.userInfo.BossEditBaseInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class BossBaseInfoCreateActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private BossEditBaseInfoPresenter presenter;
    protected FitSystemWindowsRecyclerView recyclerView;
    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;

    @Override
    protected void onStart() {
        super.onStart();
        // When the presenter has flagged hasNext, the list data is reloaded once and the flag is
        // cleared. Later onStart calls then skip the reload until the flag is set again.
        if (presenter != null){
            if (presenter.isHasNext()){
                presenter.initInfoListData();
                presenter.setHasNext(false);
            }
        }
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(view);
        setNeedHideKeyboard(true);
        // Runs after initView, so the item models and the list binding already exist when the data
        // loads.
        if (presenter != null){
            presenter.initInfoListData();
        }
        return view;
    }

    private void initView(View view){
        saveButton = view.findViewById(R.id.save_info_button);
        deleteButton = view.findViewById(R.id.delete_info_button);
        recyclerView = view.findViewById(R.id.input_info_list);
        // Item models are built from the Intent before initListView binds the recycler. Only the
        // save button stays visible, and it advances through saveAndGotoNextView.
        presenter.initListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("下一步");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveAndGotoNextView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the presenter after the base class has handled them.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null){
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * super is skipped, so the presenter's change check decides whether the screen closes.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onBarBackClick() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void setFullBang(View bangView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }

}
