/*
 * Edits existing boss base information with the same list layout and presenter type as the create
 * screen. It builds items with initEditListViewItemViewModel and saves with saveAndBackLastView,
 * so it returns instead of advancing. Unlike the create screen, it never calls initInfoListData,
 * neither at setup nor in onStart. Activity results and back presses are forwarded to the
 * presenter.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.modify;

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

public class BossBaseInfoModifyActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private BossEditBaseInfoPresenter presenter;
    protected FitSystemWindowsRecyclerView recyclerView;
    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(view);
        setNeedHideKeyboard(true);
        return view;
    }

    private void initView(View view){
        saveButton = view.findViewById(R.id.save_info_button);
        deleteButton = view.findViewById(R.id.delete_info_button);
        recyclerView = view.findViewById(R.id.input_info_list);
        // Edit item models are built from the Intent before initListView binds them to the
        // recycler.
        presenter.initEditListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);
        deleteButton.setVisibility(View.GONE);
        // Only the save button is shown. It saves and then goes back to the previous screen.
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveAndBackLastView();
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

    @Override
    public void onBackPressed() {
        // super is skipped, so the presenter's change check decides whether the screen closes.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onBarBackClick() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * Left empty, so the base implementation of this method and of fullScreen does not run here.
     */
    @Override
    protected void setFullBang(View bangView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }

}
