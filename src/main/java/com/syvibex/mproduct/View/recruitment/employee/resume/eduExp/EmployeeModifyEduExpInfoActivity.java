/*
 * Hosts the editor for one existing education entry. It inflates the input-list layout, has the
 * presenter load the entry from the launching Intent and set up the list, and wires the save and
 * delete buttons to presenter calls that finish the screen. Results from screens started from here
 * and the bar's back click are also passed to the presenter.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.eduExp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.eduExp.EmployeeEditEduExpInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 求职者简历-教育经历修改界面
 */
public class EmployeeModifyEduExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    /**
     * initView uses it without a null check, so it must already be set when initChildrenView runs.
     * onActivityResult does check it for null.
     */
    @InjectPresenter
    private EmployeeEditEduExpInfoPresenter presenter;

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;


    protected FitSystemWindowsRecyclerView recyclerView;

    /**
     * Returns the content view built from the launching Intent. initView runs before the return,
     * so the list and buttons are ready when the view is handed back.
     */
    @Override
    protected View initChildrenView(Intent intent) {
        //布局获取
        View view = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        //界面变量初始化
        initView(view, intent);
        //键盘点击空白隐藏
        setNeedHideKeyboard(true);
        return view;
    }

    /**
     * Finds the buttons and the list. The presenter first loads the entry's view models from the
     * Intent and then sets up the list, and the two calls keep that order.
     */
    private void initView(View view, Intent intent) {
        saveButton = view.findViewById(R.id.save_info_button);
        deleteButton = view.findViewById(R.id.delete_info_button);
        recyclerView = view.findViewById(R.id.input_info_list);
        // 获取目标ViewModel
        presenter.initEditListViewItemViewModel(intent);
        // 初始化列表控件
        presenter.initListView(recyclerView);

        // The delete button is made visible here, and both buttons get their text and click
        // handlers in code.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除后结束界面
                presenter.finishAfterDelete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存后结束界面
                presenter.finishAfterUpData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * 将界面返回结果传递给presenter
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked for null here, unlike in initView.
        if (presenter != null) {
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The bar's back click goes to the presenter, which checks for changed data; this method does
     * not finish the screen itself.
     */
    @Override
    protected void onBarBackClick() {
        // 先检查是否有数据修改
        presenter.onBackWithCheckDataChange();
    }

    /**
     * Empty body, so this screen adds no full-screen handling of its own.
     */
    @Override
    protected void fullScreen(Activity activity) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets both status-bar colors to white on every start.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    @Override
    protected void setFullBang(View view) {

    }
}
