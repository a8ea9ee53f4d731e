/*
 * An edit screen for one project-experience entry in a resume. The layout is inflated here, the
 * launching intent goes to the injected presenter to build the item view models, and the presenter
 * is then given the recycler view to fill. The delete button, the save button, the back bar and
 * activity results all go to the same presenter, so the screen holds no form data of its own.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.projectExp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.projectExp.EmployeeEditProjectExpInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

//项目经验修改页面
public class EmployeeModifyProjectExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private EmployeeEditProjectExpInfoPresenter presenter;
    protected FitSystemWindowsRecyclerView recyclerView;

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;


    @Override
    protected View initChildrenView(Intent activityIntent) {
        // Inflated without attaching to a parent. The view is returned to the base class, which
        // decides where it goes.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(contentView, activityIntent);
        setNeedHideKeyboard(true);
        return contentView;
    }

    private void initView(View sourceView, Intent activityIntent) {
        saveButton = sourceView.findViewById(R.id.save_info_button);
        deleteButton = sourceView.findViewById(R.id.delete_info_button);
        recyclerView = sourceView.findViewById(R.id.input_info_list);
        // Runs before initListView, so the item view models are built from the intent before the
        // list is set up.
        presenter.initEditListViewItemViewModel(activityIntent);
        presenter.initListView(recyclerView);

        deleteButton.setText("删除");
        deleteButton.setVisibility(View.VISIBLE);
        // The presenter action runs before the click is reported to the analytics helper.
        deleteButton.setOnClickListener(view -> {
            presenter.finishAfterDelete();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        saveButton.setText("保存");
        saveButton.setOnClickListener(view -> {
            presenter.finishAfterUpData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }


    /**
     * Empty override, so the base class's full-screen step does nothing on this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    /**
     * Empty override, so no notch adjustment is applied to this screen's view.
     */
    @Override
    protected void setFullBang(View view) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the white status bar colours come back after another screen
        // changes them.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    @Override
    protected void onBarBackClick() {
        // Replaces the base back-bar behaviour. Whether the screen closes is left entirely to the
        // presenter.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Guarded because this callback can arrive when the presenter field was never filled.
        if (presenter != null) {
            presenter.onActivityResultCallBack(requestCode, resultCode, returnedIntent);
        }
    }
}
