/*
 * Presenter for the job-seeker job detail screen. It loads one posted job, fills the screen from
 * the result, and handles collecting the job, accepting an invite, delivering a resume, starting a
 * chat and checking that the resume is complete. The expected order is initIntentData, then
 * initAdapter, then requestRefreshViewData. requestModel, read from the Intent, keys the load and
 * the chat request. The loaded postedJobInfoResultBean is shared by the adapter click listeners
 * and the collect, accept and deliver actions, which do nothing until it is set. Model callbacks
 * switch to the UI thread with runOnUiThread before touching views.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.viewJobInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.EmployeeCollectPostJobApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.DeliverResume.DeliverResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.recruitment.employee.viewPostJob.ViewedJobInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.RecruitmentSingleInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.recruitment.boss.company.display.CompanyJobInfoDisplayActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoBossInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoCompanyInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoJobContentInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoListAdapter;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoSimpleInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

public class ViewedJobInfoPresenter extends BasePresenter<ViewedJobInfoActivity, ViewedJobInfoModel> {

    /**
     * Bottom-button states the view can show. Invite codes map to these through checkButtonType,
     * and the chat flag maps to them through setChatButtonBottom.
     */
    public enum ShowViewJobButtonType {
        Deliver, Delivered, Invited, NoSuitable, Error, Chat, ContinueChat
    }

    /**
     * Created once by initAdapter. setAdapterData uses it without a null check, so initAdapter
     * must run before the first successful refresh.
     */
    private PostJobInfoListAdapter adapter = null;
    /**
     * Holds the post id and resume id taken from the Intent. While it is null,
     * requestRefreshViewData and requestChat return at once.
     */
    private ViewedJobInfoModel.PostedJobInfoRequestModel requestModel = null;
    /**
     * Last job result from requestRefreshViewData. Its collect status is updated in place by
     * refreshCollectState, so the next collect request sends the current state.
     */
    private PostedJobInfoApi.PostedJobInfoResultBean postedJobInfoResultBean = null;
    /**
     * Created lazily by getCheckUserIdentityApi and reused for every resume-completeness check.
     */
    private GetEmployeeInfoApi checkUserIdentityApi = null;

    /**
     * A null Intent, or an extra that fails the cast, leaves requestModel unchanged. A failed cast
     * only prints the stack trace.
     */
    public void initIntentData(Intent intent){
        if (intent != null){
            try {
                // The extra's key is read from a string resource, so the sender must use the same
                // resource for the key.
                requestModel = (ViewedJobInfoModel.PostedJobInfoRequestModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * May return null when the Intent carried no usable request model.
     */
    public ViewedJobInfoModel.PostedJobInfoRequestModel getRequestModel() {
        return requestModel;
    }

    /**
     * Returns the same adapter on every call. The listener is attached only when the adapter is
     * first created, so a later Context argument is ignored.
     */
    public PostJobInfoListAdapter initAdapter(Context mContext){
        if (adapter == null){
            adapter = new PostJobInfoListAdapter(mContext);
            adapter.setListAdapterListener(new PostJobInfoListAdapter.PostJobInfoListAdapterListener() {
                @Override
                public void onCompanyInfoClick() {
                    // The bean is read at click time, so clicks before the job has loaded do
                    // nothing.
                    if (postedJobInfoResultBean != null){
                        Integer companyId = postedJobInfoResultBean.getSenderId();
                        if (companyId != null && getView() != null) {

                            // The sender id is passed as the company id, in string form.
                            CompanyInfoActivity.actionStart(getView(),companyId.toString());

                        }
                    }
                }

                @Override
                public void onBossInfoClick() {
                    // Uses the same sender id as the company-info click but opens the company's
                    // job list screen instead.
                    if (postedJobInfoResultBean != null){
                        Integer companyId = postedJobInfoResultBean.getSenderId();
                        if (companyId != null && getView() != null) {
                            CompanyJobInfoDisplayActivity.actionStart(getView(), companyId.toString());

                        }
                    }
                }
            });
        }
        return adapter;
    }


    public void requestRefreshViewData(){
        if (requestModel == null){
            return;
        }
        // The loading dialog is dismissed on both outcomes: before the UI update on success, and
        // after the toast on failure.
        controlViewShowLoadingDialog();
        PostedJobInfoApi.PostedJobInfoRequestBean requestBean = new PostedJobInfoApi.PostedJobInfoRequestBean();
        requestBean.setPostId(requestModel.getPostId());
        requestBean.setResumeId(requestModel.getResumeId());
        getModel().requestGetPostedJobInfoByEmployee(requestBean, new BaseRecruitmentModel.BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
            @Override
            public void modelSuccess(PostedJobInfoApi.PostedJobInfoResultBean successResult) {
                controlViewDismissLoadingDialog();
                if (getView() != null){
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // All view work for the result happens here, on the UI thread.
                            refreshViewData(successResult);
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    private void refreshViewData(PostedJobInfoApi.PostedJobInfoResultBean successResult){
        // The result is stored before any view update, so the adapter listeners and the later
        // actions see it even if a step below throws.
        this.postedJobInfoResultBean = successResult;
        try {
            // If openStatus is 1 or checkStatus is anything but 1, the blocking "position closed"
            // dialog appears. The rest of the screen is still filled behind it. Any exception
            // while reading the statuses is printed and the refresh continues.
            if (this.postedJobInfoResultBean.getOpenStatus() == 1){
                showPositionErrorTip();
            }else if (this.postedJobInfoResultBean.getCheckStatus() != 1){
                showPositionErrorTip();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setPositionName(successResult);
        setCollectView(successResult);
        setAdapterData(successResult);
        // Runs last, so the chat button state from getFirst replaces whatever button the view
        // showed before.
        setChatButtonBottom(successResult.getFirst());
    }
    private void setPositionName(PostedJobInfoApi.PostedJobInfoResultBean successResult){
        if (getView() == null){
            return;
        }
        getView().getLeftText().setText(successResult.getName());
    }
    private void setCollectView(PostedJobInfoApi.PostedJobInfoResultBean successResult){
        if (getView() == null){
            return;
        }
        // Only 0 and 1 change the icon. Any other value leaves the current icon as it is.
        if (successResult.getCollectStatus() == 0){
            getView().setUnCollect();
        }else if (successResult.getCollectStatus() == 1){
            getView().setIsCollect();
        }
    }

    private void setAdapterData(PostedJobInfoApi.PostedJobInfoResultBean successResult){
        // Rows are added in a fixed order: simple info, boss info, job content, then company info.
        // For example, a result with an empty or null companyPageId yields three rows, and one
        // with a page id yields four.
        ArrayList<Object> adapterDataList = new ArrayList<>();
        PostJobInfoSimpleInfoViewModel postJobInfoSimpleInfoViewModel = new PostJobInfoSimpleInfoViewModel();
        postJobInfoSimpleInfoViewModel.setSuccessResult(successResult);
        adapterDataList.add(postJobInfoSimpleInfoViewModel);
        PostJobInfoBossInfoViewModel postJobInfoBossInfoViewModel = new PostJobInfoBossInfoViewModel();
        postJobInfoBossInfoViewModel.setSuccessResult(successResult);
        adapterDataList.add(postJobInfoBossInfoViewModel);
        PostJobInfoJobContentInfoViewModel postJobInfoJobContentInfoViewModel = new PostJobInfoJobContentInfoViewModel();
        postJobInfoJobContentInfoViewModel.setSuccessResult(successResult);
        adapterDataList.add(postJobInfoJobContentInfoViewModel);
        if (!TextUtils.isEmpty(successResult.getCompanyPageId())){
            PostJobInfoCompanyInfoViewModel postJobInfoCompanyInfoViewModel = new PostJobInfoCompanyInfoViewModel();
            postJobInfoCompanyInfoViewModel.setSuccessResult(successResult);
            adapterDataList.add(postJobInfoCompanyInfoViewModel);
        }
        // Replaces all rows at once, so a repeated refresh does not append duplicates.
        adapter.replaceViewDataListItems(adapterDataList);
    }

    public void requestCollectAction(){
        if (getView() == null || postedJobInfoResultBean == null){
            return;
        }
        EmployeeCollectPostJobApi.CollectPostJobRequestBean requestBean = new EmployeeCollectPostJobApi.CollectPostJobRequestBean();
        requestBean.setPostId(postedJobInfoResultBean.getPostId());
        requestBean.setSenderId(postedJobInfoResultBean.getSenderId());
        // The current status is sent, not the target one. The server is given the state before the
        // toggle.
        requestBean.setCollectStatus(postedJobInfoResultBean.getCollectStatus());
        getModel().requestCollectJobInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EmployeeCollectPostJobApi.CollectPostJobResultBean>() {
            @Override
            public void modelSuccess(EmployeeCollectPostJobApi.CollectPostJobResultBean successResult) {
                // The status is read again here, when the callback arrives, and
                // refreshCollectState flips it. Example: stored 0, request sent with 0, success,
                // then the status is set to 1 and the collected icon is shown.
                refreshCollectState(postedJobInfoResultBean.getCollectStatus());
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // On failure the stored status and the icon stay as they were.
                controlViewShowToast(error.getMessage());
            }
        });
    }

    /**
     * Updates the bean and the view together so they stay in step. The toasts read "collected" for
     * 0 to 1 and "uncollected" for 1 to 0. A value other than 0 or 1 changes nothing.
     */
    private void refreshCollectState(int lastCollectState){
        if (getView() == null){
            return;
        }
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lastCollectState == 0){
                    postedJobInfoResultBean.setCollectStatus(1);
                    getView().setIsCollect();
                    ToastUtil.showCenterTextToast("收藏成功");
                }else if (lastCollectState == 1){
                    postedJobInfoResultBean.setCollectStatus(0);
                    getView().setUnCollect();
                    ToastUtil.showCenterTextToast("取消收藏");
                }
            }
        });
    }

    public void requestAcceptJobInvite(){
        if (getView() == null || postedJobInfoResultBean == null){
            return;
        }
        controlViewShowLoadingDialog();
        AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        requestBean.setPostId(postedJobInfoResultBean.getPostId());
        // The same code 3 is passed to setButtonBottom on success, and checkButtonType maps it to
        // Delivered.
        requestBean.setDecide(3);
        // The sender id of the loaded job is sent as the user id.
        requestBean.setUserId(postedJobInfoResultBean.getSenderId());
        getModel().requestAcceptJobInvite(requestBean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                // The button is updated before the loading dialog is dismissed. On failure only a
                // toast is shown and the button keeps its state.
                setButtonBottom(3);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });

    }

    /**
     * Unlike the other actions, this does not check for a view first. The controlView helpers and
     * setButtonBottom are left to handle a missing view.
     */
    public void requestDeliverResume(){
        if (postedJobInfoResultBean == null){
            return;
        }
        controlViewShowLoadingDialog();
        DeliverResumeApi.DeliverResumeRequestBean deliverResumeRequestBean = new DeliverResumeApi.DeliverResumeRequestBean();
        deliverResumeRequestBean.setPostId(postedJobInfoResultBean.getPostId());
        deliverResumeRequestBean.setSenderId(postedJobInfoResultBean.getSenderId());
        getModel().requestDeliverResume(deliverResumeRequestBean, new BaseRecruitmentModel.BaseModelCallback<DeliverResumeApi.DeliverResumeResultBean>() {
            @Override
            public void modelSuccess(DeliverResumeApi.DeliverResumeResultBean successResult) {
                // Code 1 maps to Delivered in checkButtonType.
                setButtonBottom(1);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(error.getMessage());
            }
        });
    }

    //请求聊天信息，成功后跳转到求职者聊天页面
    public void requestChat(){
        if (requestModel == null){
            return;
        }
        // The job-seeker id comes from local preferences, and a null or empty id skips the request
        // without any message.
        String userId = LocalSharePreference.getEmployeeUserId();
        if (userId == null || userId.isEmpty()){
            return;
        }
        controlViewShowLoadingDialog();
        EmployeeChatInfoApi.EmployeeChatInfoRequestBean employeeChatInfoRequestBean = new EmployeeChatInfoApi.EmployeeChatInfoRequestBean();
        employeeChatInfoRequestBean.setPostId(requestModel.getPostId());
        // The stored id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        employeeChatInfoRequestBean.setJobSeekerUserId(Integer.valueOf(userId));
        getModel().requestChatInfo(employeeChatInfoRequestBean, new BaseRecruitmentModel.BaseModelCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean>() {
            @Override
            public void modelSuccess(EmployeeChatInfoApi.EmployeeChatInfoResultBean successResult) {
                controlViewDismissLoadingDialog();
                goToEmployeeChat(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(error.getMessage());
            }
        });
    }

    /**
     * A null result or a missing view means nothing happens, and the screen stays open.
     */
    private void goToEmployeeChat(EmployeeChatInfoApi.EmployeeChatInfoResultBean result){
        if (getView() != null && result != null){
            getView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The analytics event is wrapped in try, so a missing postChatInfo cannot
                    // block opening the chat. The role string passed reads "job seeker".
                    try {
                        String postId = result.getPostChatInfo().getPostId();
                        String postName = result.getPostChatInfo().getName();
                        SaHelper.getInstance().postInfoDialogChatEvent(postId,postName,"求职者");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    EmployeeChatActivity.actionStart(getView(),result);
                    // This screen is closed after the chat screen is started, so going back from
                    // the chat skips the job detail.
                    getView().finish();
                }
            });

        }
    }

    /**
     * Shows the button for the new invite state on the UI thread. Callers pass 1 after delivering
     * and 3 after accepting.
     */
    private void setButtonBottom(int type){
        if (getView() == null){
            return;
        }
        // The view is checked before posting, but getView is called again inside the lambda when
        // it runs.
        getView().runOnUiThread(() -> getView().setShowButton(checkButtonType(type)));
    }

    /**
     * Called from refreshViewData, which already runs on the UI thread. Activity.runOnUiThread
     * then runs the body at once instead of queueing it.
     */
    private void setChatButtonBottom(Integer firstType){
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 maps to Chat and 1 to ContinueChat; any other value, null included, leaves the
                // button unchanged.
                if (firstType == null){
                    return;
                }
                if (firstType == 0){
                    getView().setShowButton(ShowViewJobButtonType.Chat);
                }else if (firstType == 1){
                    getView().setShowButton(ShowViewJobButtonType.ContinueChat);
                }
            }
        });
    }

    /**
     * Several codes share a state. 1, 3 and 5 give Delivered, 4 and 6 give NoSuitable, 0 gives
     * Deliver, and 2 gives Invited. Any other code gives Error, for example 7.
     */
    private ShowViewJobButtonType checkButtonType(int inviteType){
        switch (inviteType){
            case 0:
                return ShowViewJobButtonType.Deliver;
            case 1:
                return ShowViewJobButtonType.Delivered;
            case 2:
                return ShowViewJobButtonType.Invited;
            case 3:
                return ShowViewJobButtonType.Delivered;
            case 4:
                return ShowViewJobButtonType.NoSuitable;
            case 5:
                return ShowViewJobButtonType.Delivered;
            case 6:
                return ShowViewJobButtonType.NoSuitable;
            default:
                return ShowViewJobButtonType.Error;
        }
    }

    /**
     * Only isComplete equal to 1 counts as complete. Any other value opens the prompt to finish
     * the resume instead of calling the callback. Both paths run on the UI thread.
     */
    private void checkUserInfoComplete(GetEmployeeInfoApi.GetEmployeeInfoResultBean successData, CheckResumeCompleteCallback checkResumeCompleteCallback) {
        if (getView() == null)
            return;
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (successData.getIsComplete() == 1) {
                    checkResumeCompleteCallback.isComplete();
                } else {
                    gotoCreateEmployeeWorkInfoView();
                }
            }
        });
    }

    /**
     * Calls GetEmployeeInfoApi directly instead of going through the model. On failure a toast is
     * shown and the callback is never called.
     */
    public void requestCheckUserIdentity(CheckResumeCompleteCallback checkResumeCompleteCallback) {
        if (getView() == null)
            return;
        controlViewShowLoadingDialog();
        GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean = new GetEmployeeInfoApi.GetEmployeeInfoRequestBean();
        getCheckUserIdentityApi().requestGetEmployeeInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean successData) {
                // If the view is gone when the response arrives, the method returns before
                // dismissing the loading dialog or checking the result.
                if (getView() == null)
                    return;
                controlViewDismissLoadingDialog();
                checkUserInfoComplete(successData, checkResumeCompleteCallback);
            }
        });
    }

    private GetEmployeeInfoApi getCheckUserIdentityApi() {
        if (checkUserIdentityApi == null) {
            checkUserIdentityApi = new GetEmployeeInfoApi();
        }
        return checkUserIdentityApi;
    }

    /**
     * The prompt text says the resume must be completed before delivering. Its button opens the
     * employee center.
     */
    private void gotoCreateEmployeeWorkInfoView() {
        if (getView() != null) {
            RecruitmentSingleInfoTipDialog dialog = new RecruitmentSingleInfoTipDialog(getView());
            dialog.setMessageText("完善简历信息  才能投递简历").setPostButtonText("去完善信息").setPostOnClick(view -> {
                // The dialog is dismissed before the view check, so it closes even when the screen
                // is already gone.
                dialog.dismiss();

                if (getView() == null) {
                    // The click is tracked on both paths, here and after launching the activity,
                    // so each click is recorded once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                EmployeeCenterActivity.launcherActivity(getView());

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * A blocking notice titled "position closed" with a single confirm button. Confirming closes
     * this screen.
     */
    private void showPositionErrorTip() {
        if (getView() != null) {
            UwaInfoTipDialog uwaInfoTipDialog = new UwaInfoTipDialog(getView());
            uwaInfoTipDialog.getTitleText().setText("职位关闭");
            uwaInfoTipDialog.setMessageText("本职位已关闭招聘，请查看其它职位信息。");
            uwaInfoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    dialog.dismiss();
                    getView().finish();
                }

                @Override
                public void negative(Dialog dialog) {

                }
            });
            // The negative button is hidden, and back or an outside touch cannot cancel the
            // dialog, so the positive button is the only way out, and it finishes the activity.
            uwaInfoTipDialog.setFull(true);
            uwaInfoTipDialog.getNegativeText().setVisibility(View.GONE);
            uwaInfoTipDialog.setCancelable(false);
            uwaInfoTipDialog.setCanceledOnTouchOutside(false);
            uwaInfoTipDialog.show();
        }
    }

    /**
     * Called only when the fetched employee info reports a complete resume, and always on the UI
     * thread.
     */
    public interface CheckResumeCompleteCallback {
        void isComplete();
    }

}
