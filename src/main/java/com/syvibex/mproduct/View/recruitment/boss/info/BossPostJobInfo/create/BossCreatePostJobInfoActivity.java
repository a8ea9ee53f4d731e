/*
 * Shows the screen for publishing a new job post. It inflates an input-list layout, has the
 * injected presenter build the list's item models from the launching intent and bind them to the
 * recycler view, hides the delete button and labels the save button as publish. A tap on that
 * button is handed to presenter.createAndGoMain. Both toolbar back and system back go through
 * presenter.onBackWithCheckDataChange instead of closing the screen directly, and activity results
 * are forwarded to the presenter.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo.BossEditPostJobInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 发布新岗位 页面
 */
public class BossCreatePostJobInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;
    protected FitSystemWindowsRecyclerView recyclerView;

    @InjectPresenter
    private BossEditPostJobInfoPresenter presenter;

    @Override
    protected View initChildrenView(Intent intent) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);

        // initView calls presenter without a null check, so the injected presenter must already be
        // set when initChildrenView runs.
        initView(contentView);
        setNeedHideKeyboard(true);
        return contentView;
    }

    private void initView(View parent) {
        saveButton = parent.findViewById(R.id.save_info_button);
        deleteButton = parent.findViewById(R.id.delete_info_button);
        recyclerView = parent.findViewById(R.id.input_info_list);
        // Item models are built before initListView binds the recycler view, so the list has its
        // items when it is first attached.
        presenter.initListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);
        // GONE rather than INVISIBLE, so the button takes no space in the layout.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("发布");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.createAndGoMain();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter is null-checked only here. A result can arrive while it is unset, and the base
        // class still gets the result first.
        if (presenter != null) presenter.onActivityResultCallBack(requestCode, resultCode, data);
    }

    @Override
    protected void onBarBackClick() {
        // Back is never handled by finishing here; the presenter decides whether to leave after
        // checking whether the data changed.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the white status bar is set again when the user returns from
        // another screen.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * Empty override, so the base class's full-screen behaviour is not run for this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View contentView) {

    }
}
