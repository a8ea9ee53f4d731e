/*
 * Edits base info that was already saved, using the same input-list layout as the create step. The
 * presenter builds edit-mode item models from the launching intent and binds them to the recycler
 * view. The bottom button saves and closes the screen. Back presses from the bar or the device
 * both go through the presenter's change check, and activity results are forwarded to it once it
 * exists.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.base.EmployeeEditBaseInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeeModifyBaseInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @InjectPresenter
    private EmployeeEditBaseInfoPresenter presenter;

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;
    protected FitSystemWindowsRecyclerView recyclerView;

    @Override
    protected View initChildrenView(Intent intent) {
        // No parent is given, so the view is only placed by whoever called initChildrenView.
        View childView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(childView,intent);
        setNeedHideKeyboard(true);
        return childView;
    }

    private void initView(View childrenView,Intent intent) {
        saveButton = childrenView.findViewById(R.id.save_info_button);
        deleteButton = childrenView.findViewById(R.id.delete_info_button);
        recyclerView = childrenView.findViewById(R.id.input_info_list);

        // Edit-mode models are built first, and initListView then receives the recycler view. The
        // presenter is not null-checked here, so it must be injected by this point.
        presenter.initEditListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);

        deleteButton.setVisibility(View.GONE);
        // The label reads "Save". Unlike the create screen, this one finishes after saving instead
        // of advancing.
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.finishAfterSave();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before a presenter is set are ignored.
        if(presenter!=null){
            presenter.onActivityResultCallBack(requestCode,resultCode,data);
        }

    }


    @Override
    protected void onBarBackClick() {
        // Without a super call, neither back route finishes the activity on its own, and closing
        // is left to the presenter.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied in onStart, so returning to the screen keeps the white status bar.
        setStatusBarColorData(R.color.uwa_white_FF,R.color.uwa_white_FF);
    }

    /**
     * These empty overrides switch off the base-class behaviour of both hooks for this screen.
     */
    @Override
    protected void setFullBang(View childrenView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }
}
