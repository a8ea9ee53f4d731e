package com.syvibex.mproduct.View.recruitment.employee.main.chat.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.recruitment.employee.main.EmployeeChatModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.EmployeeChatActivity;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EmployeeChatPresenter extends BasePresenter<EmployeeChatMainFragment, EmployeeChatModel> {


    private View emptyView = null;
    private View footerView = null;
    private EmployeeMainListAdapter chatMainListAdapter = null;
    private EMMessageListener msgListener = null;

    private String positionId = "";

    private volatile boolean isFirstLoad = true;

    //获取未读消息数
    private int unReadCount = 0;

    private void setEmptyView(){
        if(chatMainListAdapter != null && emptyView != null){
            chatMainListAdapter.setEmptyView(emptyView);
        }
    }

    private void removeEmptyView(){
        if(chatMainListAdapter != null){
            chatMainListAdapter.removeEmptyView();
        }
    }

    public EmployeeMainListAdapter getChatMainListAdapter(Context context) {
        if (chatMainListAdapter == null) {
            chatMainListAdapter = initChatMainListAdapter(context);
        }
        return chatMainListAdapter;
    }

    private EmployeeMainListAdapter initChatMainListAdapter(Context context) {
        EmployeeMainListAdapter adapter = new EmployeeMainListAdapter();

        adapter.setOnChatItemClickListener(new EmployeeMainListAdapter.OnChatItemClickListener() {
            @Override
            public void onChatItemClick(EmployeeChatMainViewModel viewModel) {
                if (getView() == null) {
                    return;
                }

                EMConversation emConversation = viewModel.getEmConversation();
                if (emConversation == null) {
                    return;
                }

                requestChat(emConversation);
            }
        });

        adapter.setOnDeleteCountChangeListener(new EmployeeMainListAdapter.OnDeleteCountChangeListener() {
            @Override
            public void onDeleteCountChange(int count, boolean isOnMore) {
                if (getView() == null) {
                    return;
                }
                getView().setDeleteSelect(count, isOnMore);

            }
        });

        adapter.setOnDeleteConversationListener(new EmployeeMainListAdapter.OnDeleteConversationListener() {
            @Override
            public void onDeleteConversationList(List<EMConversation> list) {
                upDataDeleteInfo(list);
            }
        });

        adapter.setOnEditConversationListener(new EmployeeMainListAdapter.OnEditConversationListener() {
            @Override
            public void topConversation(boolean needTop, EmployeeChatMainViewModel viewModel) {
                getModel().topConversation(
                        needTop, viewModel.getChatUserId(), viewModel.getMyChatId(),
                        new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                            @Override
                            public void modelSuccess(TopConversationApi.PostTopConversationResultBean result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshAllConversations();
                                    }
                                });
                            }

                            @Override
                            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                                controlViewShowToast(errorBean.getMessage());
                            }
                        }
                );
            }
        });

        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);

        TextView emptyText = emptyView.findViewById(R.id.empty_text_tip);
        emptyText.setText("暂无沟通中人选");


        footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer_chat_main, null, false);
        adapter.addFooterView(footerView);

        return adapter;
    }


    private void upDataDeleteInfo(List<EMConversation> emConversationList) {
        if (getView() == null) {
            return;
        }
        if (emConversationList == null) {
            return;
        }
        if (emConversationList.size() < 1) {
            return;
        }
        sendEmployeeChatDeleteMoreEnableEvent();
        controlViewShowLoadingDialog();
        DeleteConversationApi.PostDeleteConversationRequestBean requestBean = new DeleteConversationApi.PostDeleteConversationRequestBean();
        //修改内容传进服务器api，列表去掉删除的
        ArrayList<DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean> delChatListBeanArrayList = new ArrayList<>(emConversationList.size());
        for (EMConversation chatInfo : emConversationList) {

            try {
                DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean itemInfo = new DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean();

                int unread = chatInfo.getUnreadMsgCount();
                unReadCount -= unread;

                //markAllMessagesAsRead()标记所有消息为已读
                chatInfo.markAllMessagesAsRead();
                itemInfo.setChatId(chatInfo.conversationId());
                itemInfo.setMsgId(chatInfo.getLastMessage().getMsgId());
                itemInfo.setTimestamp(String.valueOf(System.currentTimeMillis()));
                //保存到全部ChatInfo信息
                delChatListBeanArrayList.add(itemInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //发送未读消息数
        sendCountUnRead(unReadCount);

        requestBean.setDelChatList(delChatListBeanArrayList);
        getModel().requestPostDeleteInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<DeleteConversationApi.PostDeleteConversationResultBean>() {
            @Override
            public void modelSuccess(DeleteConversationApi.PostDeleteConversationResultBean result) {

                //保存已删除信息

                JSONObject deleteJSON = LocalSharePreference.getDeleteConversationInfo();
                if (deleteJSON == null) {
                    deleteJSON = new JSONObject();
                }
                for (DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean chatInfo : delChatListBeanArrayList) {
                    try {
                        deleteJSON.put(chatInfo.getChatId(), chatInfo.getMsgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                LocalSharePreference.saveDeleteConversationInfo(deleteJSON);

                controlViewShowToast("删除成功");
                controlViewDismissLoadingDialog();
                AppStateManagerHelper.getInstance().checkHasUnreadChatMessage();


            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {

                controlViewShowToast("删除失败");
                controlViewDismissLoadingDialog();

            }
        });


    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == EmployeeChatActivity.RESULT_REFRESH) {
            refreshAllConversations();
        }
    }


    public void requestChat(EMConversation emConversation) {

        if (getView() == null) {
            return;
        }
        if (emConversation == null) {
            return;
        }
        String postId = "";
        Integer jobSeekerId = -1;
        try {
            EMMessage emMessage = emConversation.getLastMessage();
            postId = emMessage.getStringAttribute("postId", "");
            jobSeekerId = emMessage.getIntAttribute("jobSeekerUserId", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (postId.isEmpty() || jobSeekerId == -1) {
            return;
        }

        EmployeeChatInfoApi.EmployeeChatInfoRequestBean requestBean = new EmployeeChatInfoApi.EmployeeChatInfoRequestBean();
        requestBean.setPostId(postId);
        requestBean.setJobSeekerUserId(jobSeekerId);
        controlViewShowLoadingDialog();

        getModel().requestChatInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean>() {
            @Override
            public void modelSuccess(EmployeeChatInfoApi.EmployeeChatInfoResultBean result) {
                controlViewDismissLoadingDialog();
                goToEmployeeChat(result);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    private void goToEmployeeChat(final EmployeeChatInfoApi.EmployeeChatInfoResultBean successResult) {
        if (getView() == null) {
            return;
        }
        if (successResult == null) {
            return;
        }
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmployeeChatActivity.actionStartForResult((Fragment) getView(), successResult, 10);
            }
        });
    }

    private void addConversationMessageListener() {
        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

                if (getView() == null) {
                    return;
                }

                if (!getView().isOnShow()) {
                    return;
                }

                for (EMMessage message : messages) {

                    if (checkMessageIsOnPosition(message)) {
                        // 一次刷新即可覆盖本批所有消息
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshAllConversations();
                            }
                        });
                        break;
                    }


                }

            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }


    private void removeConversationMessageListener() {
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
    }


    public void initData(Bundle arguments) {
        initAllConversations();
    }

    private void initAllConversations() {
        refreshAllConversations();
        addConversationMessageListener();

    }

    public void destroyAllConversationsView() {
        removeConversationMessageListener();
    }

    public void refreshAllConversations() {

        if (ImChatHelper.isOnLogin()) {
            return;
        }
        controlViewShowLoadingDialog();
        ImChatHelper.getInstance().checkAndRequestImTokenFromServer(new ImChatHelper.ImLoginCallBack() {
            @Override
            public void onImInitSuccess() {
                controlViewDismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (chatMainListAdapter != null) {
                            if (!chatMainListAdapter.hasEmptyView()) {
                                setEmptyView();
                            }
                        }
                        getAllConversationFromLocal();
                    }
                });
            }

            @Override
            public void onImInitFail(String msg) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(msg);
            }
        });

    }


    private void getAllConversationsFromServer() {

        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
            @Override
            public void onSuccess(Map<String, EMConversation> map) {
                ArrayList<EMConversation> emConversationList = new ArrayList<>(map.values());
                refreshConversationView(emConversationList);
            }

            @Override
            public void onError(int code, String error) {
                controlViewShowToast(error);
            }
        });
    }

    private void getAllConversationFromLocal() {
        //获取所有会话
        Map<String, EMConversation> emConversationMap = EMClient.getInstance().chatManager().getAllConversations();
        if (emConversationMap.isEmpty()) {
            getAllConversationsFromServer();
        } else {
            List<EMConversation> emConversationList = new ArrayList<>(emConversationMap.values());
            refreshConversationView(emConversationList);
        }
    }

    private void refreshConversationView(final List<EMConversation> emConversationList) {

        if (getView() == null) {
            return;
        }
        if (chatMainListAdapter.isOnEditMoreState()) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                unReadCount = 0;

                TopConversationApi.TopConversationBean topConversations = LocalSharePreference.getTopConversations();
                JSONObject deleteJSON = LocalSharePreference.getDeleteConversationInfo();


                ArrayList<EmployeeChatMainViewModel> tempViewModelList = new ArrayList<>(emConversationList.size());
                ArrayList<EmployeeChatMainViewModel> topTempViewModelList = new ArrayList<>(emConversationList.size());

                for (EMConversation convertionInfo : emConversationList) {

                    if (convertionInfo == null) {
                        continue;
                    }
                    EMMessage emMessage = convertionInfo.getLastMessage();
                    if (!checkMessageIsOnPosition(emMessage)) {
                        continue;
                    }
                    if (deleteJSON != null) {
                        String chatId = convertionInfo.conversationId();
                        try {
                            if (deleteJSON.has(chatId) && deleteJSON.getString(chatId).equals(emMessage.getMsgId())) {
                                //排除已删除聊天
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    EmployeeChatMainViewModel viewModel = new EmployeeChatMainViewModel();
                    viewModel.setEmConversation(convertionInfo);
                    //将未读消息数进行累加
                    unReadCount += convertionInfo.getUnreadMsgCount();

                    //从本地获取置顶信息，进行界面展示
                    if (topConversations != null) {

                        if (topConversations.findIsTop(convertionInfo.conversationId())) {
                            viewModel.setTop(true);
                            viewModel.setTopTime(topConversations.findTopTime(convertionInfo.conversationId()));
                            topTempViewModelList.add(viewModel);
                        } else {
                            viewModel.setTop(false);
                            tempViewModelList.add(viewModel);
                        }

                    } else {
                        viewModel.setTop(false);
                        tempViewModelList.add(viewModel);
                    }
                }

                Collections.sort(topTempViewModelList, new Comparator<EmployeeChatMainViewModel>() {
                    @Override
                    public int compare(EmployeeChatMainViewModel o1, EmployeeChatMainViewModel o2) {
                        return Long.compare(o2.getTopTime(), o1.getTopTime());
                    }
                });

                Collections.sort(tempViewModelList, new Comparator<EmployeeChatMainViewModel>() {
                    @Override
                    public int compare(EmployeeChatMainViewModel o1, EmployeeChatMainViewModel o2) {
                        return Long.compare(o2.getFirstChatTime(), o1.getFirstChatTime());
                    }
                });


                ArrayList<EmployeeChatMainViewModel> tempList = new ArrayList<>();
                tempList.addAll(topTempViewModelList);
                tempList.addAll(tempViewModelList);


                chatMainListAdapter.setList(tempList);

                //发送未读消息数
                sendCountUnRead(unReadCount);

                sendEmployeeChatDeleteMoreEnableEvent();
            }
        });
    }

    private void sendCountUnRead(int unReadCount) {

        //将计数发送
        UwaEventBus.EmployeeChatUnReadCountEvent event = new UwaEventBus.EmployeeChatUnReadCountEvent();

        event.setUnReadCount(unReadCount);
        EventBus.getDefault().post(event);
    }

    public void startSelectMoreState() {
        if (chatMainListAdapter != null) {
            chatMainListAdapter.startSelectMoreState();
        }
    }

    public void closeSelectMoreState() {
        if (chatMainListAdapter != null) {
            chatMainListAdapter.closeSelectMoreState();
        }
    }

    public void selectAllMainChat() {
        chatMainListAdapter.addAllToDeleteList();
    }

    public void notSelectAllMainChat() {
        chatMainListAdapter.removeAllFromDeleteList();
    }

    public void deleteSelectedChatMain() {
        try {
            if (chatMainListAdapter.hasOnDeleteItem()) {
                chatMainListAdapter.deleteSelectedDeleteList();
                sendEmployeeChatDeleteMoreCloseEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendEmployeeChatDeleteMoreCloseEvent() {
        if (getView() == null) {
            return;
        }
        EventBus.getDefault().post(new UwaEventBus.EmployeeChatDeleteMoreCloseEvent());
    }

    private void sendEmployeeChatDeleteMoreEnableEvent() {
        if (getView() == null) {
            return;
        }
        UwaEventBus.EmployeeChatDeleteMoreEnableEvent event = new UwaEventBus.EmployeeChatDeleteMoreEnableEvent();
        event.setEnAbleDelete(chatMainListAdapter.hasOnChatItem());
        EventBus.getDefault().post(event);
    }

    private boolean checkMessageIsOnPosition(EMMessage emMessage) {
        if (emMessage != null) {

            return true;
        } else {

            return false;
        }
    }
}
