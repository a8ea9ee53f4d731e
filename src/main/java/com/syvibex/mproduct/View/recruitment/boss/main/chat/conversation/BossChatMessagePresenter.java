/*
 * Runs the employer side of one recruitment chat: it opens the chat SDK conversation with the job
 * seeker, pages history into a RecyclerView adapter, and sends text and card messages. Each card
 * send goes through SendAndReceiveMessageHelper; when a send succeeds the message is also saved to
 * the backend. Backend calls through the model (pin, block, invite, accept or refuse a resume
 * request) update the view only after the server answers. Incoming command messages for the same
 * post update the stored resume-send status. The fragment must call setLayoutManager and
 * setAdapter before init, because loading and sending both use those two fields directly.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.InviteEmployeeResumeApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatBlockApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.SaveChatApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.factory.FactoryBossChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard.ResumeCardMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeCard.ResumeCardMessageRow;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverAcceptedMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageProvider;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.adapter.resumeRequest.ResumeRequestDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ChatMessageLoadInterface;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ChatMessageLoader;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.common.chat.im.SendAndReceiveMessageHelper;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.bossView.BossViewedResumePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the chat SDK message listener and as the click listener for the three card providers, so
 * both incoming messages and row taps come back to this one object.
 */
public class BossChatMessagePresenter extends BasePresenter<BossChatFragment, BossChatMessageModel> implements SendAndReceiveMessageHelper.ConversationMessageListener, ResumeRequestDeliverMessageProvider.ResumeRequestDeliverMessageOnClickListener, ResumeInviteDeliverAcceptedMessageProvider.ResumeInviteDeliverAcceptedMessageListener, ResumeCardMessageProvider.ResumeCardMessageClickListener {

    /**
     * Stays null until init reads the "boss" extra; the post and resume identifiers used later are
     * all taken from it.
     */
    private BossChatInfoApi.BossChatInfoResultBean chatInfoResultBean = null;

    /**
     * Filled from the SDK conversation in init; stays an empty string if init returned early.
     */
    private String conversationId = "";

    private ChatMessageLoader chatMessageLoader;

    /**
     * Starts as LocalType and is switched to ServerType once the local store returns no more
     * messages; it never switches back, so later pages always come from the server.
     */
    private ChatMessageLoader.LoadMessageType loadMessageType = ChatMessageLoader.LoadMessageType.LocalType;

    private SendAndReceiveMessageHelper messageHelper = null;

    private BossMessageListAdapter adapter;

    private LinearLayoutManager layoutManager;

    private EMConversation conversation;

    /**
     * Number of messages asked for on each history page, from local storage or from the server.
     */
    private int pageSize = 10;

    /**
     * Send-callback error code for which the failed message is still added to the list, so the
     * employer sees it; other error codes are ignored.
     */
    private final int blockSaveToLocalCode = 210;

    /**
     * Passes the new status to the helper so the stored base text message carries it; does nothing
     * if init has not built the helper yet.
     */
    public void refreshSendMessageResumeSendStatus(Integer resumeSendStatus) {
        if (messageHelper != null) {
            messageHelper.upDataBaseTextEMMessageResumeSendStatus(resumeSendStatus);
        }

    }

