/*
 * Presenter for a screen where a recruiter views one job seeker's resume and acts on it: follow or
 * unfollow, invite, mark as unsuitable, accept, open a chat, or save the resume as a gallery
 * image. initData must run first, because it reads the request parameters (post, resume and job
 * seeker IDs) from the launching intent, and every request method returns early while they are
 * missing. requestRefreshViewData fetches the resume through the model and rebuilds the main list
 * adapter from it, also storing the result and the job seeker's user ID. The follow, invite,
 * refuse, accept and screenshot paths then read that stored result and user ID. Each action shows
 * a loading dialog, calls one model request and, on success, updates the bottom button or list on
 * the UI thread; failures show the server message as a toast or trigger a job-list refresh event.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.FocusEmployeeApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.InviteEmployeeResumeApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.employee.personal.EmployeePersonalDataModel;
import com.syvibex.mproduct.Model.recruitment.employee.personal.EmployeePersonalInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.CapturePictureUtils;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PermissionUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalBaseInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalListAdapter;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalTopInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeBaseInfoViewModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound to EmployeePersonalActivity as its view and EmployeePersonalInfoModel as its model. Every
 * UI change made from a model callback goes through runOnUiThread or a main-looper Handler, and
 * nearly every entry point first returns when getView() is null.
 */
public class EmployeePersonalInfoPresenter extends BasePresenter<EmployeePersonalActivity, EmployeePersonalInfoModel> {

    /**
     * Last resume returned by requestRefreshViewData, stored by refreshViewAdapterData. It stays
     * null until a fetch succeeds, and saveResumePreviewAsImage does nothing while it is null.
     */
    private BossGetResumeApi.BossGetResumeResultBean successResult = null;
    /**
     * Adapter for the screenshot list, created on the first screenshot request and attached once.
     * Later screenshots reuse it without reloading its data.
     */
    private EmployeePreviewResumeAdapter infoListAdapter = null;
    /**
     * Adapter for the main profile list, created lazily by getPersonalListAdapter.
     */
    private EmployeePersonalListAdapter personalListAdapter = null;
    private EmployeePersonalDataModel infoBean = null;

    /**
     * Header item of the main list, always placed at position 0, which is why refreshFocusState
     * notifies item 0 after changing the follow state.
     */
    private EmployeePersonalTopInfoViewModel topInfoViewModel = null;

    private boolean isBaseInfoViewed = false;

    /**
     * RecyclerView that receives the screenshot adapter. It is set by the first
     * requestPhotoEmployeeResume call and kept for later calls.
     */
    private RecyclerView resumeInfoList = null;

    /**
     * Request parameters passed by the previous screen. It is null until initData finds the intent
     * extra, and each request method returns without doing anything while it is null.
     */
    private EmployeePersonRequestDataModel refreshDataModel = null;

    // 员工ID
    private String userId = "";

    public boolean isBaseInfoViewed() {
        return isBaseInfoViewed;
    }

    public void setBaseInfoViewed(boolean baseInfoViewed) {
        isBaseInfoViewed = baseInfoViewed;
    }

    // 上个页面的信息
    public static class EmployeePersonRequestDataModel implements Serializable {
        // 简历ID
        private String resumeId = "";
        // Post ID
        private String postId = "";
        // Job Seeker ID
        public Integer jobSeekerId = -1;

        /**
         * Defaults to true when the sender never calls setDisplayBottom.
         */
        private boolean displayBottom = true;

        public void setDisplayBottom(boolean show) {
            this.displayBottom = show;
        }

        public boolean isDisplayBottom() {
            return this.displayBottom;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Returns -1 when the sender never set an ID; requestChat sends this value as the job
         * seeker user ID.
         */
        public Integer getJobSeekerId() {
            return jobSeekerId;
        }

        public void setJobSeekerId(Integer jobSeekerId) {
            this.jobSeekerId = jobSeekerId;
        }
    }

