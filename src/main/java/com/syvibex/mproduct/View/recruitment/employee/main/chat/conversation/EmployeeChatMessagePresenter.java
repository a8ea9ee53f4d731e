/*
 * Presenter for the employee side of a one-to-one recruitment chat with a post owner, built on the
 * Hyphenate IM SDK. init reads the chat info from the bundle, opens the Hyphenate conversation and
 * creates a send/receive helper and a history loader. It then either sends the opening messages or
 * loads the first page of history. setAdapter must run before init, because loading history reads
 * the adapter's first item. Outgoing sends are reported to the backend through saveChat and
 * appended to the adapter. Incoming messages and command messages arrive through the helper's
 * listener callbacks until destroy removes the listener.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatBlockApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.SaveChatApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.DeliverResume.DeliverResumeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.recruitment.common.chat.adapter.base.BaseChatMessageViewModel;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ChatMessageLoadInterface;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ChatMessageLoader;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.common.chat.im.SendAndReceiveMessageHelper;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.factory.FactoryEmployeeMessageViewModel;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard.PositionCardMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.positionCard.PositionCardMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageProvider;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.conversation.adapter.resumeInvite.ResumeInviteDeliverMessageRow;
import com.syvibex.mproduct.View.recruitment.employee.main.chat.main.EmployeeChatMessageModel;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmployeeChatMessagePresenter extends BasePresenter<EmployeeChatFragment, EmployeeChatMessageModel>
        implements SendAndReceiveMessageHelper.ConversationMessageListener,
        ResumeInviteDeliverMessageProvider.ResumeInviteDeliverMessageOnClickListener,
        PositionCardMessageProvider.PositionCardMessageClickListener {

    /**
     * Hyphenate conversation with chatUserId, opened in init with create-if-missing set, so it
     * exists even when the two users have never chatted before.
     */
    private EMConversation conversation;

    /**
     * Deserialized from the bundle key "employee"; while it is null, init stops early and the
     * request methods that check it return without doing anything.
     */
    private EmployeeChatInfoApi.EmployeeChatInfoResultBean chatInfoResultBean = null;
    /**
     * chatUserId is the post side's Hyphenate username and myChatId is the resume side's, both
     * taken in init. postId starts empty, is overwritten in init, and is what incoming command
     * messages are matched against.
     */
    private String chatUserId, myChatId, postId = "", conversationId;

    private LinearLayoutManager layoutManager;
    private EmployeeMessageListAdapter adapter;
    private ChatMessageLoader chatMessageLoader;
    /**
     * Starts on local storage and switches to server once a local page comes back null or empty.
     * Nothing switches it back, so every later page for this presenter comes from the server.
     */
    private ChatMessageLoader.LoadMessageType loadMessageType = ChatMessageLoader.LoadMessageType.LocalType;
    private SendAndReceiveMessageHelper messageHelper = null;
    /**
     * Number of messages requested per history page, for both local and server loads.
     */
    private int pageSize = 10;

    /**
     * Error code from the send helper on which the failed message is still added to the list;
     * every other error code leaves the list unchanged.
     */
    private final int blockSaveToLocalCode = 210;

    /**
     * Passes the status to the helper's base text message; does nothing before init has created
     * the helper.
     */
    public void refreshSendMessageResumeSendStatus(Integer resumeSendStatus) {
        if (messageHelper != null) {
            messageHelper.upDataBaseTextEMMessageResumeSendStatus(resumeSendStatus);
        }
    }

    /**
     * Pins the conversation: reads the stored pin set (or starts an empty one), adds chatUserId
     * stamped with the current time in milliseconds, and uploads it. The preference is written and
     * the view switched to its pinned state only after the server accepts; a failure only shows
     * the server's message.
     */
    public void topConversation() {
        try {
            TopConversationApi.TopConversationBean topConversationBean = LocalSharePreference.getTopConversations();
            if (topConversationBean == null) {
                topConversationBean = new TopConversationApi.TopConversationBean();
            }
            topConversationBean.addToParam(chatUserId, String.valueOf(System.currentTimeMillis()));
            topConversationBean.setEmUserName(myChatId);
            // Effectively final reference to the same bean, so the anonymous callback can capture
            // it and save it after the upload succeeds.
            TopConversationApi.TopConversationBean finalTopConversations = topConversationBean;
            getModel().upDataTopConversations(topConversationBean, new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                @Override
                public void modelSuccess(TopConversationApi.PostTopConversationResultBean successResult) {
                    // The response can arrive after the view has been detached; in that case the
                    // stored pin set is not written either.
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
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                    controlViewShowToast(failResult.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpins the conversation by removing chatUserId from the stored pin set, following the same
     * upload-then-save order as topConversation.
     */
    public void unTopConversation() {
        try {
            TopConversationApi.TopConversationBean topConversationBean = LocalSharePreference.getTopConversations();
            if (topConversationBean == null) {
                topConversationBean = new TopConversationApi.TopConversationBean();
            }
            topConversationBean.removeFromParam(chatUserId);
            topConversationBean.setEmUserName(myChatId);
            TopConversationApi.TopConversationBean finalTopConversations = topConversationBean;
            getModel().upDataTopConversations(topConversationBean, new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                @Override
                public void modelSuccess(TopConversationApi.PostTopConversationResultBean successResult) {
                    if (getView() == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LocalSharePreference.saveTopConversations(finalTopConversations);
                            getView().isNotTopView();
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                    controlViewShowToast(failResult.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EmployeeChatInfoApi.EmployeeChatInfoResultBean getChatInfoResultBean() {
        return chatInfoResultBean;
    }

    /**
     * Creates the layout manager on the first call only and returns that same instance afterwards,
     * so the view and seekToPosition scroll the same manager.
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
     * Lazily creates the single adapter instance; later calls return it unchanged.
     */
    public EmployeeMessageListAdapter setAdapter(Context context) {
        if (adapter == null) {
            adapter = initMessageListAdapter(context);
        }
        return adapter;
    }

    /**
     * Registers the invite card and position card providers with this presenter as their click
     * listener, so taps on those cards come back to onRefuseResumeInvite, onAcceptedResumeInvite
     * and onPositionCardClick.
     */
    private EmployeeMessageListAdapter initMessageListAdapter(Context context) {
        EmployeeMessageListAdapter adapterTemp = new EmployeeMessageListAdapter();
        ResumeInviteDeliverMessageProvider resumeInviteDeliverMessageProvider = new ResumeInviteDeliverMessageProvider();
        resumeInviteDeliverMessageProvider.setListener(this);
        adapterTemp.addItemProvider(resumeInviteDeliverMessageProvider);

        PositionCardMessageProvider positionCardMessageProvider = new PositionCardMessageProvider();
        positionCardMessageProvider.setClickListener(this);
        adapterTemp.addItemProvider(positionCardMessageProvider);
        return adapterTemp;
    }

    /**
     * Sets up the conversation state from the bundle. A bundle without chat info leaves the
     * presenter uninitialised, so the helper, loader and conversation all stay null.
     */
    public void init(Bundle bundle) {
        chatInfoResultBean = (EmployeeChatInfoApi.EmployeeChatInfoResultBean) bundle.getSerializable("employee");
        if (chatInfoResultBean == null) return;
        postId = chatInfoResultBean.getPostChatInfo().getPostId();
        chatUserId = chatInfoResultBean.getPostChatInfo().getEmUsername();
        myChatId = chatInfoResultBean.getResumeChatInfo().getEmUsername();
        String receiveUserName = chatUserId;
        //会话 对话框 对话实体类
        conversation = EMClient.getInstance().chatManager().getConversation(receiveUserName, EMConversation.EMConversationType.Chat, true);
        // Cached here because getConversationId returns it and has no conversation to ask before
        // init.
        conversationId = conversation.conversationId();
        // The helper receives this presenter as its ConversationMessageListener, which is how
        // receiveMessage and receiveCmdMessage get called; destroy undoes this.
        messageHelper = new SendAndReceiveMessageHelper(chatInfoResultBean, receiveUserName, conversation, this);
        // 在进入聊天页面时进行数据加载
        chatMessageLoader = new ChatMessageLoader();
        // 配置Loader对象
        chatMessageLoader.setupWithConversation(conversation);
        // A first value of 0 marks a first contact: the resume card and a fixed greeting are sent
        // instead of loading history. Any other value loads the newest page.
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
     * Detaches this presenter from the helper's message callbacks; a presenter that never finished
     * init has nothing to detach.
     */
    public void destroy() {
        if (messageHelper == null) return;
        messageHelper.removeConversationMessageListener();
    }

    /**
     * Both sends start back to back, and each message is appended in its own success callback, so
     * their order in the list follows the order in which the callbacks arrive.
     */
    private void sendFirstChatMessage() {
        sendPositionResumeMessage();
        sendTextMessage("您好，我觉得我很适合贵公司这个职位，方便聊一下么？");
    }

    private void dismissRefresh() {
        if (getView() == null) return;
        getView().dismissRefresh();
    }

    /**
     * Loads one page older than the current top item. In local mode a null result or an empty page
     * switches to server mode and retries from the same anchor. For example, with 25 items shown
     * and 10 older local messages, those 10 are prepended; with 0 local messages the server is
     * asked instead.
     */
    public void loadMorePreviousData() {
        String messId = getListFirstMessageId();
        if (loadMessageType == ChatMessageLoader.LoadMessageType.LocalType) {
            List<EMMessage> data = chatMessageLoader.loadMoreLocalMessages(messId, pageSize);
            if (data == null) {
                // EM加载本地消息失败，换成服务器加载
                loadMessageType = ChatMessageLoader.LoadMessageType.ServerType;
                loadFromServer(messId);
            } else {
                if (data.size() < 1) {
                    // EM加载本地消息成功，但数据长度小于 1，换成服务器加载
                    loadMessageType = ChatMessageLoader.LoadMessageType.ServerType;
                    loadFromServer(messId);
                } else {
                    // EM加载本地消息成功，刷新数据
                    getViewModelsFromMessagesAndRefresh(data);
                }
            }
        } else if (loadMessageType == ChatMessageLoader.LoadMessageType.ServerType) {
            loadFromServer(messId);
        }
    }

    // 从服务器加载聊天记录
    private void loadFromServer(String msgId) {
        // A server page goes through the same prepend path as a local page; a failure stops the
        // refresh indicator and shows the error text.
        chatMessageLoader.loadMoreServerMessages(msgId, pageSize, new ChatMessageLoadInterface.ChatMessageLoaderServerCallBack() {
            @Override
            public void LoadServerSuccess(List<EMMessage> messages) {
                getViewModelsFromMessagesAndRefresh(messages);
            }

            @Override
            public void LoadServerFail(int code, String errorMsg) {
                // Skipped when the view is gone; runOnUI would drop the runnable anyway.
                if (getView() == null) return;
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
     * Anchor for history paging. It is null when the list is empty or the first item carries no
     * EMMessage.
     */
    private String getListFirstMessageId() {
        List<BaseChatMessageViewModel> listData = adapter.getData();
        String id = null;
        if (listData != null && adapter.getData().size() > 0) {
            BaseChatMessageViewModel data = adapter.getData().get(0);
            EMMessage emMessage = data.getEmMessage();
            if (emMessage != null) {
                id = emMessage.getMsgId();
            }
        }
        return id;
    }

    /**
     * Posts to the main looper through a new Handler. The runnable is dropped without running if
     * the view is already detached when this is called.
     */
    public void runOnUI(Runnable runnable) {
        if (getView() == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    // 该方法中改变 viewModels 数据并刷新
    private void getViewModelsFromMessagesAndRefresh(List<EMMessage> messages) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                dismissRefresh();
                if (messages == null || messages.isEmpty()) {
                    ToastUtil.showCenterTextToast("没有更多数据了");
                    return;
                }
                // 将 message 包装成 viewModel
                List<BaseChatMessageViewModel> viewModels = new ArrayList<>(adapter.getData().size() + messages.size());
                for (EMMessage message : messages) {
                    viewModels.add(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, message));
                }
                // Number of new items, which is also the index the previous top item moves to. For
                // example, 10 loaded onto 25 shown gives a 35-item list, and the view scrolls to
                // index 10 so the reader stays where they were.
                int lastPosition = viewModels.size();
                viewModels.addAll(adapter.getData());
                // When the newest item of the combined list is a local close notice, a local
                // received text message from chatUserId with type job_open_cmd is saved to the
                // Hyphenate store and appended after it. This needs the last view model to carry
                // an EMMessage.
                if (viewModels.size() > 0 && viewModels.get(viewModels.size() - 1).getEmMessage().getStringAttribute("msgType", "").equals("job_close_cmd")) {
                    EMMessage receiveTextEMMessage = messageHelper.getBaseReceiveTextEMMessage();
                    receiveTextEMMessage.setUnread(false);
                    receiveTextEMMessage.setAttribute("msgType", "job_open_cmd");
                    receiveTextEMMessage.setTo(myChatId);
                    receiveTextEMMessage.setFrom(chatUserId);
                    receiveTextEMMessage.setBody(new EMTextMessageBody("当前岗位招聘已开启"));
                    EMClient.getInstance().chatManager().saveMessage(receiveTextEMMessage);
                    BaseChatMessageViewModel chatMessageViewModel = FactoryEmployeeMessageViewModel.getChatMessageViewModel(false, receiveTextEMMessage);
                    viewModels.add(chatMessageViewModel);
                }
                adapter.setList(viewModels);
                seekToPosition(lastPosition);
            }
        });
    }

    /**
     * Negative positions are clamped to 0. Nothing happens if setLayoutManager was never called.
     */
    private void seekToPosition(int position) {
        if (position < 0) position = 0;
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Empty text, or a call before init, is ignored. On success the message is reported through
     * saveChat, appended and scrolled to the bottom. On the block code it is appended and scrolled
     * without being reported, and other errors and progress updates are ignored.
     */
    public void sendTextMessage(String content) {
        if (messageHelper == null || TextUtils.isEmpty(content)) return;
        messageHelper.sendTextMessage(content, new SendAndReceiveMessageHelper.HelperSendCallBack() {
            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onErrorMessage(EMMessage emMessage, int code, String error) {
                if (code == blockSaveToLocalCode) {//被拉黑
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Sends the resume/post card through the helper, with the same success and block-code handling
     * as text but without scrolling. It is called only from sendFirstChatMessage, after init has
     * created the helper.
     */
    private void sendPositionResumeMessage() {
        messageHelper.sendResumeOrPostMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {
            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onErrorMessage(EMMessage emMessage, int code, String error) {
                if (code == blockSaveToLocalCode) {//被拉黑
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }


    /**
     * Records the delivery request on the backend first, with the post, the post owner and both
     * Hyphenate usernames. The IM message is sent only after the backend succeeds; a failure
     * closes the loading dialog and shows the server message, and nothing is sent.
     */
    public void requestSendRequestDeliverMessage() {
        if (getView() == null || chatInfoResultBean == null) return;
        controlViewShowLoadingDialog();
        DeliverResumeApi.DeliverResumeRequestBean deliverResumeRequestBean = new DeliverResumeApi.DeliverResumeRequestBean();
        deliverResumeRequestBean.setPostId(chatInfoResultBean.getPostChatInfo().getPostId());
        deliverResumeRequestBean.setSenderId(chatInfoResultBean.getPostChatInfo().getPostOwnerId());
        deliverResumeRequestBean.setReceiverEmUsername(chatUserId);
        deliverResumeRequestBean.setSenderEmUsername(myChatId);
        getModel().requestDeliverResume(deliverResumeRequestBean, new BaseRecruitmentModel.BaseModelCallback<DeliverResumeApi.DeliverResumeResultBean>() {
            @Override
            public void modelSuccess(DeliverResumeApi.DeliverResumeResultBean successResult) {
                controlViewDismissLoadingDialog();
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        sendRequestDeliverMessage();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(failResult.getMessage());
            }
        });
    }

    /**
     * Marks the view with -1 before the send result is known, then sends the request message. On
     * success it is reported through saveChat, logged through SaHelper and appended.
     */
    private void sendRequestDeliverMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().initHasRequestDeliver(-1);
            }
        });
        messageHelper.sendRequestDeliverMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {
            @Override
            public void onSuccess(EMMessage emMessage) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        saveChat(emMessage);
                        SaHelper.getInstance().ResumeDeliveryRequestEvent(emMessage);
                        adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onErrorMessage(EMMessage emMessage, int code, String error) {
                if (code == blockSaveToLocalCode) {//被拉黑
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Accepts a resume invite card with decide value 3. If the view model is not a
     * ResumeInviteDeliverMessageRow, or its post info is missing, the exception is caught and the
     * method returns before any loading dialog is shown. On backend success, the returned status
     * decides what is sent.
     */
    public void requestSendAcceptInviteMessage(BaseChatMessageViewModel viewModel) {
        if (getView() == null || chatInfoResultBean == null) return;
        AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        try {
            ResumeInviteDeliverMessageRow resumeInviteDeliverMessageRow = (ResumeInviteDeliverMessageRow) viewModel;
            requestBean.setPostId(resumeInviteDeliverMessageRow.getPostChatInfoBean().getPostId());
            requestBean.setDecide(3);
            requestBean.setUserId(resumeInviteDeliverMessageRow.getPostChatInfoBean().getPostOwnerId());
            requestBean.setReceiverEmUsername(chatUserId);
            requestBean.setSenderEmUsername(myChatId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        controlViewShowLoadingDialog();
        getModel().requestAcceptJobInvite(requestBean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                controlViewDismissLoadingDialog();
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        sendRefuseOrAcceptInvite(successResult, viewModel);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                controlViewShowToast(failResult.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Refuses a resume invite card with decide value 4. Unlike the accept path, the type is
     * checked before the cast, and the rest of the flow is the same.
     */
    public void requestSendRefuseInviteMessage(BaseChatMessageViewModel viewModel) {
        if (!(viewModel instanceof ResumeInviteDeliverMessageRow)) return;
        if (getView() == null || chatInfoResultBean == null) return;
        AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean = new AcceptJobInviteApi.AcceptJobInviteRequestBean();
        try {
            ResumeInviteDeliverMessageRow resumeInviteDeliverMessageRow = (ResumeInviteDeliverMessageRow) viewModel;
            requestBean.setPostId(resumeInviteDeliverMessageRow.getPostChatInfoBean().getPostId());
            requestBean.setDecide(4);
            requestBean.setUserId(resumeInviteDeliverMessageRow.getPostChatInfoBean().getPostOwnerId());
            requestBean.setReceiverEmUsername(chatUserId);
            requestBean.setSenderEmUsername(myChatId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        controlViewShowLoadingDialog();
        getModel().requestAcceptJobInvite(requestBean, new BaseRecruitmentModel.BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void modelSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean successResult) {
                controlViewDismissLoadingDialog();
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        sendRefuseOrAcceptInvite(successResult, viewModel);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                controlViewShowToast(failResult.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Routes on the status the backend returns: 3 takes the accept path and 4 takes the refuse
     * path. Any other status leaves the card and the chat unchanged.
     */
    private void sendRefuseOrAcceptInvite(AcceptJobInviteApi.AcceptJobInviteResultBean successResult, BaseChatMessageViewModel viewModel) {
        if (successResult.getSendStatus() == 3) {
            sendAcceptInviteMessage(successResult, viewModel);
        } else if (successResult.getSendStatus() == 4) {
            sendRefuseInviteMessage(successResult, viewModel);
        }
    }


    /**
     * The card's resumeSendStatus is set to 3, saved locally and redrawn in every case. The accept
     * chat message is sent only when the backend flags this as the first action, so a repeated
     * accept updates the card without a second message.
     */
    private void sendAcceptInviteMessage(AcceptJobInviteApi.AcceptJobInviteResultBean successResult, BaseChatMessageViewModel viewModel) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                viewModel.getEmMessage().setAttribute("resumeSendStatus", 3);
                //执行保存
                ImChatHelper.getInstance().upDataMessageToLocal(viewModel.getEmMessage());
                // getItemPosition locates the same view model instance in the adapter so that only
                // that card is rebound.
                adapter.notifyItemChanged(adapter.getItemPosition(viewModel));
            }
        });
        if (successResult.isFirstAction()) {
            messageHelper.sendAcceptInviteMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {
                @Override
                public void onSuccess(EMMessage emMessage) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            saveChat(emMessage);
                            SaHelper.getInstance().ResumeDistributeEvent(emMessage, true);
                            adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onErrorMessage(EMMessage emMessage, int code, String error) {
                    if (code == blockSaveToLocalCode) {//被拉黑
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Refuse counterpart: it stores status 4 on the card, sends the refuse message only on the
     * first action and logs the event with false instead of true.
     */
    private void sendRefuseInviteMessage(AcceptJobInviteApi.AcceptJobInviteResultBean successResult, BaseChatMessageViewModel viewModel) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                viewModel.getEmMessage().setAttribute("resumeSendStatus", 4);
                //执行保存
                ImChatHelper.getInstance().upDataMessageToLocal(viewModel.getEmMessage());
                adapter.notifyItemChanged(adapter.getItemPosition(viewModel));
            }
        });
        if (successResult.isFirstAction()) {
            messageHelper.sendRefuseInviteMessage(new SendAndReceiveMessageHelper.HelperSendCallBack() {
                @Override
                public void onSuccess(EMMessage emMessage) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            saveChat(emMessage);
                            SaHelper.getInstance().ResumeDistributeEvent(emMessage, false);
                            adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onErrorMessage(EMMessage emMessage, int code, String error) {
                    if (code == blockSaveToLocalCode) {//被拉黑
                        runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, emMessage));
                            }
                        });
                    }
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }


    /**
     * Each command message is handled on its own; an empty list does nothing.
     */
    @Override
    public void receiveCmdMessage(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            onReceiveCmdMessage(message);
        }
    }

    /**
     * Handles only command bodies whose postId attribute matches this chat's post.
     * postOpenStatusOpen and postOpenStatusClose insert local notices. updateResumeSendStatus
     * parses its status string: "5" becomes 5, a missing attribute gives -1, and non-numeric text
     * throws, is caught and the command is dropped.
     */
    private void onReceiveCmdMessage(EMMessage message) {
        EMMessageBody body = message.getBody();
        if (body instanceof EMCmdMessageBody) {
            EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) body;
            String postId_ = message.getStringAttribute("postId", "");
            if (!postId.equals(postId_)) {
                return;
            }
            String action = cmdMessageBody.action();
            if (action.equals("postOpenStatusOpen")) {
                String postOwnerEmUserName = message.getStringAttribute("sender", "");
                onSavePostJobOpenMessage(postId_, postOwnerEmUserName);
            } else if (action.equals("postOpenStatusClose")) {
                String postOwnerEmUserName = message.getStringAttribute("sender", "");
                onSavePostJobCloseMessage(postId_, postOwnerEmUserName);
            } else if (action.equals("updateResumeSendStatus")) {
                String resumeSendStatus = message.getStringAttribute("resumeSendStatus", "-1");
                String em_username = message.getStringAttribute("sender", "");
                Integer sendStatus = null;
                try {
                    sendStatus = Integer.valueOf(resumeSendStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sendStatus != null) {
                    onUpdateResumeSendStatus(sendStatus, em_username);
                }
            }
        }
    }

    /**
     * Statuses 2, 5 and 6 are written to the helper's base text message, and any other value
     * changes nothing there. The event helper posts only for status 2; since it is called inside
     * case 2 and again after the switch, status 2 posts two events.
     */
    private void onUpdateResumeSendStatus(Integer sendStatus, String em_username) {
        //更新保存或者发送的消息
        switch (sendStatus) {
            case 2:
                sendEmployeeReceiveBossInviteDeliverEvent(sendStatus, em_username);
                if (messageHelper != null) {
                    messageHelper.upDataBaseTextEMMessageResumeSendStatus(sendStatus);
                }
                break;
            case 5:
            case 6:
                if (messageHelper != null) {
                    messageHelper.upDataBaseTextEMMessageResumeSendStatus(sendStatus);
                }
                break;
            default:
                break;
        }
        //更新投递邀请单
        sendEmployeeReceiveBossInviteDeliverEvent(sendStatus, em_username);
    }

    /**
     * Both the post id and the owner username must be present and the post must match. A local
     * received text from the owner with type job_open_cmd is then saved to the Hyphenate store and
     * appended, and the view's top area is unshielded.
     */
    private void onSavePostJobOpenMessage(String postId_, String postOwnerEmUserName) {
        if (TextUtils.isEmpty(postId_) || TextUtils.isEmpty(postOwnerEmUserName)) {
            return;
        }
        if (!postId_.equals(postId)) {
            return;
        }
        //启动主线程
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMMessage emMessage = messageHelper.getBaseReceiveTextEMMessage();
                emMessage.setUnread(false);
                emMessage.setTo(myChatId);
                emMessage.setFrom(postOwnerEmUserName);
                emMessage.setAttribute("msgType", "job_open_cmd");
                emMessage.setBody(new EMTextMessageBody("当前岗位招聘已开启"));
                EMClient.getInstance().chatManager().saveMessage(emMessage);
                adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(false, emMessage));
                getView().shieldTopView(false);
            }
        });
    }

    /**
     * Only the post id is required here. The local notice has type job_close_cmd, and the view's
     * top area is shielded. A close notice at the end of the list is what the history refresh
     * checks for.
     */
    private void onSavePostJobCloseMessage(String postId_, String postOwnerEmUserName) {
        if (TextUtils.isEmpty(postId_)) {
            return;
        }
        if (!postId_.equals(postId)) {
            return;
        }
        //启动主线程
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMMessage emMessage = messageHelper.getBaseReceiveTextEMMessage();
                emMessage.setUnread(false);
                emMessage.setAttribute("msgType", "job_close_cmd");
                emMessage.setTo(myChatId);
                emMessage.setFrom(postOwnerEmUserName);
                emMessage.setBody(new EMTextMessageBody("当前岗位招聘已关闭"));
                EMClient.getInstance().chatManager().saveMessage(emMessage);
                adapter.addData(FactoryEmployeeMessageViewModel.getChatMessageViewModel(false, emMessage));
                getView().shieldTopView(true);
            }
        });
    }

    /**
     * Incoming messages are checked for boss invites and wrapped with the same factory flag as
     * history. They are appended on the UI thread only when the batch is not empty.
     */
    @Override
    public void receiveMessage(List<EMMessage> messages) {
        List<BaseChatMessageViewModel> viewModels = new ArrayList<>(adapter.getData().size() + messages.size());
        for (EMMessage message : messages) {
            checkIsResumeInvite(message);
            viewModels.add(FactoryEmployeeMessageViewModel.getChatMessageViewModel(true, message));
        }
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
     * A preview message with resumeSendStatus 2 triggers the invite event, keyed by the message's
     * conversation id. Attribute errors are caught so that one bad message does not stop the batch
     * in receiveMessage.
     */
    private void checkIsResumeInvite(EMMessage message) {
        try {
            String actUser_msgType = message.getStringAttribute("msgType", "");
            if (actUser_msgType.equals("chat_sendPreview_msg")) {
                Integer resumeSendStatus = message.getIntAttribute("resumeSendStatus", -1);
                //2:Boss邀请投递
                if (resumeSendStatus == 2) {
                    sendEmployeeReceiveBossInviteDeliverEvent(resumeSendStatus, message.conversationId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the default EventBus only for status 2, and every other status is ignored. The
     * second argument becomes the event's conversation id: a sender username from a command, or a
     * conversation id from a normal message.
     */
    private void sendEmployeeReceiveBossInviteDeliverEvent(Integer resumeSendStatus, String emUsername) {
        if (resumeSendStatus == 2) {
            UwaEventBus.EmployeeReceiveBossInviteDeliverEvent event = new UwaEventBus.EmployeeReceiveBossInviteDeliverEvent();
            event.setConversationId(emUsername);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Refuse tap from the invite card provider, passed on to the backend request flow.
     */
    @Override
    public void onRefuseResumeInvite(BaseChatMessageViewModel viewModel) {
        requestSendRefuseInviteMessage(viewModel);
    }

    /**
     * Accept tap from the invite card provider, passed on to the backend request flow.
     */
    @Override
    public void onAcceptedResumeInvite(BaseChatMessageViewModel viewModel) {
        requestSendAcceptInviteMessage(viewModel);
    }

    /**
     * Opens job details only when both the card's postId attribute and the resume id are present;
     * the local postId here shadows the field.
     */
    @Override
    public void onPositionCardClick(PositionCardMessageRow positionCardMessageRow) {
        String postId = positionCardMessageRow.getEmMessage().getStringAttribute("postId", "");
        String resumeId = positionCardMessageRow.getResumeChatInfoBean().getResumeId();
        if (postId == null || postId.isEmpty()) return;
        if (resumeId == null || resumeId.isEmpty()) return;
        ViewedJobInfoActivity.onAction(getView().getActivity(), postId, resumeId);
    }

    /**
     * Reports one sent message to the backend without waiting for a result. Receiver, sender, id,
     * time and the custom attributes are copied from the message, with defaults of "" or -1 when
     * they are missing. The message id is also used as the sort key, and the content type is
     * always "text". Any exception is caught and the report is skipped.
     */
    private void saveChat(EMMessage message) {
        try {
            SaveChatApi.SaveChatRequestBean requestBean = new SaveChatApi.SaveChatRequestBean();
            //接收者的环信用户名
            requestBean.setReceiver(message.getTo());
            //消息id
            requestBean.setMsgId(message.getMsgId());
            //消息发送者的环信用户名
            requestBean.setSender(message.getFrom());
            requestBean.setSortRule(message.getMsgId());
            //消息的类型
            requestBean.setChatType(message.getStringAttribute("msgType", ""));
            //消息内容的类型
            requestBean.setType("text");
            requestBean.setTimestamp(String.valueOf(message.getMsgTime()));
            // Only a text body supplies msg text; card and other bodies are sent with their
            // attributes alone.
            if (message != null && message.getBody() instanceof EMTextMessageBody) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                if (body != null) {
                    requestBean.setMsg(body.getMessage());
                }
            }
            SaveChatApi.SaveChatRequestBean.ContentBean contentBean = new SaveChatApi.SaveChatRequestBean.ContentBean();
            //公司名
            contentBean.setBossCompany(message.getStringAttribute("bossCompany", ""));
            //简历名
            contentBean.setJobSeekerName(message.getStringAttribute("jobSeekerName", ""));
            //简历投递状态
            contentBean.setResumeSendStatus(message.getIntAttribute("resumeSendStatus", -1));
            //boss职位
            contentBean.setBossDuty(message.getStringAttribute("bossDuty", ""));
            //职位头像
            contentBean.setJobAvater(message.getStringAttribute("jobAvater", ""));
            //简历者的uwaId
            contentBean.setJobSeekerUserId(message.getIntAttribute("jobSeekerUserId", -1));
            //自定义消息类型
            contentBean.setMsgType(message.getStringAttribute("msgType", ""));
            //职位Id
            contentBean.setPostId(message.getStringAttribute("postId", ""));
            //期望职位名
            contentBean.setExpectPositionName(message.getStringAttribute("expectPositionName", ""));
            //boss姓名
            contentBean.setBossName(message.getStringAttribute("bossName", ""));
            //boss头像
            contentBean.setBossAvater(message.getStringAttribute("bossAvater", ""));
            //简历第一次发送的时间
            contentBean.setFirstTime(message.getStringAttribute("firstTime", ""));
            requestBean.setContent(contentBean);
            getModel().requestSaveChat(requestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks chatUserId on the backend first. Only after success does the view switch to its
     * blocked state and the user get added to the Hyphenate blacklist, where a HyphenateException
     * is caught. A backend failure only shows a toast.
     */
    public void blockChat() {
        if (TextUtils.isEmpty(chatUserId)) return;
        ChatBlockApi.ChatBlockRequestBean requestBean = new ChatBlockApi.ChatBlockRequestBean();
        requestBean.setBlockEasemobUsername(chatUserId);
        getModel().requestChatBlock(requestBean, new BaseRecruitmentModel.BaseModelCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void modelSuccess(ChatBlockApi.ChatBlockResultBean successResult) {
                if (getView() == null) return;
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        getView().setBlockView();
                        try {
                            EMClient.getInstance().contactManager().addUserToBlackList(chatUserId, true);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                controlViewShowToast(failResult.getMessage());
            }
        });
    }

    /**
     * Reverses blockChat in the same order: backend first, then the view update and removal from
     * the Hyphenate blacklist.
     */
    public void unBlockChat() {
        if (TextUtils.isEmpty(chatUserId)) return;
        ChatBlockApi.ChatBlockRequestBean requestBean = new ChatBlockApi.ChatBlockRequestBean();
        requestBean.setBlockEasemobUsername(chatUserId);
        getModel().requestChatUnBlock(requestBean, new BaseRecruitmentModel.BaseModelCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void modelSuccess(ChatBlockApi.ChatBlockResultBean successResult) {
                if (getView() == null) return;
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        getView().setUnBlockView();
                        try {
                            EMClient.getInstance().contactManager().removeUserFromBlackList(chatUserId);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean failResult) {
                controlViewShowToast(failResult.getMessage());
            }
        });
    }
}
