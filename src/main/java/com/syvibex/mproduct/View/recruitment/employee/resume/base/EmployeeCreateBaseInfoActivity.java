/*
 * Runs the create-flow step for base info as a thin shell around the presenter. The activity
 * inflates the layout and finds its views, then gives the launching intent and the recycler view
 * to the presenter, which builds and shows the list. The bottom button asks the presenter to save
 * and move on. Both back routes go to the presenter's change check, and results of activities
 * started from here are passed on to it.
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

public class EmployeeCreateBaseInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @InjectPresenter
    private EmployeeEditBaseInfoPresenter presenter;

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;
    protected FitSystemWindowsRecyclerView recyclerView;

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with no parent, so nothing is attached here; the view is only returned to the
        // caller of initChildrenView.
        View childView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(childView);
        setNeedHideKeyboard(true);
        return childView;
    }

    private void initView(View childrenView) {
        saveButton = childrenView.findViewById(R.id.save_info_button);
        deleteButton = childrenView.findViewById(R.id.delete_info_button);
        recyclerView = childrenView.findViewById(R.id.input_info_list);

        // The presenter is used here without a null check, so it must already be injected when
        // initChildrenView runs. Item models are built from the intent before initListView
        // receives the recycler view.
        presenter.initListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);

        // Both base-info screens share this layout and hide its delete button.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("下一步");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.goNextAfterSave();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive when no presenter is set.
        if(presenter!=null){
            presenter.onActivityResultCallBack(requestCode,resultCode,data);
        }

    }


    @Override
    protected void onBarBackClick() {
        // Neither this method nor onBackPressed calls super, so the screen stays open unless the
        // presenter closes it.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the white status bar is applied again each time the screen becomes
        // visible.
        setStatusBarColorData(R.color.uwa_white_FF,R.color.uwa_white_FF);
    }

    /**
     * Empty overrides replace whatever the base class does in these two hooks for this screen.
     */
    @Override
    protected void setFullBang(View childrenView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }
}
