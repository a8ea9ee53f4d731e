/*
 * Shows one job seeker's resume to an employer: a basic info list, a photo resume list and a
 * bottom bar of action buttons, all driven by the injected presenter. On startup the presenter
 * first reads its request model from the launching intent, then the views and click handlers are
 * bound, and finally the presenter loads the data. The presenter then calls setShowButton to make
 * a single bottom action visible, and each button click calls back into the presenter. Permission
 * results for request code 0 either retry the photo resume request or show the presenter's
 * no-permission tip.
 */
package com.syvibex.mproduct.View.recruitment.employee.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.personal.EmployeePersonalInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeePersonalActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    @InjectPresenter
    private EmployeePersonalInfoPresenter employeePersonalInfoPresenter;

    private RecyclerView recyclerView;
    private RecyclerView photoResumeList;
    private ConstraintLayout bottomButtonLayout;

    private ConstraintLayout suitLayout;
    private UwaBottomButton negButton;
    private UwaBottomButton posButton;
    private UwaBottomButton inviteButton;

    private UwaBottomButton hasInvitedButton;
    private UwaBottomButton noSuiteButton;
    private UwaBottomButton photoButton;
    private UwaBottomButton chatButton;
    private UwaBottomButton chatContinueButton;

    /**
     * Tracks the single bottom view currently made visible by setDismissOnShow; it stays null
     * until the first setShowButton call.
     */
    private View lastShowView = null;

    public static void startAction(Context context, String postId, String resumeId) {
        EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel requestDataModel = new EmployeePersonalInfoPresenter.EmployeePersonRequestDataModel();

        requestDataModel.setPostId(postId);
        requestDataModel.setResumeId(resumeId);
        // With display-bottom false, initView hides the whole bottom button bar, so screens opened
        // through startAction show no action buttons.
        requestDataModel.setDisplayBottom(false);

        Intent intent = new Intent(context, EmployeePersonalActivity.class);
        // The model is passed as an object extra, so its class must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info),requestDataModel);

        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent savedInstanceState) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_employee_info, null, false);
        // Must run before requestRefreshViewData, because initView is where the presenter reads
        // the intent and where the list adapter gets bound.
        initView(view);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // 刷新view数据
        employeePersonalInfoPresenter.requestRefreshViewData();

        return view;
    }

    private void initView(View view) {
        // Loads the request model from the intent first; the display-bottom check at the end of
        // this method depends on that model.
        employeePersonalInfoPresenter.initData(getIntent());

        // Init basic Info recycler view and its models
        recyclerView = view.findViewById(R.id.employee_info_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(employeePersonalInfoPresenter.getPersonalListAdapter());

        // init photo resume recycler view
        photoResumeList = view.findViewById(R.id.employee_personal_photo_list);
        // This list gets no adapter here; it is handed to the presenter when a photo resume is
        // requested.
        photoResumeList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        /***************************************************
         *                Init Bottom Button               *
         ***************************************************/
        suitLayout = view.findViewById(R.id.check_suit_layout);
        negButton = view.findViewById(R.id.neg_button);
        negButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestRefuseResume();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        posButton = view.findViewById(R.id.pos_button);
        posButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestAcceptResume();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inviteButton = view.findViewById(R.id.invite_resume_button);
        inviteButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestInviteResume();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // This view and the no-suit view get no click listener; they act only as status labels
        // chosen by setShowButton.
        hasInvitedButton = view.findViewById(R.id.is_invited_button);

        noSuiteButton = view.findViewById(R.id.no_suite_button);

        photoButton = view.findViewById(R.id.photo_resume_button);
        photoButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestPhotoEmployeeResume(photoResumeList);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        chatButton = view.findViewById(R.id.chat_to_job_seeker_button);
        chatButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestChat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        chatContinueButton = view.findViewById(R.id.chat_continue_to_job_seeker_button);
        // Does the same as the chat button; the two differ only in which one setShowButton makes
        // visible.
        chatContinueButton.setOnClickListener((v) -> {
            employeePersonalInfoPresenter.requestChat();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        bottomButtonLayout = view.findViewById(R.id.bottom_button_layout);

        // Only the bar's visibility changes here; the buttons inside it keep their click handlers
        // even when the bar is hidden.
        if (!employeePersonalInfoPresenter.getRefreshDataModel().isDisplayBottom()) {
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes go only to the superclass; here only the first grant result decides
        // the outcome.
        if (requestCode == 0) {
            // An interrupted request delivers no results; treat it as denied
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                employeePersonalInfoPresenter.hasNoStoragePermissionTip();
            } else {
                // Once permission is granted, the photo resume request that needed it is sent
                // again.
                employeePersonalInfoPresenter.requestPhotoEmployeeResume(photoResumeList);
            }
        }
    }

    /***************************************************
     *            Show Corresponding  Button           *
     *            According to current                 *
     *            employee state                       *
     ***************************************************/
    public void setShowButton(EmployeePersonalInfoPresenter.ShowBottomButtonType showBottomButtonType){
        // Each state maps to exactly one view, and Delivered shows the whole suit layout group
        // instead of a single button.
        switch (showBottomButtonType){
            case NoSuitable:
                setDismissOnShow(noSuiteButton);
                break;
            case Invited:
                setDismissOnShow(hasInvitedButton);
                break;
            case Delivered:
                setDismissOnShow(suitLayout);
                break;
            case Invite:
                setDismissOnShow(inviteButton);
                break;
            case PhotoResume:
                setDismissOnShow(photoButton);
                break;
            case Chat:
                setDismissOnShow(chatButton);
                break;
            case ChatContinue:
                setDismissOnShow(chatContinueButton);
                break;
        }
    }

    /**
     * Makes showView the only view shown by this method. Example: invite first makes the invite
     * button visible; chat then hides invite and shows chat; chat again does nothing. A view made
     * visible by the layout is never hidden by the first call.
     */
    private void setDismissOnShow(View showView) {
        if (lastShowView == null) {
            lastShowView = showView;
            showView.setVisibility(View.VISIBLE);
            return;
        }
        if (lastShowView == showView) {
            return;
        }

        lastShowView.setVisibility(View.GONE);
        lastShowView = showView;
        showView.setVisibility(View.VISIBLE);
    }

}