    /**
     * Reads the Serializable request model stored under the key from the string resource. A null
     * intent or a missing extra leaves refreshDataModel as it was, so later requests stay
     * disabled.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            refreshDataModel = (EmployeePersonRequestDataModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Personal_Request_Info));
        }
    }

    public EmployeePersonRequestDataModel getRefreshDataModel() {
        return refreshDataModel;
    }

    /**
     * Lazily creates the adapter and returns the same instance on every call, so the activity and
     * refreshViewAdapterData work on one shared adapter.
     */
    public EmployeePersonalListAdapter getPersonalListAdapter() {
        if(personalListAdapter == null) {
            personalListAdapter = new EmployeePersonalListAdapter();
        }
        return personalListAdapter;
    }

    /**
     * Fetches the resume for the stored post and resume IDs. On success the result goes to
     * refreshViewAdapterData on the UI thread; on failure the error goes to checkPositionError,
     * which picks a job-list refresh or a plain toast.
     */
    public void requestRefreshViewData() {

        if(refreshDataModel == null) return;

        BossGetResumeApi.BossGetResumeRequestBean bossGetResumeRequestBean = new BossGetResumeApi.BossGetResumeRequestBean();
        bossGetResumeRequestBean.setPostId(refreshDataModel.getPostId());
        bossGetResumeRequestBean.setResumeId(refreshDataModel.getResumeId());

        controlViewShowLoadingDialog();

        getModel().requestGetResumeInfoWithBoss(bossGetResumeRequestBean, new BaseRecruitmentModel.BaseModelCallback<BossGetResumeApi.BossGetResumeResultBean>() {
            @Override
            public void modelSuccess(BossGetResumeApi.BossGetResumeResultBean successResult) {

                controlViewDismissLoadingDialog();

                EmployeePersonalActivity view = getView();
                if(view == null) return;

                // The list rebuild changes adapter data, so it is run through runOnUiThread
                // instead of directly in the callback.
                view.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshViewAdapterData(successResult);
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                checkPositionError(errorBean);
            }
        });
    }

    /**
     * 刷新界面的数据
     * @param successResult
     */
    private void refreshViewAdapterData(BossGetResumeApi.BossGetResumeResultBean successResult) {

        // Rebuilds the main list from a fresh result. The order is: header, base info if the
        // status allows it, advantage if not empty, job expectation, then work, project and
        // education sections when they have entries.
        if(getView() == null) return;

        // Kept so the screenshot path can later build its own list from the same data without
        // another request.
        this.successResult =successResult;

        int first = successResult.getFirst();
        // A first value of 0 selects the Chat button and 1 selects ChatContinue; any other value
        // leaves the current bottom button as it is.
        setChatButtonBottom(first);

        // 用户ID
        userId = successResult.getEmployeeBaseInfoBean().getUserId().toString();

        // The capacity is only an initial size. Up to seven sections can be added here, and the
        // list grows as needed.
        ArrayList<Object> list = new ArrayList<>(6);

        // get top
        topInfoViewModel = getPersonalTopInfoViewModel(successResult);
        // The follow listener reads the follow flag from this same header model's bean.
        // refreshFocusState writes that same bean, so each tap toggles against the state shown
        // most recently.
        topInfoViewModel.setListener(new EmployeePersonalTopInfoViewModel.EmployeePersonalTopInfoViewModelListener() {
            @Override
            public void onFocus() {
                // 关注
                focusAction(topInfoViewModel.getBaseInfoBean());

            }
        });
        // All section models are built up front. Sections that turn out empty are only left out
        // when the list is assembled below.
        EmployeeJobExpectationInfoViewModel jobInfoExpectationViewModel = getJobInfoExpectationViewModel(successResult);
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = getAdvantageInfoViewModel(successResult);
        EmployeeWorkInfoListViewModel workInfoListViewModel = getWorkInfoListViewModel(successResult.getJobExperience());
        EmployeeProjectInfoListViewModel projectInfoListViewModel = getProjectInfoListViewModel(successResult.getProjectExperience());
        EmployeeEduInfoListViewModel employeeEduInfoListViewModel = getEmployeeEduInfoListViewModel(successResult.getEducationExperience());

        list.add(topInfoViewModel);

        // Base info is shown only for statuses 1, 3, 4, 5 and 6. For example, status 2 skips it
        // and the advantage section follows the header directly.
        if(checkShowUserBaseInfo(successResult.getEmployeeBaseInfoBean().getStatus())) {
            // 显示用户详情
            list.add(getBaseInfoViewModel(successResult));
        }

        // The advantage section is dropped when its text is empty.
        if(!advantageInfoViewModel.getAdvantage().isEmpty()) {
            // 如果有优势，则显示优势
            list.add(advantageInfoViewModel);
        }

        // Job expectation is always added, whatever the resume contains.
        list.add(jobInfoExpectationViewModel);


        // The builders below return null when there are no entries, so a null here means the
        // section is left out entirely.
        if(workInfoListViewModel != null) {
            list.add(workInfoListViewModel);
        }

        if(projectInfoListViewModel != null) {
            list.add(projectInfoListViewModel);
        }

        if(employeeEduInfoListViewModel != null) {
            list.add(employeeEduInfoListViewModel);
        }


        // Replaces every item, so each refresh rebuilds the whole list rather than patching single
        // rows.
        getPersonalListAdapter().replaceViewDataListItems(list);
    }

