/*
 * Shows a boss's own posted job and lets them close it, reopen it or edit it. initData reads the
 * postId from the launching Intent. requestRefreshViewData then fetches the job, caches the result
 * and builds the adapter's three sections. It also picks the bottom buttons from the job's
 * openStatus. Close, open and edit all depend on that cached result and do nothing until it has
 * loaded. Closing or opening sends openStatus 1 or 0 with the job's senderId, posts refresh events
 * for the boss job lists and finishes the screen. Closing also stores the server timestamp for the
 * post and marks chat conversations about that post as read.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.jobview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.OpenClosePostedJobApi.OpenPostedJobRequestBean;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.OpenClosePostedJobApi.OpenPostedJobResultBean;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi.PostedJobInfoRequestBean;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi.PostedJobInfoResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel.BaseModelCallback;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.recruitment.boss.jobView.ModifyPostJobModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoSquareDialog;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.modify.BossModifyPostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoBossInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoJobContentInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoListAdapter;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoSimpleInfoViewModel;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyPostJobPresenter extends BasePresenter<ModifyPostJobActivity, ModifyPostJobModel> {
    /**
     * Can become null when the Intent lacks the extra, which is why every use checks for both null
     * and empty.
     */
    private String postId = "";
    private Integer comeFrom;

    public String getPostId() {
        return postId;
    }

    /**
     * A missing comeFrom extra defaults to 0. An exception while reading is only printed, which
     * leaves any value already read in place.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            try {
                postId = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model));
                comeFrom = intent.getIntExtra("comeFrom",0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Integer getComeFrom() {
        return comeFrom;
    }

    private PostJobInfoListAdapter adapter;

    /**
     * Created once and reused, so every later call returns the adapter the view is already
     * showing.
     */
    public PostJobInfoListAdapter initAdapter(Context context) {
        if (adapter == null) {
            adapter = new PostJobInfoListAdapter(context);
        }

        return adapter;
    }

    /**
     * Returns without any request or dialog when no postId was supplied. resumeId is sent empty
     * for the boss's own view.
     */
    public void requestRefreshViewData() {
        if (postId == null || postId.isEmpty()) {
            return;
        }

        controlViewShowLoadingDialog();
        PostedJobInfoRequestBean requestBean = new PostedJobInfoRequestBean();
        requestBean.setPostId(postId);
        requestBean.setResumeId("");
        getModel().requestGetPostedJobInfoByBoss(requestBean, new BaseModelCallback<PostedJobInfoResultBean>() {
            @Override
            public void modelSuccess(final PostedJobInfoResultBean successResult) {
                // The loading dialog is dismissed before the view check, so it is always asked to
                // close even if the view has gone.
                controlViewDismissLoadingDialog();
                if (getView() != null) {
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshViewData(successResult);
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Filled by each successful load. It supplies the senderId for close and open and the bean
     * handed to the edit screen.
     */
    private PostedJobInfoResultBean jobInfoResultBean = null;
    private void refreshViewData(PostedJobInfoResultBean successResult) {
        this.jobInfoResultBean = successResult;
        setAdapterData(successResult);
        displayBottom(successResult.getOpenStatus());
    }

    /**
     * Sections are added in a fixed order: job summary, company or boss block, then the job and
     * company descriptions. Each one wraps the same result bean.
     */
    private void setAdapterData(PostedJobInfoResultBean successResult) {
        if (getView() == null) {
            return;
        }
        ArrayList<Object> list = new ArrayList<>();

        // 职位信息
        PostJobInfoSimpleInfoViewModel model = new PostJobInfoSimpleInfoViewModel();
        model.setSuccessResult(successResult);
        list.add(model);

        // 公司模块
        PostJobInfoBossInfoViewModel bossInfoModel = new PostJobInfoBossInfoViewModel();
        bossInfoModel.setSuccessResult(successResult);
        list.add(bossInfoModel);

        // 岗位/企业介绍
        PostJobInfoJobContentInfoViewModel jobContentInfoModel = new PostJobInfoJobContentInfoViewModel();
        jobContentInfoModel.setSuccessResult(successResult);
        list.add(jobContentInfoModel);

        adapter.replaceViewDataListItems(list);
    }


    // close job
    public void showCloseJobTip() {
        if (getView() == null) {
            return;
        }

        UwaInfoSquareDialog dialog = new UwaInfoSquareDialog(getView());
        dialog.getTitleText().setText("确定关闭职位吗");
        dialog.getMessageText().setText("关闭职位后将不再产生招聘效果");
        dialog.setListener(new UwaInfoSquareDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                requestCloseJob();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The request needs the loaded job's senderId. If the senderId is null, the loading dialog is
     * closed and the request is dropped without any message.
     */
    private void requestCloseJob() {
        if (getView() == null) {
            return;
        }
        if (postId == null || postId.isEmpty()) {
            return;
        }
        if (jobInfoResultBean == null) {
            return;
        }

        controlViewShowLoadingDialog();
        OpenPostedJobRequestBean requestBean = new OpenPostedJobRequestBean();
        requestBean.setPostId(postId);
        requestBean.setOpenStatus(1);
        Integer senderId = jobInfoResultBean.getSenderId();
        if (senderId == null) {
            controlViewDismissLoadingDialog();
            return;
        }
        requestBean.setUserId(senderId);

        // On success, both posted-job lists are told to refresh, the chat records are updated and
        // the screen finishes, all on the UI thread.
        getModel().requestOpenPostedJobState(requestBean, new BaseModelCallback<OpenPostedJobResultBean>() {
            @Override
            public void modelSuccess(final OpenPostedJobResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 通知主页改变
                        EventBus.getDefault().post(new UwaEventBus.RefreshBossMainPostedJobListEvent());
                        EventBus.getDefault().post(new UwaEventBus.RefreshBossCenterPostedJobListEvent());

                        // 关闭职位之后，把当时聊天窗口的时间先存储到本地SharePreference中
                        if (successResult != null){
                            // Records the post's close timestamp in local preferences before its
                            // conversations are marked read.
                            LocalSharePreference.addToCloseJobChatInfo(successResult.getPostId(),successResult.getTimestamp());
                            // 将该职位相关的会话标记为已读
                            closePostJobAllChat(successResult.getPostId());
                        }
                        getView().finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure the screen stays open and shows the server's message.
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    // Open job
    public void requestOpenJob() {
        if (getView() == null) {
            return;
        }
        if (postId == null || postId.isEmpty()) {
            return;
        }
        if (jobInfoResultBean == null) {
            return;
        }

        controlViewShowLoadingDialog();
        OpenPostedJobRequestBean requestBean = new OpenPostedJobRequestBean();
        requestBean.setPostId(postId);
        requestBean.setOpenStatus(0);
        Integer senderId = jobInfoResultBean.getSenderId();
        if (senderId == null) {
            controlViewDismissLoadingDialog();
            return;
        }
        requestBean.setUserId(senderId);

        getModel().requestOpenPostedJobState(requestBean, new BaseModelCallback<OpenPostedJobResultBean>() {
            @Override
            public void modelSuccess(OpenPostedJobResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UwaEventBus.RefreshBossMainPostedJobListEvent());
                        EventBus.getDefault().post(new UwaEventBus.RefreshBossCenterPostedJobListEvent());
                        getView().finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Checks every conversation in the chat SDK by reading only its last message's "postId"
     * attribute. A conversation whose latest message belongs to another post is left unread.
     */
    private void closePostJobAllChat(String postId) {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (String key :
                conversations.keySet()) {
            // Each conversation has its own try block, so one failure only skips that
            // conversation. For example, a conversation with no last message would throw on the
            // attribute read. The loop then carries on with the rest.
            try {
                EMConversation conversation = conversations.get(key);
                EMMessage lastMessage = conversation.getLastMessage();
                String lastMessagePostId = lastMessage.getStringAttribute("postId", "");
                if (lastMessagePostId.equals(postId)) {
                    // 标记为已读
                    try {
                        conversation.markAllMessagesAsRead();
                        // Besides the local read flag, this sends a read acknowledgement for the
                        // conversation through the chat manager.
                        EMClient.getInstance().chatManager().ackConversationRead(conversation.conversationId());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Passes the whole cached result bean to the edit screen under the
     * intent_name_Post_Job_Info_Bean key. Does nothing before the first successful load.
     */
    public void goEditPostJobView() {
        if (getView() == null) {
            return;
        }
        if (jobInfoResultBean == null) {
            return;
        }

        Intent intent = new Intent(getView(), BossModifyPostJobInfoActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Bean), jobInfoResultBean);
        getView().startActivity(intent);
    }

    /**
     * openStatus 0 shows both edit and close, and 1 shows edit only. Any other value leaves the
     * bottom area unchanged.
     */
    private void displayBottom(int openStatus) {
        if (getView() == null) {
            return;
        }
        switch (openStatus) {
            case 0:
                getView().showEditAndClose();
                break;
            case 1:
                getView().showEdit();
                break;
            default:
                break;
        }
    }


}