    /**
     * 置顶会话
     */
    public void topConversation() {
        TopConversationApi.TopConversationBean conversationBean;
        try {
            // Loads the stored pin set, or starts an empty one, so the full set is uploaded rather
            // than only this conversation.
            conversationBean = LocalSharePreference.getTopConversations();
            if (conversationBean == null) {
                conversationBean = new TopConversationApi.TopConversationBean();
            }
            // Records the other party with the current time in milliseconds, so the value differs
            // on each pin.
            conversationBean.addToParam(chatUserId, String.valueOf(System.currentTimeMillis()));
            conversationBean.setEmUserName(myChatId);
            // The anonymous callback below can capture only an effectively final variable, so the
            // bean is copied into this final local.
            TopConversationApi.TopConversationBean finalTopConversations = conversationBean;
            // The local copy is saved only after the server accepts it, so a failed upload leaves
            // the stored pin set unchanged.
            getModel().upDataTopConversations(conversationBean, new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                @Override
                public void modelSuccess(TopConversationApi.PostTopConversationResultBean successResult) {
                    // The fragment may be gone when the network answer arrives; return early so
                    // the view is not touched after detach.
                    if (getView() == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LocalSharePreference.saveTopConversations(finalTopConversations);
                            getView().isTopView();
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                    // On failure, only the server message is shown as a toast; the view stays in
                    // its previous pinned state.
                    controlViewShowToast(bean.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 不置顶了
     */
    public void unTopConversation() {
        TopConversationApi.TopConversationBean conversationBean;
        try {
            conversationBean = LocalSharePreference.getTopConversations();
            if (conversationBean == null) {
                conversationBean = new TopConversationApi.TopConversationBean();
            }
            // Same flow as topConversation, but this entry is removed from the stored set before
            // the whole set is uploaded.
            conversationBean.removeFromParam(chatUserId);
            conversationBean.setEmUserName(myChatId);
            TopConversationApi.TopConversationBean finalTopConversations = conversationBean;
            getModel().upDataTopConversations(conversationBean, new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                @Override
                public void modelSuccess(TopConversationApi.PostTopConversationResultBean successResult) {
                    if (getView() == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The local pin set is overwritten only after the server confirms,
                            // which keeps the stored set in step with the server.
                            LocalSharePreference.saveTopConversations(finalTopConversations);
                            getView().isNotTopView();
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                    controlViewShowToast(bean.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Post id of this chat; onReceiveCmdMessage drops command messages whose postId attribute
     * differs from it.
     */
    private String postId = "";
    /**
     * Chat SDK user name of the job seeker; used as the conversation key and as the receiver in
     * every request.
     */
    private String chatUserId;

    /**
     * Chat SDK user name of the employer, taken from the post info and sent as the sender in every
     * request.
     */
    private String myChatId;


    public BossChatInfoApi.BossChatInfoResultBean getChatInfoResultBean() {
        return chatInfoResultBean;
    }

    /**
     * Builds the layout manager once and returns the same instance after that; seekToPosition and
     * the send callbacks scroll through this field.
     */
    public LinearLayoutManager setLayoutManager(Context context) {
        if (layoutManager == null) {
            layoutManager = initLayoutManager(context);
        }
        return layoutManager;
    }

    private LinearLayoutManager initLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Creates the adapter only once, so the providers and their listeners are registered only once
     * even if this is called again.
     */
    public BossMessageListAdapter setAdapter(Context context) {
        if (adapter == null) {
            adapter = initMessageListAdapter(context);
        }
        return adapter;
    }

    /**
     * Registers one provider for each card row type and sets this presenter as its listener, so a
     * tap on a request, accepted invite or resume card comes back to the matching callback here.
     */
    private BossMessageListAdapter initMessageListAdapter(Context context) {
        BossMessageListAdapter bossMessageListAdapter = new BossMessageListAdapter();

        ResumeRequestDeliverMessageProvider resumeRequestDeliverMessageProvider = new ResumeRequestDeliverMessageProvider();
        resumeRequestDeliverMessageProvider.setListener(this);
        bossMessageListAdapter.addItemProvider(resumeRequestDeliverMessageProvider);

        ResumeInviteDeliverAcceptedMessageProvider resumeInviteDeliverAcceptedMessageProvider = new ResumeInviteDeliverAcceptedMessageProvider();
        resumeInviteDeliverAcceptedMessageProvider.setListener(this);
        bossMessageListAdapter.addItemProvider(resumeInviteDeliverAcceptedMessageProvider);

        ResumeCardMessageProvider resumeCardMessageProvider = new ResumeCardMessageProvider();
        resumeCardMessageProvider.setClickListener(this);
        bossMessageListAdapter.addItemProvider(resumeCardMessageProvider);
        return bossMessageListAdapter;
    }


    public void init(Bundle extras) {
        // The fragment extras must carry the chat info under the key "boss"; if it is missing,
        // every field below keeps its default and nothing is loaded.
        BossChatInfoApi.BossChatInfoResultBean bossInfo = (BossChatInfoApi.BossChatInfoResultBean) extras.getSerializable("boss");
        this.chatInfoResultBean = bossInfo;
        if (chatInfoResultBean == null) {
            return;
        }
        // All three identifiers come from the two nested info beans, which must be present when
        // the outer bean is.
        postId = this.chatInfoResultBean.getPostChatInfo().getPostId();
        chatUserId = chatInfoResultBean.getResumeChatInfo().getEmUsername();
        myChatId = chatInfoResultBean.getPostChatInfo().getEmUsername();


        // The true flag asks the SDK to create the conversation if it does not exist yet, so a
        // first chat still gets a conversation object.
        conversation = EMClient.getInstance().chatManager()
                .getConversation(chatUserId, EMConversation.EMConversationType.Chat, true);


        conversationId = conversation.conversationId();

        // The helper registers this presenter as its message listener; destroy must later remove
        // it.
        messageHelper = new SendAndReceiveMessageHelper(this.chatInfoResultBean, chatUserId, conversation, this);

        chatMessageLoader = new ChatMessageLoader();
        chatMessageLoader.setupWithConversation(conversation);
        // Gives the loader this chat's post id before any history is read.
        chatMessageLoader.setCloseJobLastTime(this.chatInfoResultBean.getPostChatInfo().getPostId());

        // A first value of 0 means this screen opens the chat, so the opening card and greeting
        // are sent instead of loading history.
        if (chatInfoResultBean.getFirst() == 0) {
            sendFirstChatMessage();
        } else {
            loadMorePreviousData();
        }
    }


    public String getConversationId() {
        return conversationId;
    }

    /**
     * Unregisters the message listener; it expects init to have created messageHelper.
     */
    public void destroy() {
        messageHelper.removeConversationMessageListener();
    }

    private void dismissRefresh() {
        if (getView() != null) {
            getView().dismissRefresh();
        }

    }

    /**
     * Loads one older page and puts it above the current rows, using the id of the top row as the
     * anchor.
     */
    public void loadMorePreviousData() {
        //第一条数据的id
        String listFirstMessageId = getListFirstMessageId();
        if (loadMessageType == ChatMessageLoader.LoadMessageType.LocalType) {
            List<EMMessage> emMessages = chatMessageLoader.loadMoreLocalMessages(listFirstMessageId, pageSize);
            // A null or empty local page means local history is used up; the mode switches to
            // server and the same anchor is fetched remotely at once, so one pull never comes back
            // empty just because of the switch.
            if (emMessages == null) {
                loadMessageType = ChatMessageLoader.LoadMessageType.ServerType;
                loadFromServer(listFirstMessageId);
                return;
            }
            if (emMessages.size() < 1) {
                loadMessageType = ChatMessageLoader.LoadMessageType.ServerType;
                loadFromServer(listFirstMessageId);
            } else {
                getViewModelsFromMessagesAndRefresh(emMessages);
            }
        } else if (loadMessageType == ChatMessageLoader.LoadMessageType.ServerType) {
            loadFromServer(listFirstMessageId);
        }
    }

    /**
     * On success the page goes through the same prepend path as local pages; on failure the
     * refresh spinner is stopped and the server error text is shown.
     */
    private void loadFromServer(String listFirstMessageId) {
        chatMessageLoader.loadMoreServerMessages(listFirstMessageId, pageSize, new ChatMessageLoadInterface.ChatMessageLoaderServerCallBack() {
            @Override
            public void LoadServerSuccess(List<EMMessage> loadMessages) {
                getViewModelsFromMessagesAndRefresh(loadMessages);
            }

            @Override
            public void LoadServerFail(int code, String errorMsg) {
                // A failed load after the fragment has gone is dropped without any UI work.
                if (getView() == null) {
                    return;
                }
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        dismissRefresh();
                        ToastUtil.showCenterTextToast(errorMsg);
                    }
                });

            }
        });
    }

    /**
     * Returns the SDK id of the top row, or null when the list is empty or the top row has no
     * message.
     */
    private String getListFirstMessageId() {
        List<BaseChatMessageViewModel> data = adapter.getData();
        String listFirstMessageId = null;
        if (data != null && adapter.getData().size() > 0) {
            EMMessage emMessage = (adapter.getData().get(0)).getEmMessage();
            if (emMessage != null) {
                listFirstMessageId = emMessage.getMsgId();
            }
        }
        return listFirstMessageId;
    }

    /**
     * Posts to the main looper only while a view is attached, so any work sent through here is
     * dropped after the fragment leaves.
     */
    public void runOnUI(Runnable runnable) {
        if (getView() != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    /**
     * Prepends a page of older messages on the main thread and keeps the old top row in place on
     * screen.
     */
    private void getViewModelsFromMessagesAndRefresh(final List<EMMessage> messages) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                dismissRefresh();
                // An empty or null page stops the spinner and shows a no-more-data toast instead
                // of changing the list.
                if (messages != null && !messages.isEmpty()) {
                    int messageSize = messages.size();
                    // The capacity is the old count plus the page size, because the new list holds
                    // both.
                    List<BaseChatMessageViewModel> messageViewModels = new ArrayList<>(adapter.getData().size() + messageSize);
                    for (EMMessage emMessage : messages) {
                        messageViewModels.add(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                    // Example: with 10 rows shown and a 10-message page, previousSize is 10, so
                    // after the old rows are appended the view scrolls to index 10, which is the
                    // row that was on top before.
                    int previousSize = messageViewModels.size();
                    messageViewModels.addAll(adapter.getData());
                    adapter.setList(messageViewModels);
                    seekToPosition(previousSize);
                } else {
                    ToastUtil.showCenterTextToast("没有更多数据了");
                }

            }
        });


    }

    /**
     * Opens a new chat with the post and resume card first, then a fixed greeting text; both sends
     * are asynchronous.
     */
    private void sendFirstChatMessage() {
        sendPositionResumeMessage();

        String msg = "您好，看了你的介绍觉得你很适合我司这个职位，方便聊一下么？";
        sendTextMessage(msg);
    }

    /**
     * Negative positions are clamped to 0; offset 0 puts the chosen row at the top edge of the
     * list.
     */
    private void seekToPosition(int position) {
        if (position < 0) {
            position = 0;
        }
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public void sendTextMessage(String msg) {
        // Empty input, or a call before init has built the helper, sends nothing.
        if (messageHelper == null || TextUtils.isEmpty(msg)) {
            return;
        }
        messageHelper.sendTextMessage(msg, new SendAndReceiveMessageHelper.HelperSendCallBack() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            // Only the blockSaveToLocalCode error is shown in the list; any other failure leaves
            // the list unchanged.
            @Override
            public void onErrorMessage(EMMessage message, int code, String error) {
                if (code == blockSaveToLocalCode) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                            //把这条数据滑动至可见
                            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                }
            }

            // A successful send is saved to the backend, appended, and scrolled into view; for
            // example, if adding gives 6 items, the view scrolls to index 5.
            @Override
            public void onSuccess(EMMessage emMessage) {

                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                        //把这条数据滑动至可见
                        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });
            }
        });
    }


    /**
     * Sends the post and resume card with the same callback pattern as sendTextMessage, but it
     * does not scroll after adding the row.
     */
    public void sendPositionResumeMessage() {
        messageHelper.sendResumeOrPostMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onErrorMessage(EMMessage message, int code, String error) {
                if (code == blockSaveToLocalCode) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                        }
                    });
                }
            }

            // Saves to the backend before the row is added, both on the main thread.
            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                });
            }
        });
    }

    /**
     * Sends the card asking the job seeker to deliver a resume; the blocked-code and success
     * handling match sendPositionResumeMessage.
     */
    public void sendRequestDeliverMessage() {
        messageHelper.sendRequestDeliverMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onErrorMessage(EMMessage message, int code, String error) {
                if (code == blockSaveToLocalCode) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                        }
                    });

                }
            }

            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                });
            }
        });
    }


    /**
     * Asks the server to record an invitation for this post and resume; only after success is the
     * invite card sent in the chat.
     */
    public void requestSendInviteDeliverMessage() {
        if (getView() == null) {
            return;
        }
        if (chatInfoResultBean == null) {
            return;
        }
        // The loading dialog is dismissed in both the success and the failure callback.
        controlViewShowLoadingDialog();
        // The request identifies post, resume and job seeker from the chat info, with both chat
        // user names as sender and receiver.
        InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean requestBean = new InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean();
        requestBean.setPostId(chatInfoResultBean.getPostChatInfo().getPostId());
        requestBean.setResumeId(chatInfoResultBean.getResumeChatInfo().getResumeId());
        requestBean.setUserId(chatInfoResultBean.getResumeChatInfo().getUserId());
        requestBean.setSenderEmUsername(myChatId);
        requestBean.setReceiverEmUsername(chatUserId);
        getModel().requestInviteEmployeeDeliver(requestBean, new BaseRecruitmentModel.BaseModelCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean>() {
            @Override
            public void modelSuccess(InviteEmployeeResumeApi.InviteEmployeeResumeResultBean successResult) {
                controlViewDismissLoadingDialog();
                if (getView() == null) {
                    return;
                }
                // The analytics event and the chat send run only after the view check passes and
                // only on the main thread.
                getView().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                SaHelper.getInstance().InviteSendResumeEvent(requestBean);
                                sendInviteDeliverMessage();
                            }
                        });
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                controlViewShowToast(bean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }


    /**
     * Tells the view to update its invite state with -1 before the card is sent, so the UI changes
     * even if the send later fails.
     */
    private void sendInviteDeliverMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().initHasInviteDeliver(-1);
            }
        });
        messageHelper.sendInviteDeliverMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onErrorMessage(EMMessage message, int code, String error) {
                if (code == blockSaveToLocalCode) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                        }
                    });
                }
            }

            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                });
            }
        });
    }


    /**
     * Sends a refuse decision (decide 6) for the tapped delivery request row; the reply status
     * picks which chat card follows.
     */
    private void requestSendRefuseResumeMessage(BaseChatMessageViewModel messageViewModel) {
        if (getView() == null) {
            return;
        }
        if (chatInfoResultBean == null) {
            return;
        }
        AcceptJobInviteApi.AcceptJobInviteRequestBean bean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        try {
            // The row must be a ResumeRequestDeliverMessageRow with post and resume info; a failed
            // cast or a null bean is caught and returns before any dialog appears.
            ResumeRequestDeliverMessageRow resumeRequestDeliverMessageRow = (ResumeRequestDeliverMessageRow) messageViewModel;

            bean.setPostId(resumeRequestDeliverMessageRow.getPostChatInfoBean().getPostId());
            bean.setDecide(6);
            bean.setUserId(resumeRequestDeliverMessageRow.getResumeChatInfoBean().getUserId());
            bean.setSenderEmUsername(myChatId);
            bean.setReceiverEmUsername(chatUserId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog is shown only after the request bean has been built.
        controlViewShowLoadingDialog();
        getModel().requestDealResumeInvite(bean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                controlViewDismissLoadingDialog();
                if (getView() == null) {
                    return;
                }
                // The server reply decides the follow-up, so sendRefuseOrAcceptResume runs only
                // after success and on the main thread.
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        sendRefuseOrAcceptResume(successResult, messageViewModel);
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                controlViewShowToast(bean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as the refuse request, but it sends decide 5 for the same row.
     */
    private void requestSendAcceptResumeMessage(BaseChatMessageViewModel messageViewModel) {
        if (getView() == null) {
            return;
        }
        if (chatInfoResultBean == null) {
            return;
        }
        AcceptJobInviteApi.AcceptJobInviteRequestBean bean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        try {
            ResumeRequestDeliverMessageRow resumeRequestDeliverMessageRow = (ResumeRequestDeliverMessageRow) messageViewModel;
            bean.setPostId(resumeRequestDeliverMessageRow.getPostChatInfoBean().getPostId());
            bean.setDecide(5);
            bean.setUserId(resumeRequestDeliverMessageRow.getResumeChatInfoBean().getUserId());
            bean.setSenderEmUsername(myChatId);
            bean.setReceiverEmUsername(chatUserId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        controlViewShowLoadingDialog();
        getModel().requestDealResumeInvite(bean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                controlViewDismissLoadingDialog();
                if (getView() == null) {
                    return;
                }
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        sendRefuseOrAcceptResume(successResult, messageViewModel);
                    }
                });

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                controlViewShowToast(bean.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }


    /**
     * Routes on the status the server returns, not on the decision that was sent: 6 goes to the
     * refuse path and 5 to the accept path. Any other value updates nothing.
     */
    private void sendRefuseOrAcceptResume(AcceptJobInviteApi.AcceptJobInviteResultBean resultBean, BaseChatMessageViewModel messageViewModel) {
        //拒绝
        if (resultBean.getSendStatus() == 6) {
            sendRefuseResumeMessage(resultBean, messageViewModel);
        }
        //同意
        else if (resultBean.getSendStatus() == 5) {
            sendAcceptResumeMessage(resultBean, messageViewModel);
        }
    }

    /**
     * First marks the tapped request row with status 6, saves the change to local chat storage and
     * redraws only that row.
     */
    private void sendRefuseResumeMessage(AcceptJobInviteApi.AcceptJobInviteResultBean resultBean, BaseChatMessageViewModel messageViewModel) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                messageViewModel.getEmMessage().setAttribute("resumeSendStatus", 6);
                ImChatHelper.getInstance().upDataMessageToLocal(messageViewModel.getEmMessage());
                // getItemPosition finds the row by identity, so the same view model object from
                // the click must still be in the adapter.
                adapter.notifyItemChanged(adapter.getItemPosition(messageViewModel));
            }
        });


        //是否第一次点击
        if (resultBean.isFirstAction()) {
            // The follow-up card is sent only when the server says this is the first action on the
            // request, so repeated taps do not post duplicate cards.
            messageHelper.sendResumeNotSuiteMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onErrorMessage(EMMessage message, int code, String error) {

                    if (code == blockSaveToLocalCode) {
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                            }
                        });

                    }
                }

                @Override
                public void onSuccess(EMMessage emMessage) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            saveChat(emMessage);
                            // Reports the refuse outcome to analytics with false before the new
                            // row is added.
                            SaHelper.getInstance().ResumeReceiveEvent(emMessage, false);
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });


                }
            });
        }
    }


    /**
     * Mirror of sendRefuseResumeMessage with status 5; after a successful send, analytics receives
     * true.
     */
    private void sendAcceptResumeMessage(AcceptJobInviteApi.AcceptJobInviteResultBean resultBean, BaseChatMessageViewModel messageViewModel) {
        //更新同意状态
        runOnUI(new Runnable() {
            @Override
            public void run() {
                // The status is written into the message attributes and saved locally, so the row
                // shows the accepted state after a reload.
                messageViewModel.getEmMessage().setAttribute("resumeSendStatus", 5);
                ImChatHelper.getInstance().upDataMessageToLocal(messageViewModel.getEmMessage());
                adapter.notifyItemChanged(adapter.getItemPosition(messageViewModel));
            }
        });


        //是否第一次点击
        if (resultBean.isFirstAction()) {
            if (messageViewModel == null) {
                return;
            }

            messageHelper.sendResumeSuiteMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {


                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onErrorMessage(EMMessage message, int code, String error) {

                    if (code == blockSaveToLocalCode) {
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, message));
                            }
                        });

                    }
                }

                @Override
                public void onSuccess(EMMessage emMessage) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            saveChat(emMessage);
                            SaHelper.getInstance().ResumeReceiveEvent(emMessage, true);
                            adapter.addData(FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });

                }
            });
        }
    }


    /**
     * Handles one command message; only command bodies whose postId attribute equals this chat's
     * post are looked at.
     */
    private void onReceiveCmdMessage(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (body instanceof EMCmdMessageBody) {
            EMCmdMessageBody cmdBody = ((EMCmdMessageBody) body);
            // A missing postId defaults to empty, which does not match a post id read from the
            // chat info.
            String receiveCmdPostId = message.getStringAttribute("postId", "");
            if (postId.equals(receiveCmdPostId)) {
                if (cmdBody.action().equals("updateResumeSendStatus")) {
                    // A missing status defaults to "-1"; text that cannot be parsed leaves the
                    // value null and the message is skipped.
                    String resumeSendStatusText = message.getStringAttribute("resumeSendStatus", "-1");
                    Integer resumeSendStatus = null;
                    String sender = message.getStringAttribute("sender", "");
                    try {
                        resumeSendStatus = Integer.valueOf(resumeSendStatusText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resumeSendStatus != null) {
                        onUpdateResumeSendStatus(resumeSendStatus, sender);
                    }
                }
            }

        }
    }

    /**
     * Status 1 also posts the delivery-request event, using the sender attribute as the
     * conversation id; 3 and 4 only update the stored base message; any other value, such as -1,
     * is ignored.
     */
    private void onUpdateResumeSendStatus(Integer resumeSendStatus, String sender) {
        switch (resumeSendStatus) {
            //收到投递请求
            case 1:
                sendBossReceiveEmployeeRequestDeliverEvent(resumeSendStatus, sender);
                if (messageHelper != null) {
                    messageHelper.upDataBaseTextEMMessageResumeSendStatus(resumeSendStatus);
                }
                break;
            case 3:
                if (messageHelper != null) {
                    messageHelper.upDataBaseTextEMMessageResumeSendStatus(resumeSendStatus);
                }
                break;
            case 4:
                if (messageHelper != null) {
                    messageHelper.upDataBaseTextEMMessageResumeSendStatus(resumeSendStatus);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each command message in the batch is handled on its own, in order.
     */
    @Override
    public void receiveCmdMessage(List<EMMessage> cmdMessage) {
        for (EMMessage emMessage : cmdMessage) {
            onReceiveCmdMessage(emMessage);
        }
    }

    /**
     * Turns each incoming chat message into a row, checks whether it is a delivery request, and
     * appends the batch in one adapter call.
     */
    @Override
    public void receiveMessage(List<EMMessage> messages) {
        List<BaseChatMessageViewModel> viewModels = new ArrayList<>(messages.size());
        for (EMMessage emMessage : messages) {
            checkIsDeliverRequestMessage(emMessage);
            BaseChatMessageViewModel baseChatMessageViewModel = FactoryBossChatMessageViewModel.getChatMessageViewModel(true, emMessage);
            viewModels.add(baseChatMessageViewModel);
        }
        // An empty batch causes no UI work.
        if (viewModels.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.addData(viewModels);
                }
            });

        }
    }

    /**
     * A message with msgType "chat_preview_msg" and status 1 posts the delivery-request event with
     * the message's own conversation id; attribute errors are caught and logged.
     */
    private void checkIsDeliverRequestMessage(EMMessage message) {
        try {
            String msgTypeText = message.getStringAttribute("msgType", "");
            //投递请求消息
            if (msgTypeText.equals("chat_preview_msg")) {
                Integer resumeSendStatus = message.getIntAttribute("resumeSendStatus", -1);
                if (resumeSendStatus == 1) {
                    sendBossReceiveEmployeeRequestDeliverEvent(resumeSendStatus, message.conversationId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boss收到投递请求
     *
     * @param conversationId
     */
    private void sendBossReceiveEmployeeRequestDeliverEvent(Integer resumeStatus, String conversationId) {
        // The event is posted only for status 1, even though callers have already checked this.
        if (resumeStatus == 1) {

            // Posted on the default EventBus, so any subscriber for this event type receives the
            // conversation id.
            UwaEventBus.BossReceiveEmployeeRequestDeliverEvent bossReceiveEmployeeRequestDeliver = new UwaEventBus.BossReceiveEmployeeRequestDeliverEvent();
            bossReceiveEmployeeRequestDeliver.setConversationId(conversationId);
            EventBus.getDefault().post(bossReceiveEmployeeRequestDeliver);
        }
    }


    /**
     * Row click callbacks from the providers registered in initMessageListAdapter; both view
     * callbacks open the same resume preview.
     */
    @Override
    public void onRefuseResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel) {
        requestSendRefuseResumeMessage(baseChatMessageViewModel);
    }

    @Override
    public void onAcceptResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel) {
        requestSendAcceptResumeMessage(baseChatMessageViewModel);
    }

    @Override
    public void onViewResumeRequest(BaseChatMessageViewModel baseChatMessageViewModel) {
        goToViewResume(baseChatMessageViewModel);
    }

    @Override
    public void onViewResume(BaseChatMessageViewModel baseChatMessageViewModel) {
        goToViewResume(baseChatMessageViewModel);
    }

    /**
     * Opens the resume preview from the JSON in the message's "detail" attribute; a null row, null
     * message, empty text or JSON that cannot be parsed returns without doing anything.
     */
    private void goToViewResume(BaseChatMessageViewModel baseChatMessageViewModel) {
        if (baseChatMessageViewModel == null) {
            return;
        }
        EMMessage emMessage = baseChatMessageViewModel.getEmMessage();
        if (emMessage == null) {
            return;
        }
        String detialResumeJsonText = emMessage.getStringAttribute("detail", "");
        if (detialResumeJsonText.isEmpty()) {
            return;
        }
        EmployeeChatInfoApi.EmployeeChatInfoResultBean employeeChatInfoResultBean = null;
        try {
            // Gson maps the JSON into the employee chat info bean; a parse exception is caught and
            // the null result ends the method.
            employeeChatInfoResultBean = new Gson().fromJson(detialResumeJsonText, EmployeeChatInfoApi.EmployeeChatInfoResultBean.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (employeeChatInfoResultBean == null) {
            return;
        }
        // The post and resume ids come from the JSON inside the message, not from this presenter's
        // postId, so a card for another post opens that post.
        String iPostId = employeeChatInfoResultBean.getPostChatInfo().getPostId();
        String iResumeId = employeeChatInfoResultBean.getResumeChatInfo().getResumeId();
        SaHelper.getInstance().ViewResumeEvent(iResumeId);
        // Needs an attached view, since it uses getView().getActivity().
        BossViewedResumePreviewActivity.actionStart(getView().getActivity(), iResumeId, iPostId);
    }


    /**
     * The post id comes from the message attribute and the resume id from the row's resume bean;
     * if either is empty, the personal page is not opened.
     */
    @Override
    public void onResumeCardClick(ResumeCardMessageRow resumeCardMessageRow) {
        String postIdValue = resumeCardMessageRow.getEmMessage().getStringAttribute("postId", "");
        String resumeIdValue = resumeCardMessageRow.getResumeChatInfoBean().getResumeId();
        if (postIdValue == null || postIdValue.isEmpty()) {
            return;
        }
        if (resumeIdValue == null || resumeIdValue.isEmpty()) {
            return;
        }
        EmployeePersonalActivity.startAction(getView().getActivity(), postIdValue, resumeIdValue);

    }


    /************************************************保存聊天消息到服务器******************************************/

    private void saveChat(EMMessage emMessage) {
        // Copies one sent message into the backend save request; any exception, including one from
        // a missing attribute, is caught so a failed save never affects the UI. Nothing is
        // returned, and the model is expected to report no result here.
        try {
            SaveChatApi.SaveChatRequestBean saveChatRequestBean = new SaveChatApi.SaveChatRequestBean();
            saveChatRequestBean.setReceiver(emMessage.getTo());
            saveChatRequestBean.setMsgId(emMessage.getMsgId());
            saveChatRequestBean.setSender(emMessage.getFrom());
            // The SDK message id is used as both the message id and the sort key.
            saveChatRequestBean.setSortRule(emMessage.getMsgId());
            // The chat type is the msgType attribute, while the request type is always "text",
            // whatever the body is.
            saveChatRequestBean.setChatType(emMessage.getStringAttribute("msgType", ""));
            saveChatRequestBean.setType("text");
            saveChatRequestBean.setTimestamp(String.valueOf(emMessage.getMsgTime()));
            // Only text bodies fill msg; for card messages it stays unset and the card data
            // travels in content.
            if (emMessage != null && emMessage.getBody() instanceof EMTextMessageBody) {
                EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
                if (emTextMessageBody != null) {
                    saveChatRequestBean.setMsg(emTextMessageBody.getMessage());
                }
            }

            // Each card attribute is copied with a default of empty string or -1 when it is
            // absent.
            SaveChatApi.SaveChatRequestBean.ContentBean contentBean = new SaveChatApi.SaveChatRequestBean.ContentBean();
            contentBean.setBossCompany(emMessage.getStringAttribute("bossCompany", ""));
            contentBean.setJobSeekerName(emMessage.getStringAttribute("jobSeekerName", ""));
            contentBean.setResumeSendStatus(emMessage.getIntAttribute("resumeSendStatus", -1));
            contentBean.setBossDuty(emMessage.getStringAttribute("bossDuty", ""));
            contentBean.setJobAvater(emMessage.getStringAttribute("jobAvater", ""));
            contentBean.setJobSeekerUserId(emMessage.getIntAttribute("jobSeekerUserId", -1));
            contentBean.setMsgType(emMessage.getStringAttribute("msgType", ""));
            contentBean.setPostId(emMessage.getStringAttribute("postId", ""));
            contentBean.setExpectPositionName(emMessage.getStringAttribute("expectPositionName", ""));
            contentBean.setBossName(emMessage.getStringAttribute("bossName", ""));
            contentBean.setBossAvater(emMessage.getStringAttribute("bossAvater", ""));
            contentBean.setFirstTime(emMessage.getStringAttribute("firstTime", ""));
            saveChatRequestBean.setContent(contentBean);
            getModel().requestSaveChat(saveChatRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*****************************************屏蔽************************************/
    public void blockChat() {
        // Blocks on the server first and adds the SDK blacklist entry only after the server
        // succeeds; with no chat user, nothing is sent.
        if (TextUtils.isEmpty(chatUserId)) {
            return;
        }
        ChatBlockApi.ChatBlockRequestBean bean = new ChatBlockApi.ChatBlockRequestBean();
        bean.setBlockEasemobUsername(chatUserId);
        getModel().requestChatBlock(bean, new BaseRecruitmentModel.BaseModelCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void modelSuccess(ChatBlockApi.ChatBlockResultBean successResult) {
                if (getView() != null) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            // The view is switched to its blocked state before the SDK call, so an
                            // SDK exception is only logged and the view stays blocked.
                            getView().setBlockView();
                            try {
                                EMClient.getInstance().contactManager().addUserToBlackList(chatUserId, true);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Mirror of blockChat: the server unblock comes first, then the view is reset and the user is
     * removed from the SDK blacklist.
     */
    public void unBlockChat() {
        if (TextUtils.isEmpty(chatUserId)) {
            return;
        }
        ChatBlockApi.ChatBlockRequestBean bean = new ChatBlockApi.ChatBlockRequestBean();
        bean.setBlockEasemobUsername(chatUserId);
        getModel().requestChatUnBlock(bean, new BaseRecruitmentModel.BaseModelCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void modelSuccess(ChatBlockApi.ChatBlockResultBean successResult) {
                if (getView() != null) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            getView().setUnBlockView();
                            try {
                                // A HyphenateException here is logged only; the view has already
                                // been switched to its unblocked state.
                                EMClient.getInstance().contactManager().removeUserFromBlackList(chatUserId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }
}