    /**
     * Job expectation, advantage and base info models all wrap the same employee base info bean
     * taken from the result.
     */
    private EmployeeJobExpectationInfoViewModel getJobInfoExpectationViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {
        EmployeeJobExpectationInfoViewModel jobExpectationInfoViewModel = new EmployeeJobExpectationInfoViewModel();
        jobExpectationInfoViewModel.setEmployeeBaseInfoBean(successResult.getEmployeeBaseInfoBean());
        return jobExpectationInfoViewModel;
    }

    private EmployeeAdvantageInfoViewModel getAdvantageInfoViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = new EmployeeAdvantageInfoViewModel();
        advantageInfoViewModel.setBaseInfoBean(successResult.getEmployeeBaseInfoBean());
        return advantageInfoViewModel;
    }

    private EmployeePersonalBaseInfoViewModel getBaseInfoViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {
        return new EmployeePersonalBaseInfoViewModel(successResult.getEmployeeBaseInfoBean());
    }

    /**
     * The header model receives the whole result instead of only the base info bean.
     */
    private EmployeePersonalTopInfoViewModel getPersonalTopInfoViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {
        return new EmployeePersonalTopInfoViewModel(successResult);
    }

    /**
     * 工作经历
     * @param bJobExpBean
     * @return
     */
    private EmployeeWorkInfoListViewModel getWorkInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean bJobExpBean) {

        // Returns null when there is no job experience bean or its list is empty. Otherwise each
        // entry becomes a read-only row with its arrow hidden.
        if(bJobExpBean != null && !bJobExpBean.getList().isEmpty()) {

            EmployeeWorkInfoListViewModel infoListViewModel = new EmployeeWorkInfoListViewModel();

            ArrayList<EmployeeWorkExpInfoViewModel> viewModels = new ArrayList<>();

            for(BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean bean : bJobExpBean.getList()) {
                EmployeeWorkExpInfoViewModel employeeWorkExpInfoViewModel = new EmployeeWorkExpInfoViewModel();
                employeeWorkExpInfoViewModel.setBJobExpBean(bean);
                // Every row built in this presenter hides its arrow.
                employeeWorkExpInfoViewModel.setShowArrow(false);
                viewModels.add(employeeWorkExpInfoViewModel);
            }

            infoListViewModel.setViewModels(viewModels);

            return infoListViewModel;
        }

        return null;
    }

    /**
     * Same pattern as the work builder, applied to project entries: null for an absent bean or an
     * empty list, otherwise one arrow-less row per project.
     */
    private EmployeeProjectInfoListViewModel getProjectInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean projectExperienceBean) {

        if(projectExperienceBean != null && !projectExperienceBean.getList().isEmpty()) {
            EmployeeProjectInfoListViewModel viewModel = new EmployeeProjectInfoListViewModel();

            ArrayList<EmployeeProjectExpInfoViewModel> list = new ArrayList<>();
            for(BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean bean : projectExperienceBean.getList()) {
                EmployeeProjectExpInfoViewModel expInfoViewModel = new EmployeeProjectExpInfoViewModel();
                expInfoViewModel.setBExpBean(bean);
                expInfoViewModel.setShowArrow(false);
                list.add(expInfoViewModel);
            }



            viewModel.setViewModels(list);


            return viewModel;

        }

        return null;
    }

    private EmployeeEduInfoListViewModel getEmployeeEduInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean bEduExp) {

        // Returns null when the bean or its list is null or empty; each education entry becomes a
        // row with its arrow hidden.
        if(bEduExp != null && bEduExp.getList() != null && !bEduExp.getList().isEmpty()) {

            EmployeeEduInfoListViewModel infoListViewModel = new EmployeeEduInfoListViewModel();

            ArrayList<EmployeeEduExpInfoViewModel> viewModels = new ArrayList<>();

            for(BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean bean : bEduExp.getList()) {
                EmployeeEduExpInfoViewModel employeeEduExpInfoViewModel = new EmployeeEduExpInfoViewModel();
                employeeEduExpInfoViewModel.setBExpBean(bean);
                employeeEduExpInfoViewModel.setShowArrow(false);
                viewModels.add(employeeEduExpInfoViewModel);
            }

            infoListViewModel.setViewModels(viewModels);

            return infoListViewModel;
        }

        return null;
    }

    /**
     * 显示没有存储权限的提示
     */
    public void hasNoStoragePermissionTip() {

        // Shows a two-button dialog: the positive button opens the app's permission settings and
        // then dismisses, while the negative button only dismisses.
        if(getView() == null) return;

        getView().showInfoTipDialog("没有存储权限，在理无法进行简历截图",
                "授权",
                "取消",
                new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        // The view is cast to Activity because the settings helper takes an
                        // Activity.
                        PermissionUtil.goToPermissionSettingView((Activity)getView());
                        dialog.dismiss();
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 关注、取消关注
     * @param bDataBean
     */
    private void focusAction(BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean bDataBean) {
        // 0 是未关注，1是已关注
        int flag = bDataBean.getFollow();
        // A follow flag of 1 sends an unfollow request and 0 sends a follow request; any other
        // value sends nothing. For example, a bean showing 1 leads to requestUnFocusEmployee, and
        // on success the flag becomes 0.
        if(flag == 1) {
            requestUnFocusEmployee();
        }else if (flag == 0) {
            requestFocusEmployee();
        }
    }

    /**
     * 请求关注
     */
    private void requestFocusEmployee() {

        // The request sends the user ID captured by the last refreshViewAdapterData together with
        // the post ID from the request model.
        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        FocusEmployeeApi.FocusEmployeeRequestBean requestBean = new FocusEmployeeApi.FocusEmployeeRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setUserId(userId);

        getModel().requestFocus(requestBean, new BaseRecruitmentModel.BaseModelCallback<FocusEmployeeApi.FocusEmployeeResultBean>() {
            @Override
            public void modelSuccess(FocusEmployeeApi.FocusEmployeeResultBean successResult) {

                if(getView() == null) return;

                controlViewDismissLoadingDialog();

                // On success the follow flag is set to 1 locally; the resume is not fetched again.
                refreshFocusState(true);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure the server message is shown and the local follow state stays
                // unchanged.
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 请求取消关注
     */
    private void requestUnFocusEmployee() {

        // Mirrors requestFocusEmployee but calls requestUnFocus, and on success sets the flag back
        // to 0.
        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        FocusEmployeeApi.FocusEmployeeRequestBean requestBean = new FocusEmployeeApi.FocusEmployeeRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setUserId(userId);

        getModel().requestUnFocus(requestBean, new BaseRecruitmentModel.BaseModelCallback<FocusEmployeeApi.FocusEmployeeResultBean>() {
            @Override
            public void modelSuccess(FocusEmployeeApi.FocusEmployeeResultBean successResult) {

                if(getView() == null) return;

                controlViewDismissLoadingDialog();

                refreshFocusState(false);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 关注刷新
     * @param focus
     */
    private void refreshFocusState(boolean focus) {

        // Writes the new follow flag into the header model's bean, redraws row 0 and shows a
        // toast. If no header model exists yet, nothing changes and no toast appears.
        if(getView() == null) return;

        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(focus) {
                    if(topInfoViewModel != null) {
                        topInfoViewModel.getBaseInfoBean().setFollow(1);
                        // Row 0 is the header, because refreshViewAdapterData always adds it
                        // first.
                        personalListAdapter.notifyItemChanged(0);
                        ToastUtil.showCenterTextToast("关注成功");
                    }
                }else {
                    if(topInfoViewModel != null) {
                        topInfoViewModel.getBaseInfoBean().setFollow(0);
                        personalListAdapter.notifyItemChanged(0);
                        ToastUtil.showCenterTextToast("取消关注");
                    }
                }
            }
        });
    }

    private void setButtonBottom(int first) {
    }

    /**
     * Posts the bottom-button change to the UI thread: 0 maps to Chat, 1 maps to ChatContinue, and
     * other values change nothing.
     */
    private void setChatButtonBottom(int first) {
        if(getView() == null) return;

        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(first == 0) {
                    getView().setShowButton(ShowBottomButtonType.Chat);
                }else if(first == 1){
                    getView().setShowButton(ShowBottomButtonType.ChatContinue);
                }
            }
        });
    }

    /**
     * Maps a status code to a button type. The codes are not ShowBottomButtonType ordinals: code 1
     * gives Delivered even though Delivered's ordinal is 2.
     */
    private ShowBottomButtonType checkButtonType(int ordinal) {
        switch (ordinal) {
            case 0:
                return ShowBottomButtonType.Invite;
            case 1:
                return ShowBottomButtonType.Delivered;
            case 2:
                return ShowBottomButtonType.Invited;
            case 3:
            // Code 5 matches the decide value that requestAcceptResume sends, and that request
            // also ends in PhotoResume.
            case 5:
                return ShowBottomButtonType.PhotoResume;
            case 4:
            // Code 6 matches the decide value that requestRefuseResume sends, and that request
            // also ends in NoSuitable.
            case 6:
                return ShowBottomButtonType.NoSuitable;
            default:
                return ShowBottomButtonType.Error;
        }

    }

    /**
     * 邀请
     */
    public void requestInviteResume() {
        // Sends an invite for the stored post and resume. The user ID string must parse as an
        // integer, which needs a prior successful refresh; otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        if(getView() == null) return;

        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean requestBean = new InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setResumeId(refreshDataModel.getResumeId());
        requestBean.setUserId(Integer.valueOf(userId));

        getModel().requestInviteEmployeeDeliver(requestBean, new BaseRecruitmentModel.BaseModelCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean>() {
            @Override
            public void modelSuccess(InviteEmployeeResumeApi.InviteEmployeeResumeResultBean successResult) {

                controlViewDismissLoadingDialog();
                if(getView() == null) return;

                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the bottom button switches straight to Invited, without
                        // fetching the resume again.
                        getView().setShowButton(ShowBottomButtonType.Invited);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 标记简历为不合适
     */
    public void requestRefuseResume() {
        // Marks the resume as unsuitable by sending decide 6 through the same deal-invite request
        // that requestAcceptResume uses. Like the invite, it needs a numeric user ID.
        if(getView() == null) return;

        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setUserId(Integer.valueOf(userId));
        requestBean.setDecide(6);

        getModel().requestDealResumeInvite(requestBean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {

            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                controlViewDismissLoadingDialog();

                if(getView() == null) return;

                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the bottom button switches to NoSuitable locally.
                        getView().setShowButton(ShowBottomButtonType.NoSuitable);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * 接受邀请
     */
    public void requestAcceptResume() {

        // Accepts the invite by sending decide 5; on success the bottom button becomes
        // PhotoResume. It needs a numeric user ID, as the invite and refuse requests do.
        if(getView() == null) return;

        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setUserId(Integer.valueOf(userId));
        requestBean.setDecide(5);

        getModel().requestDealResumeInvite(requestBean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {

                controlViewDismissLoadingDialog();

                if(getView() == null) return;

                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().setShowButton(ShowBottomButtonType.PhotoResume);
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });

    }

    /**
     * 请求截简历
     */
    public void requestPhotoEmployeeResume(RecyclerView resumeInfoList) {

        if(getView() == null) return;

        // Only the first RecyclerView passed in is kept. Later calls with a different list still
        // capture the one stored first.
        if(this.resumeInfoList == null) this.resumeInfoList = resumeInfoList;

        // The capture starts only from the permission success callback. Without permission this
        // method does nothing further here.
        PermissionUtil.checkWriteStoragePermission(getView(), new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess() {
                // Reads the field rather than the parameter, so the capture always targets the
                // RecyclerView stored on the first call.
                saveResumePreviewAsImage(EmployeePersonalInfoPresenter.this.resumeInfoList);
            }
        });

    }

    /**
     * 进行截图
     * @param list
     */
    private void saveResumePreviewAsImage(RecyclerView list) {

        // Needs a stored resume result. The first call fills the screenshot adapter and attaches
        // it; every call then captures the list 2000 ms later, saves the image to the gallery,
        // dismisses the loading dialog and shows a toast.
        if(getView() == null) return;

        if(successResult == null) return;

        controlViewShowLoadingDialog();

        // Once the adapter exists, later screenshots skip this block and capture whatever the list
        // already shows, which is the data from the first screenshot.
        if(infoListAdapter == null) {

            if(getView() == null) return;

            infoListAdapter = new EmployeePreviewResumeAdapter(getView());

            // The adapter is filled before it is attached. On a background thread the replacement
            // is posted to the UI thread instead of run at once.
            setPhotoResumeViewData(successResult);

            list.setAdapter(infoListAdapter);
        }

        Handler handler = new Handler(Looper.getMainLooper());

        // The capture runs on the main looper 2000 ms after this point, and so after the adapter
        // replacement queued above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 截图
                Bitmap bitmap = CapturePictureUtils.snapshotByRecyclerView(list);
                // The saved bitmap comes from the stored list, and the view is cast to Activity
                // for the gallery helper.
                CapturePictureUtils.saveImageToGallery(bitmap, (Activity) getView());

                controlViewDismissLoadingDialog();

                ToastUtil.showCenterTextToast("简历截图完成，请前往图库查看");
            }
        },2000);

    }

    private void setPhotoResumeViewData(BossGetResumeApi.BossGetResumeResultBean successResult) {

        // Builds the preview items here, but applies them to infoListAdapter on the UI thread; the
        // adapter must already exist when that Runnable runs.
        if(getView() == null || successResult == null) return;

        ArrayList<Object> objects = getViewDataList(successResult);

        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoListAdapter.replaceViewDataListItems(objects);
            }
        });
    }

    /**
     * Preview order is base info, advantage if not empty, job expectation, work, project and
     * education. Unlike the main list there is no header, and base info is always included with no
     * status check.
     */
    private ArrayList<Object> getViewDataList(BossGetResumeApi.BossGetResumeResultBean successResult) {

        ArrayList<Object> list = new ArrayList<>();

        EmployeePreviewResumeBaseInfoViewModel baseInfoViewModel = getPhotoBaseInfoViewModel(successResult);
        // getPhotoBaseInfoViewModel always returns a new object, so the null check never drops it.
        if(baseInfoViewModel!=null) list.add(baseInfoViewModel);


        // 优势
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = getAdvantageInfoViewModel(successResult);
        if(!advantageInfoViewModel.getAdvantage().isEmpty()) list.add(advantageInfoViewModel);

        // Job Expectation
        EmployeeJobExpectationInfoViewModel jobInfoExpectationViewModel = getPhotoJobInfoExpectationViewModel(successResult);
        // Like the base info check, this always passes, because the builder always returns a new
        // model.
        if(jobInfoExpectationViewModel !=null) list.add(jobInfoExpectationViewModel);

        // Work Info List
        EmployeeWorkInfoListViewModel workInfoListViewModel = getPhotoWorkInfoListViewModel(successResult);
        if(workInfoListViewModel!=null) list.add(workInfoListViewModel);

        // 项目
        EmployeeProjectInfoListViewModel projectInfoListViewModel = getPhotoProjectInfoListViewModel(successResult);
        if(projectInfoListViewModel!=null) list.add(projectInfoListViewModel);

        // 学历
        EmployeeEduInfoListViewModel eduInfoListViewModel = getPhotoEmployeeEduInfoListViewModel(successResult);
        if(eduInfoListViewModel!=null) list.add(eduInfoListViewModel);
        

        return list;
    }

    private EmployeeJobExpectationInfoViewModel getPhotoJobInfoExpectationViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {
        BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean = successResult.getEmployeeBaseInfoBean();

        EmployeeJobExpectationInfoViewModel jobExpectationInfoViewModel = new EmployeeJobExpectationInfoViewModel();
        jobExpectationInfoViewModel.setEmployeeBaseInfoBean(employeeBaseInfoBean);

        return jobExpectationInfoViewModel;
    }

    /**
     * The preview base info model receives the whole result rather than only the base info bean.
     */
    private EmployeePreviewResumeBaseInfoViewModel getPhotoBaseInfoViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {

        EmployeePreviewResumeBaseInfoViewModel photoResumeBaseInfoViewModel = new EmployeePreviewResumeBaseInfoViewModel();
        photoResumeBaseInfoViewModel.setEmployeeBaseInfoBean(successResult);

        return photoResumeBaseInfoViewModel;
    }

    private EmployeeWorkInfoListViewModel getPhotoWorkInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {

        BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean jobExperience = successResult.getJobExperience();

        // Returns null when there is no job experience or its list is empty, so the preview leaves
        // the section out.
        if(jobExperience != null && !jobExperience.getList().isEmpty()) {

            EmployeeWorkInfoListViewModel infoListViewModel = new EmployeeWorkInfoListViewModel();

            ArrayList<EmployeeWorkExpInfoViewModel> viewModels = new ArrayList<>();

            for(BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean bean : jobExperience.getList()) {
                EmployeeWorkExpInfoViewModel employeeWorkExpInfoViewModel = new EmployeeWorkExpInfoViewModel();
                employeeWorkExpInfoViewModel.setBJobExpBean(bean);
                employeeWorkExpInfoViewModel.setShowArrow(false);
                viewModels.add(employeeWorkExpInfoViewModel);
            }

            infoListViewModel.setViewModels(viewModels);

            return infoListViewModel;
        }

        return null;
    }

    private EmployeeProjectInfoListViewModel getPhotoProjectInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {

        BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean projectExperience = successResult.getProjectExperience();

        // Returns null for absent or empty project experience; otherwise one arrow-less row per
        // project.
        if(projectExperience != null && !projectExperience.getList().isEmpty()) {
            EmployeeProjectInfoListViewModel viewModel = new EmployeeProjectInfoListViewModel();

            ArrayList<EmployeeProjectExpInfoViewModel> list = new ArrayList<>();
            for(BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean bean : projectExperience.getList()) {
                EmployeeProjectExpInfoViewModel expInfoViewModel = new EmployeeProjectExpInfoViewModel();
                expInfoViewModel.setBExpBean(bean);
                expInfoViewModel.setShowArrow(false);
                list.add(expInfoViewModel);
            }


            viewModel.setViewModels(list);


            return viewModel;

        }

        return null;
    }

    private EmployeeEduInfoListViewModel getPhotoEmployeeEduInfoListViewModel(BossGetResumeApi.BossGetResumeResultBean successResult) {

        BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean educationExperience = successResult.getEducationExperience();

        // Returns null for absent or empty education experience; otherwise one arrow-less row per
        // entry.
        if(educationExperience != null && !educationExperience.getList().isEmpty()) {

            EmployeeEduInfoListViewModel infoListViewModel = new EmployeeEduInfoListViewModel();

            ArrayList<EmployeeEduExpInfoViewModel> viewModels = new ArrayList<>();

            for(BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean bean : educationExperience.getList()) {
                EmployeeEduExpInfoViewModel employeeEduExpInfoViewModel = new EmployeeEduExpInfoViewModel();
                employeeEduExpInfoViewModel.setBExpBean(bean);
                employeeEduExpInfoViewModel.setShowArrow(false);
                viewModels.add(employeeEduExpInfoViewModel);
            }

            infoListViewModel.setViewModels(viewModels);

            return infoListViewModel;
        }

        return null;
    }

    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean errorBean) {
        // Codes 40007 and 20001 show the message with a refresh suffix and post a job-list refresh
        // event; any other code only shows the message as a toast.
        switch (errorBean.getCode()) {
            case 40007:
                showPositionErrorTip(errorBean.getMessage());
                break;
            case 20001:
                showPositionErrorTip(errorBean.getMessage());
                break;
            default:
                controlViewShowToast(errorBean.getMessage());
                break;
        }
    }

    /**
     * Runs on the main looper, so it can be called from a model callback on any thread.
     */
    private void showPositionErrorTip(CharSequence tip) {

        if(getView() == null) return;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 刷新出错职位列表
                controlViewShowToast(tip + ",重新刷新");
                UwaEventBus.RefreshBossMainPostedJobListEvent refreshBossMainPostedJobListEvent = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                // delayRefresh is set to false before the event is posted on the default EventBus,
                // where any registered subscriber receives it.
                refreshBossMainPostedJobListEvent.setDelayRefresh(false);

                EventBus.getDefault().post(refreshBossMainPostedJobListEvent);
            }
        });
    }

    /**
     * 显示不同的按钮类型
     */
    public enum ShowBottomButtonType {
        /**
         * Declaration order sets each constant's ordinal(); checkButtonType uses its own status
         * codes, not these ordinals.
         */
        Invite, Invited, Delivered, NoSuitable, PhotoResume, Chat, ChatContinue,Error
    }

    /**
     * 请求聊天
     */
    public void requestChat() {

        // Requests chat info using the post ID and the job seeker ID from the request model, not
        // the user ID stored on refresh, so it does not depend on a prior refresh.
        if(getView() == null) return;

        if(refreshDataModel == null) return;

        controlViewShowLoadingDialog();

        BossChatInfoApi.BossChatInfoRequestBean requestBean = new BossChatInfoApi.BossChatInfoRequestBean();
        requestBean.setPostId(refreshDataModel.getPostId());
        requestBean.setJobSeekerUserId(refreshDataModel.getJobSeekerId());

        getModel().requestChatInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<BossChatInfoApi.BossChatInfoResultBean>() {

            @Override
            public void modelSuccess(BossChatInfoApi.BossChatInfoResultBean successResult) {

                controlViewDismissLoadingDialog();
                goToBossChat(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                // Failures go through the same error routing as the resume fetch, so certain codes
                // trigger a job-list refresh.
                checkPositionError(errorBean);
            }
        });

    }

    /**
     * Go To Boss Chat Conversation
     * @param successResult
     */
    private void goToBossChat(BossChatInfoApi.BossChatInfoResultBean successResult) {

        // On the UI thread, records a chat event for the resume ID, opens BossChatActivity with
        // the full chat info result and finishes this screen.
        if(getView() == null || successResult == null) return;

        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The tracking call is wrapped in try/catch, so an exception while reading the
                // resume ID or posting the event is only printed and the chat still opens.
                try {
                    String resumeId = successResult.getResumeChatInfo().getResumeId();
                    SaHelper.getInstance().postInfoDialogChatEvent(resumeId, "", "招聘者");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                BossChatActivity.actionStart((Context) getView(), successResult);

                // Finishing here means returning from the chat goes to the screen before this one,
                // not back to this profile.
                getView().finish();
            }
        });

    }

    // 是否显示用户基本信息
    private boolean checkShowUserBaseInfo(int status) {
        // True only for statuses 1, 3, 4, 5 and 6; 0, 2 and any other value hide the base info
        // section in the main list.
        return status == 1 || status == 3 || status == 4 || status == 5 || status == 6;
    }
}
