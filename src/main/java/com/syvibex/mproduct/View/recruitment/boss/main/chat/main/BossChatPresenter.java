/*
 * Presents the chat list a recruiter sees for one job post, whose id arrives in a Bundle and is
 * kept in positionId. Every conversation list is filtered by comparing the postId attribute of
 * each conversation's last message with positionId. Conversations are then dropped if that message
 * is no newer than the post's stored close time, or if its id matches one recorded as deleted.
 * Survivors go to the adapter with pinned chats first. initData must run before
 * refreshAllConversations does anything; it registers an IM message listener that
 * destroyAllConversationsView removes. Deletion marks messages read, posts the ids to the server
 * and, on success, records chatId to msgId locally.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.recruitment.boss.main.BossChatModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation.BossChatActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.app_state.AppStateManagerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Entry points are initData, refreshAllConversations and the adapter callbacks; results reach the
 * fragment through the adapter and through EventBus events.
 */
public class BossChatPresenter extends BasePresenter<BossChatMainFragment, BossChatModel> {
    /**
     * Inflated with the adapter but attached only once a refresh succeeds, so the empty tip does
     * not show before the first load.
     */
    private View emptyView = null;
    private View footerView = null;
    private BossChatMainListAdapter chatMainListAdapter = null;
    private EMMessageListener msgListener = null;
    /**
     * Stays empty until initData; while empty, refreshes and incoming-message handling stop early.
     */
    private String positionId = "";
    private volatile boolean isFirstLoad = true;
    /**
     * Epoch-millisecond cut-off read from local storage for this post; a conversation whose last
     * message is at or before it is hidden.
     */
    private Long closeJobLastTime = 0L;
    /**
     * Set only when a non-zero close time was found for positionId, so the cut-off applies only
     * then.
     */
    private boolean isLoadToCloseJobLastTime = false;


    /**
     * Both checks matter: the adapter and view exist only after getChatMainListAdapter has run.
     */
    private void setEmptyView() {
        if (chatMainListAdapter != null && emptyView != null) {
            chatMainListAdapter.setEmptyView(emptyView);
        }
    }

    private void removeEmptyView() {
        if (chatMainListAdapter != null) {
            chatMainListAdapter.removeEmptyView();
        }
    }

    /**
     * Builds the adapter lazily; the context is used only on the first call, and later calls
     * return the same instance.
     */
    public BossChatMainListAdapter getChatMainListAdapter(Context context) {
        if (chatMainListAdapter == null) {
            chatMainListAdapter = initChatMainListAdapter(context);

        }
        return chatMainListAdapter;
    }

    /**
     * Wires the adapter's click, delete and pin callbacks back into this presenter, then inflates
     * the empty and footer views.
     */
    private BossChatMainListAdapter initChatMainListAdapter(Context context) {
        BossChatMainListAdapter chatMainListAdapter = new BossChatMainListAdapter();
        chatMainListAdapter.setOnChatItemClickListener(new BossChatMainListAdapter.OnChatItemClickListener() {
            @Override
            public void onChatItemClick(BossChatMainViewModel mainViewModel) {
                if (getView() != null) {
                    EMConversation conversation = mainViewModel.getEmConversation();
                    // A row without a conversation has no last message to read post and seeker ids
                    // from, so it is ignored.
                    if (conversation == null) {
                        return;
                    }
                    requestChat(conversation);
                }
            }
        });

        chatMainListAdapter.setOnDeleteCountChangeListener(new BossChatMainListAdapter.OnDeleteCountChangeListener() {
            @Override
            public void onDeleteCountChange(int deleteCount, boolean select) {
                if (getView() != null) {
                    getView().setDeleteSelect(deleteCount, select);
                }
            }
        });

        chatMainListAdapter.setOnDeleteConversationListener(new BossChatMainListAdapter.OnDeleteConversationListener() {
            @Override
            public void onDeleteConversationList(List<EMConversation> chatDeleteList) {
                upDataDeleteInfo(chatDeleteList);
            }
        });

        // Pinning goes to the server first, and the list is rebuilt only on success so the pinned
        // order shown matches what was stored.
        chatMainListAdapter.setOnEditConversationListener(new BossChatMainListAdapter.OnEditConversationListener() {
            @Override
            public void topConversation(boolean isTop, BossChatMainViewModel item) {
                getModel().topConversation(isTop, item.getChatUserId(), item.getMyChatId(), new BaseRecruitmentModel.BaseModelCallback<TopConversationApi.PostTopConversationResultBean>() {
                    @Override
                    public void modelSuccess(TopConversationApi.PostTopConversationResultBean successResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A full refresh reads the pin data stored in LocalSharePreference
                                // when rebuilding the list; this callback does not change the row
                                // itself.
                                refreshAllConversations();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        controlViewShowToast(errorBean.getMessage());
                    }
                });
            }
        });

        // Inflated with a null parent, so the adapter decides its layout params when it attaches
        // the view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_content_empty_view, null, false);
        TextView tvTip = emptyView.findViewById(R.id.empty_text_tip);
        tvTip.setText("暂无沟通中人选");

        // The footer, unlike the empty view, is added at once and stays for the adapter's
        // lifetime.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer_chat_main, null, false);
        chatMainListAdapter.addFooterView(footerView);
        return chatMainListAdapter;
    }

    /**
     * Called with the conversations the adapter reports as deleted; an empty or null list does
     * nothing and sends no request.
     */
    private void upDataDeleteInfo(List<EMConversation> chatDeleteList) {
        if (getView() == null) {
            return;
        }
        if (chatDeleteList == null || chatDeleteList.size() < 1) {
            return;
        }
        // Sent before the request, so the delete control's enabled state follows whatever chat
        // items the adapter still holds.
        sendBossChatDeleteMoreEnableEvent();
        controlViewShowLoadingDialog();
        DeleteConversationApi.PostDeleteConversationRequestBean postBean = new DeleteConversationApi.PostDeleteConversationRequestBean();
        ArrayList<DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean> chatBeanList = new ArrayList<>(chatDeleteList.size());
        int unReadCount = 0;
        // Unread counts are added before markAllMessagesAsRead, so the total reflects what the
        // deletion clears; for counts 2 and 3 the event carries 5.
        for (EMConversation conversation : chatDeleteList) {
            try {
                DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean listBean = new DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean();

                unReadCount = unReadCount + conversation.getUnreadMsgCount();
                conversation.markAllMessagesAsRead();
                listBean.setChatId(conversation.conversationId());
                listBean.setMsgId(conversation.getLastMessage().getMsgId());
                listBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
                chatBeanList.add(listBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendBossChatDeleteUnReadChangeEvent(positionId, unReadCount);
        postBean.setDelChatList(chatBeanList);
        getModel().requestPostDeleteInfo(postBean, new BaseRecruitmentModel.BaseModelCallback<DeleteConversationApi.PostDeleteConversationResultBean>() {
            @Override
            public void modelSuccess(DeleteConversationApi.PostDeleteConversationResultBean successResult) {
                // Merges into the stored map rather than replacing it, so ids from earlier
                // deletions stay hidden as well.
                JSONObject jsonObject = LocalSharePreference.getDeleteConversationInfo();
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                for (DeleteConversationApi.PostDeleteConversationRequestBean.DelChatListBean chatBean : chatBeanList) {
                    try {
                        // Keyed by chat id with the last message id as value;
                        // refreshConversationView hides a chat only while its last message id
                        // still equals this value, so a new message brings it back.
                        jsonObject.put(chatBean.getChatId(), chatBean.getMsgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LocalSharePreference.saveDeleteConversationInfo(jsonObject);
                controlViewShowToast("删除成功");
                controlViewDismissLoadingDialog();
                // Run after the local record is saved, so the unread check runs with the updated
                // state.
                AppStateManagerHelper.getInstance().checkHasUnreadChatMessage();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewShowToast("删除失败");
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Error codes 40007 and 20001 show the server message with a tip and ask the posted-job list
     * to refresh; any other code only shows the message as a toast.
     */
    private void checkPositionError(UwaRecruitmentDataBean.ErrorBean errorBean) {
        int code = errorBean.getCode();
        switch (code) {
            case 40007:
                showPositionErrorTip(errorBean.getMessage());
                break;
            case 20001:
                showPositionErrorTip(errorBean.getMessage());
                break;
            default:
                controlViewShowToast(errorBean.getMessage());
        }
    }

    private void showPositionErrorTip(final CharSequence tip) {
        if (getView() == null) {
            return;
        }
        // Posted to the main looper because model callbacks may arrive off the UI thread, and the
        // toast and event are sent from there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                controlViewShowToast(tip + ",重新刷新");
                UwaEventBus.RefreshBossMainPostedJobListEvent refreshEvent = new UwaEventBus.RefreshBossMainPostedJobListEvent();
                // Asks for an immediate refresh of the posted-job list instead of a delayed one.
                refreshEvent.setDelayRefresh(false);
                EventBus.getDefault().post(refreshEvent);
            }
        });
    }

    /**
     * Opens a chat only when the last message carries both a non-empty postId and a
     * jobSeekerUserId; without them no request is sent.
     */
    public void requestChat(EMConversation conversation) {
        if (getView() == null) {
            return;
        }
        if (conversation == null) {
            return;
        }
        String postId = "";
        Integer jobSeekerUserId = -1;
        // getLastMessage may return null; the exception is caught, the defaults stay, and the
        // check below returns early.
        try {
            EMMessage lastMessage = conversation.getLastMessage();
            postId = lastMessage.getStringAttribute("postId", "");
            jobSeekerUserId = lastMessage.getIntAttribute("jobSeekerUserId", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 is the default passed to getIntAttribute, so it means the attribute was absent.
        if (postId.isEmpty() || jobSeekerUserId == -1) {
            return;
        }
        BossChatInfoApi.BossChatInfoRequestBean requestBean = new BossChatInfoApi.BossChatInfoRequestBean();
        requestBean.setPostId(postId);
        requestBean.setJobSeekerUserId(jobSeekerUserId);
        controlViewShowLoadingDialog();
        getModel().requestChatInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<BossChatInfoApi.BossChatInfoResultBean>() {
            @Override
            public void modelSuccess(BossChatInfoApi.BossChatInfoResultBean successResult) {
                controlViewDismissLoadingDialog();
                goToBossChat(successResult);
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                checkPositionError(errorBean);
            }
        });
    }

    /**
     * The server's chat info is handed to BossChatActivity; it is started for a result so a
     * RESULT_REFRESH coming back can rebuild the list.
     */
    private void goToBossChat(final BossChatInfoApi.BossChatInfoResultBean successResult) {
        if (getView() == null || successResult == null) {
            return;
        }
        getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request code 10 is not checked in onActivityResult, which looks only at
                // resultCode.
                BossChatActivity.actionStartForResult(getView(), successResult, 10);
            }
        });
    }

    /**
     * Any activity result equal to BossChatActivity.RESULT_REFRESH reloads the whole list,
     * whatever the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case BossChatActivity.RESULT_REFRESH:
                refreshAllConversations();
                break;
            default:
                //no op
        }
    }

    /**
     * Registers a fresh listener with the IM chat manager and keeps it in msgListener so
     * removeConversationMessageListener can unregister the same object.
     */
    private void addConversationMessageListener() {
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {//收到消息
                // Messages are ignored when no post is set or the fragment is not on screen; the
                // list is rebuilt the next time refreshAllConversations is called instead.
                if (positionId == null || positionId.isEmpty() || getView() == null || !getView().isOnShow()) {
                    return;
                }
                // One message for this post is enough; the break keeps a batch of several matching
                // messages to a single refresh.
                for (EMMessage msg : messages) {
                    if (checkMessageIsOnPosition(msg)) {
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

            // The remaining callbacks have no effect on the list.
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {//收到透传消息

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {//收到已读回执

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {//收到已送达回执

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {//消息被撤回

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {//消息状态变动

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    private void removeConversationMessageListener() {
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
    }

    /**
     * A missing bundle leaves positionId empty and registers no listener, so later refreshes
     * return early.
     */
    public void initData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A bundle without the post key is treated as an empty post id.
        String positionId = bundle.getString(StringUtil.getStringFromRes(R.string.bundle_flag_post_id));
        initAllConversations(positionId == null ? "" : positionId);
    }

    /**
     * The close time is loaded here, before any refresh, so the first rebuild already applies the
     * cut-off.
     */
    private void initAllConversations(String positionId) {
        this.positionId = positionId;
        addConversationMessageListener();
        setCloseJobLastTime(positionId);
    }

    public void destroyAllConversationsView() {
        removeConversationMessageListener();
    }

    /**
     * Does nothing while ImChatHelper.isOnLogin reports true; otherwise it makes sure the IM
     * session has a token, then reads conversations.
     */
    public void refreshAllConversations() {
        if (ImChatHelper.isOnLogin()) {
            return;
        }
        controlViewShowLoadingDialog();
        ImChatHelper.getInstance().checkAndRequestImTokenFromServer(new ImChatHelper.ImLoginCallBack() {
            @Override
            public void onImInitSuccess() {
                // The dialog is dismissed on both outcomes, so it never stays open once the token
                // check has reported back.
                controlViewDismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (positionId == null || positionId.isEmpty()) {
                            return;
                        }
                        // The empty view is attached only once, after the first successful IM
                        // init.
                        if (chatMainListAdapter != null && !chatMainListAdapter.hasEmptyView()) {
                            setEmptyView();
                        }
                        getAllConversationFromLocal();
                    }
                });
            }

            @Override
            public void onImInitFail(String errorMsg) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorMsg);

            }
        });
    }

    /**
     * Fallback used only when the local store has no conversations; the server map's values are
     * filtered exactly like local ones.
     */
    private void getAllConversationsFromServer() {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
            @Override
            public void onSuccess(Map<String, EMConversation> value) {
                ArrayList<EMConversation> list = new ArrayList<>(value.values());
                refreshConversationView(list);
            }

            @Override
            public void onError(int error, String errorMsg) {
                // A failed fetch leaves the current list unchanged and only shows the error text.
                controlViewShowToast(errorMsg);
            }
        });
    }

    /**
     * Local conversations are used whenever at least one exists, so the server is asked only when
     * the local map is empty.
     */
    private void getAllConversationFromLocal() {
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        if (conversationMap.isEmpty()) {
            getAllConversationsFromServer();
        } else {
            ArrayList<EMConversation> list = new ArrayList<>(conversationMap.values());
            refreshConversationView(list);
        }
    }

    private void refreshConversationView(List<EMConversation> conversationList) {
        if (getView() == null) {
            return;
        }
        // While rows are being selected for deletion the list is not replaced, so incoming
        // messages cannot clear the user's selection.
        if (chatMainListAdapter.isOnDeleteMoreState()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pin and delete records are read fresh on each rebuild, so changes saved by other
                // calls show up here.
                TopConversationApi.TopConversationBean topBean = LocalSharePreference.getTopConversations();
                JSONObject deleteConversationInfo = LocalSharePreference.getDeleteConversationInfo();
                ArrayList<BossChatMainViewModel> topList = new ArrayList<>(conversationList.size());
                ArrayList<BossChatMainViewModel> notTopList = new ArrayList<>(conversationList.size());
                for (EMConversation conversation : conversationList) {
                    if (conversation == null) {
                        continue;
                    }
                    EMMessage msg = conversation.getLastMessage();
                    if (!checkMessageIsOnPosition(msg)) {
                        continue;
                    }
                    if (isLoadToCloseJobLastTime) {
                        // Long.compare returns 0 or less when the message time is not after the
                        // cut-off; with a close time of 1000, a message at 1000 is hidden and one
                        // at 1001 is kept.
                        if (Long.compare(msg.getMsgTime(), closeJobLastTime) < 1) {
                            continue;
                        }
                    }

                    if (deleteConversationInfo != null) {
                        String chatId = conversation.conversationId();
                        try {
                            // A chat is hidden only if its stored id equals the current last
                            // message id; with c1 stored as m5, a last message of m6 shows c1
                            // again.
                            if (deleteConversationInfo.has(chatId) && deleteConversationInfo.getString(chatId).equals(msg.getMsgId())) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BossChatMainViewModel mainViewModel = new BossChatMainViewModel();
                    mainViewModel.setEmConversation(conversation);
                    // Without stored pin data every conversation goes to the unpinned group.
                    if (topBean != null) {
                        if (topBean.findIsTop(conversation.conversationId())) {
                            mainViewModel.setTop(true);
                            mainViewModel.setTopTime(topBean.findTopTime(conversation.conversationId()));
                            topList.add(mainViewModel);
                        } else {
                            mainViewModel.setTop(false);
                            notTopList.add(mainViewModel);
                        }
                    } else {
                        mainViewModel.setTop(false);
                        notTopList.add(mainViewModel);
                    }

                }
                //大到小排序
                Comparator<BossChatMainViewModel> comparator = new Comparator<BossChatMainViewModel>() {
                    @Override
                    public int compare(BossChatMainViewModel o1, BossChatMainViewModel o2) {
                        return Long.compare(o2.getTopTime(), o1.getTopTime());
                    }
                };
                Collections.sort(topList, comparator);
                // Unpinned rows are sorted by first-chat time, also newest first.
                Comparator<BossChatMainViewModel> comparator2 = new Comparator<BossChatMainViewModel>() {
                    @Override
                    public int compare(BossChatMainViewModel o1, BossChatMainViewModel o2) {
                        return Long.compare(o2.getFirstChatTime(), o1.getFirstChatTime());
                    }
                };
                Collections.sort(notTopList, comparator2);
                ArrayList<BossChatMainViewModel> resultList = new ArrayList<>();
                // Pinned rows always come before unpinned rows, whatever their times.
                resultList.addAll(topList);
                resultList.addAll(notTopList);
                chatMainListAdapter.setList(resultList);
                // Lets the screen enable the delete control only when the new list has chat rows.
                sendBossChatDeleteMoreEnableEvent();
            }
        });

    }

    /**
     * Posts an unread total tagged with the current post id.
     */
    private void sendCountUnRead(int unReadCount) {
        UwaEventBus.BossChatUnReadCountEvent unReadCountEvent = new UwaEventBus.BossChatUnReadCountEvent();
        unReadCountEvent.setUnReadCount(unReadCount);
        unReadCountEvent.setPostId(positionId);
        EventBus.getDefault().post(unReadCountEvent);
    }

    /**
     * Returns true only for a message whose postId attribute is non-empty and equals positionId; a
     * null message or an empty positionId never matches.
     */
    private boolean checkMessageIsOnPosition(EMMessage msg) {
        if (msg == null) {
            return false;
        }
        String postId = msg.getStringAttribute("postId", "");
        if (postId.isEmpty()) {
            return false;
        }
        if (!postId.equals(positionId)) {
            return false;
        }
        return true;
    }

    /**
     * These calls do nothing before the adapter has been created.
     */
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

    /**
     * Assumes getChatMainListAdapter has already run; unlike the methods above, there is no null
     * check here.
     */
    public void selectAllMainChat() {
        chatMainListAdapter.addAllToDeleteList();
    }

    public void notSelectAllMainChat() {
        chatMainListAdapter.removeAllFromDeleteList();
    }

    /**
     * Acts only when some rows are marked, then posts the event that closes the multi-select mode.
     */
    public void deleteSelectedChatMain() {
        try {
            // The adapter hands removed conversations to the delete listener set in
            // initChatMainListAdapter, which leads to upDataDeleteInfo.
            if (chatMainListAdapter.hasOnDeleteItem()) {
                chatMainListAdapter.deleteSelectedDeleteList();
                sendBossChatDeleteMoreCloseEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBossChatDeleteMoreCloseEvent() {
        if (getView() == null) {
            return;
        }
        UwaEventBus.BossChatDeleteMoreCloseEvent event = new UwaEventBus.BossChatDeleteMoreCloseEvent();
        EventBus.getDefault().post(event);
    }

    private void sendBossChatDeleteMoreEnableEvent() {
        if (getView() == null) {
            return;
        }
        UwaEventBus.BossChatDeleteMoreEnableEvent event = new UwaEventBus.BossChatDeleteMoreEnableEvent();
        // Enabled only when the adapter reports at least one chat row.
        event.setEnAbleDelete(chatMainListAdapter.hasOnChatItem());
        EventBus.getDefault().post(event);
    }

    /**
     * Carries the unread count removed by the deletion, so listeners can lower this post's badge
     * by that amount.
     */
    private void sendBossChatDeleteUnReadChangeEvent(String postId, Integer deleteUnreadCount) {
        if (getView() == null) {
            return;
        }
        UwaEventBus.BossChatDeleteUnReadChangeEvent event = new UwaEventBus.BossChatDeleteUnReadChangeEvent();
        event.setPostId(postId);
        event.setDeletedUnReadCount(deleteUnreadCount);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads the close-time map keyed by post id; when the post has no entry, the previous cut-off
     * and flag stay as they were.
     */
    public void setCloseJobLastTime(String positionId) {
        JSONObject closeJobInfo = LocalSharePreference.getCloseJobChatInfo();
        if (closeJobInfo != null && closeJobInfo.has(positionId)) {
            try {
                closeJobLastTime = closeJobInfo.getLong(positionId);
                // A stored zero means no cut-off and clears the flag; any other value turns
                // filtering on in refreshConversationView.
                if (closeJobLastTime == null || closeJobLastTime.equals(0l)) {
                    closeJobLastTime = 0L;
                    isLoadToCloseJobLastTime = false;
                } else {
                    isLoadToCloseJobLastTime = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
