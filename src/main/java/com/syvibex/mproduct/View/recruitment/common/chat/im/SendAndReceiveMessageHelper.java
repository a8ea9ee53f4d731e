/*
 * Manages one instant-messaging conversation between a recruiter and a job seeker. The constructor
 * marks the conversation read and registers a listener with the global chat client, and that
 * listener passes on incoming messages for this conversation to a ConversationMessageListener.
 * Outgoing text and command messages are built with profile and job attributes, which the inner
 * ChatMessageBaseInfo reads from whichever chat-info bean the constructor received. Each resume or
 * job action takes three steps in order: it updates the shared resumeSendStatus, sends a text
 * message that carries that status and a JSON copy of the bean, then sends a command message that
 * tells the peer the same status. Pair each construction with removeConversationMessageListener,
 * because the global client keeps the registered listener until it is removed.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.im;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi.BossChatInfoResultBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi.EmployeeChatInfoResultBean;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ReportUserResumeReplyApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Utils.NetUtil;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendAndReceiveMessageHelper {
    /**
     * May be null when the caller had no conversation. In that case conversationId stays empty and
     * the read-marking steps are skipped.
     */
    private EMConversation conversation = null;
    /**
     * Filter key for incoming messages and the lookup key for local removal. When it is empty, the
     * local save and remove helpers return at once.
     */
    private String conversationId = "";
    private EMMessageListener msgListener = null;
    private ConversationMessageListener listener = null;
    private ChatMessageBaseInfo messageBaseInfo = null;
    /**
     * Built lazily by getDetail and then reused as is. Later actions therefore send the same JSON
     * object that was built on first use, even though the resumeSendStatus attribute on each
     * message is read fresh.
     */
    private JSONObject detailObject = null;
    /**
     * Recipient id. Every send method returns silently when it is null or empty, without touching
     * the callback.
     */
    private String chatUserId = "";
    private String resumeDefaultMessage = "\u7b80\u5386\u6d88\u606f";
    /**
     * Server status code for a message the server blocks. Only this code reaches the caller's
     * onErrorMessage; every other error code goes down the local-removal path instead.
     */
    private final int blockSaveToLocalCode = 210;//服务器屏蔽消息返回的状态码
    /**
     * True only after the employee constructor accepts a non-null bean. sendResumeOrPostMessage
     * uses it to choose which name becomes the notification title.
     */
    private boolean isEmployee = false;

    /**
     * A null baseInfo returns before anything is stored or registered. messageBaseInfo then stays
     * null, every send method becomes a no-op, and no listener is attached.
     */
    public SendAndReceiveMessageHelper(BossChatInfoResultBean baseInfo, String chatUserId, EMConversation conversation, ConversationMessageListener listener) {
        isEmployee = false;
        if (baseInfo == null) {
            return;
        }
        //初始化数据
        this.messageBaseInfo = new ChatMessageBaseInfo();
        this.messageBaseInfo.setBossChatInfoResultBean(baseInfo);
        this.chatUserId = chatUserId;

        this.conversation = conversation;
        if (this.conversation != null) {
            try {
                // Marks the messages read locally and also acknowledges the read to the server. It
                // is wrapped in try/catch so that a failure here still lets construction finish
                // and the listener get registered.
                this.conversation.markAllMessagesAsRead();
                EMClient.getInstance().chatManager().ackConversationRead(this.conversation.conversationId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
        // Left empty when there is no conversation, so the incoming filter below compares against
        // "".
        this.conversationId = this.conversation != null ? this.conversation.conversationId() : "";

        // Registered last, so conversationId and listener are already set before the client can
        // deliver a callback.
        addConversationMessageListener();
    }

    /**
     * Same set-up as the recruiter constructor, except that the bean goes into the employee slot
     * of ChatMessageBaseInfo and isEmployee becomes true.
     */
    public SendAndReceiveMessageHelper(EmployeeChatInfoResultBean baseInfo, String chatUserId, EMConversation conversation, ConversationMessageListener listener) {
        // Reset first and set to true only after the null check. A null bean therefore leaves a
        // non-employee helper with no data and no listener.
        isEmployee = false;
        if (baseInfo == null) {
            return;
        }
        //初始化数据
        isEmployee = true;
        this.messageBaseInfo = new ChatMessageBaseInfo();
        this.messageBaseInfo.setEmployeeChatInfoResultBean(baseInfo);
        this.chatUserId = chatUserId;
        this.conversation = conversation;
        if (this.conversation != null) {
            try {
                this.conversation.markAllMessagesAsRead();
                EMClient.getInstance().chatManager().ackConversationRead(this.conversation.conversationId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.listener = listener;
        this.conversationId = this.conversation != null ? this.conversation.conversationId() : "";

        addConversationMessageListener();
    }

    //添加消息监听
    public void addConversationMessageListener() {
        // Each call creates and registers a new listener object and overwrites msgListener.
        // Calling this again without removing the old one leaves the earlier listener registered
        // and out of reach of removeConversationMessageListener.
        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The client delivers messages from every conversation, so only those whose
                // conversationId matches are kept. For example, a batch of three where one belongs
                // here yields a list of one; a batch with none matching causes no callback at all.
                List<EMMessage> datas = new ArrayList<>(messages.size());
                for (EMMessage msg : messages) {
                    if (msg.conversationId().equals(conversationId)) {
                        datas.add(msg);
                    }
                }
                //处理消息
                if (datas.size() > 0) {
                    if (listener != null) {
                        try {
                            // Re-marks the conversation read each time matching messages arrive
                            // while a listener is attached, so they do not pile up as unread on
                            // either side.
                            conversation.markAllMessagesAsRead();
                            EMClient.getInstance().chatManager().ackConversationRead(conversation.conversationId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        listener.receiveMessage(datas);
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                if (listener != null) {
                    listener.receiveCmdMessage(messages);
                }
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

    //移除消息监听
    public void removeConversationMessageListener() {
        // Removes only the listener object currently held in msgListener.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    //消息被服务器屏蔽时调用，目前不做本地保存
    private void saveMessageToLocal(EMMessage message) {
        if (TextUtils.isEmpty(this.conversationId)) {
            return;
        }
        if (message == null) {
            return;
        }
    }

    //其他状态码删除消息
    private void removeMessageFromLocal(EMMessage message) {
        if (TextUtils.isEmpty(this.conversationId)) {
            return;
        }
        if (message == null) {
            return;
        }
        try {
            //移除会话里面的某条消息
            message.setUnread(false);
            EMClient.getInstance().chatManager().getConversation(this.conversationId).removeMessage(message.getMsgId());
            ToastUtil.showCenterTextToast("\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用于自定义文字消息
    public void sendTextMessage(String content, HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = getBaseTextEMMessage(content, this.chatUserId);
        // msgType tells message kinds apart on the receiving side. The values used here are
        // chat_normal_msg, chat_sendPreview_msg, chat_preview_msg and chat_previewOrPost_msg.
        message.setAttribute("msgType", "chat_normal_msg");

        try {
            // isFirstReplay has side effects: the first time it is true it reports the reply to
            // the server and flips the bean's reply flag. Example: a recruiter bean with first ==
            // 1 and postReply == 0 gives a notified first text, and every later text has its
            // notification blocked.
            boolean blockNotification = !messageBaseInfo.isFirstReplay();
            String title = null;
            String alert = null;
            if (!blockNotification) {
                alert = "\u60a8\u6536\u5230\u4e86\u65b0\u7684\u56de\u590d\u3002";
            }
            setNotificationOption(message, blockNotification, title, alert);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status callback decides the outcome. On success the built message is handed back.
        // Error 210 keeps the message and reports it through onErrorMessage. Any other code
        // removes the message from the conversation and shows a toast without calling the caller
        // back.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        // When the device is offline, sendMessage only shows a toast, so none of the status
        // callbacks above fire.
        sendMessage(message);
    }

    /**
     * The status is set to 2 before the message is built, because getBaseTextEMMessage reads
     * resumeSendStatus at build time. Reversing the order would send the old status.
     */
    public void sendInviteDeliverMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }
        upDataBaseTextEMMessageResumeSendStatus(2);//状态改为期待牛人
        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        // Notification titled with the recruiter's name. The alert text is passed as content, so
        // the push extension is attached.
        setNotificationOption(message, false, messageBaseInfo.getBossName(), "\u60a8\u6536\u5230\u4e86\u65b0\u7684\u9080\u8bf7\u3002");
        message.setAttribute("msgType", "chat_sendPreview_msg");
        // The whole chat-info bean is attached as JSON so the receiver can render the preview
        // card. If getDetail fails, this is null.
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(2);
    }

    /**
     * Sets status 6 and sends a chat_sendPreview_msg with both notification content and title
     * null. Only the ignore flag is set, and no push extension is added.
     */
    public void sendResumeNotSuiteMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        upDataBaseTextEMMessageResumeSendStatus(6);//状态改为信息不合适
        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        //不合适的时候不提示
        setNotificationOption(message, true, null, null);

        message.setAttribute("msgType", "chat_sendPreview_msg");
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(6);
    }

    /**
     * Sets status 5 and sends a notified chat_sendPreview_msg titled with the recruiter's name,
     * then the matching command message.
     */
    public void sendResumeSuiteMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        upDataBaseTextEMMessageResumeSendStatus(5);//状态改为信息合适

        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        setNotificationOption(message, false, messageBaseInfo.getBossName(), "\u60a8\u6536\u5230\u4e86\u65b0\u7684\u56de\u590d\u3002");
        message.setAttribute("msgType", "chat_sendPreview_msg");
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(5);
    }

    //发送简历
    public void sendRequestDeliverMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        upDataBaseTextEMMessageResumeSendStatus(1);//状态改为request状态
        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        setNotificationOption(message, false, messageBaseInfo.getJobSeekerName(), "\u60a8\u6536\u5230\u4e86\u65b0\u7684\u7b80\u5386\u3002");
        message.setAttribute("msgType", "chat_preview_msg");
        message.setAttribute("detail", getDetail());

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(1);
    }

    //接受邀请
    public void sendAcceptInviteMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        upDataBaseTextEMMessageResumeSendStatus(3);//状态改为接受
        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        setNotificationOption(message, false, messageBaseInfo.getJobSeekerName(), "\u60a8\u6536\u5230\u4e86\u65b0\u7684\u56de\u590d\u3002");
        message.setAttribute("msgType", "chat_preview_msg");
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(3);
    }

    //拒绝邀请
    public void sendRefuseInviteMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        upDataBaseTextEMMessageResumeSendStatus(4);//状态改为拒绝
        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        //拒绝的时候不提示
        setNotificationOption(message, true, null, null);

        message.setAttribute("msgType", "chat_preview_msg");
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
        //通知对方同步职位信息的状态
        sendLockCmdJobInfoMessage(4);
    }

    /**
     * Sends a job or resume card without changing resumeSendStatus and without a status command.
     * The title follows isEmployee: the job seeker's name for employee helpers, the recruiter's
     * name otherwise.
     */
    public void sendResumeOrPostMessage(HelperSendCallBack callBack) {
        if (messageBaseInfo == null) {
            return;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return;
        }

        final EMMessage message = getBaseTextEMMessage(resumeDefaultMessage, this.chatUserId);
        String notTitle = isEmployee ? messageBaseInfo.getJobSeekerName() : messageBaseInfo.getBossName();
        setNotificationOption(message, false, notTitle, "\u60a8\u6709\u65b0\u7684\u804c\u4f4d\u6d88\u606f\u3002");
        message.setAttribute("msgType", "chat_previewOrPost_msg");
        message.setAttribute("detail", getDetail());
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (code == blockSaveToLocalCode) {
                    saveMessageToLocal(message);
                    callBack.onErrorMessage(message, code, error);
                    return;
                }
                removeMessageFromLocal(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callBack.onProgress(progress, status);
            }
        });
        sendMessage(message);
    }

    //详情数据转为JSON，生成后缓存复用
    private JSONObject getDetail() {
        if (detailObject == null) {
            try {
                String wrapDetailString = "";
                if (messageBaseInfo.getBossChatInfoResultBean() != null) {
                    wrapDetailString = new Gson().toJson(messageBaseInfo.getBossChatInfoResultBean(), BossChatInfoResultBean.class);
                }
                if (messageBaseInfo.getEmployeeChatInfoResultBean() != null) {
                    wrapDetailString = new Gson().toJson(messageBaseInfo.getEmployeeChatInfoResultBean(), EmployeeChatInfoResultBean.class);
                }

                detailObject = new JSONObject(wrapDetailString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return detailObject;
    }

    //发送消息
    private void sendMessage(EMMessage message) {
        try {
            if (NetUtil.isNetworkConnected()) {
                EMClient.getInstance().chatManager().sendMessage(message);
            } else {
                ToastUtil.showCenterTextToast("\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存自定义消息到本地
    public EMMessage saveMessageToLocal(String content, String msgType) {
        if (messageBaseInfo == null) {
            return null;
        }
        if (this.chatUserId == null || this.chatUserId.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(content)) {
            return null;
        }
        EMMessage message = getBaseTextEMMessage(content, this.chatUserId);
        message.setAttribute("msgType", msgType);
        message.setUnread(false);
        EMClient.getInstance().chatManager().saveMessage(message);
        return message;
    }

    //发送消息的基础内容
    private EMMessage getBaseTextEMMessage(String content, String sendMessgeToId) {
        EMMessage message = EMMessage.createTxtSendMessage(content, sendMessgeToId);
        message.setAttribute("jobAvater", messageBaseInfo.getJobAvatar());
        message.setAttribute("jobSeekerName", messageBaseInfo.getJobSeekerName());
        message.setAttribute("jobSeekerUserId", messageBaseInfo.getJobSeekerUserId());
        message.setAttribute("expectPositionName", messageBaseInfo.getExpectPositionName());

        message.setAttribute("bossAvater", messageBaseInfo.getBossAvatar());
        message.setAttribute("bossName", messageBaseInfo.getBossName());
        message.setAttribute("bossDuty", messageBaseInfo.getBossDuty());
        message.setAttribute("bossCompany", messageBaseInfo.getBossCompany());

        message.setAttribute("postId", messageBaseInfo.getPostId());

        message.setAttribute("firstTime", messageBaseInfo.getFirstChatTime());
        // The attribute is stored as an int here. The command message in sendLockCmdJobInfoMessage
        // carries the same value as a String.
        message.setAttribute("resumeSendStatus", messageBaseInfo.getResumeSendStatus().intValue());
        return message;
    }

    /**
     * Builds an incoming-type text message with the same attributes as outgoing ones. There is no
     * null check, so this is only usable after a constructor that received a non-null bean.
     */
    public EMMessage getBaseReceiveTextEMMessage() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setAttribute("jobAvater", messageBaseInfo.getJobAvatar());
        message.setAttribute("jobSeekerName", messageBaseInfo.getJobSeekerName());
        message.setAttribute("jobSeekerUserId", messageBaseInfo.getJobSeekerUserId());
        message.setAttribute("expectPositionName", messageBaseInfo.getExpectPositionName());

        message.setAttribute("bossAvater", messageBaseInfo.getBossAvatar());
        message.setAttribute("bossName", messageBaseInfo.getBossName());
        message.setAttribute("bossDuty", messageBaseInfo.getBossDuty());
        message.setAttribute("bossCompany", messageBaseInfo.getBossCompany());

        message.setAttribute("postId", messageBaseInfo.getPostId());

        message.setAttribute("firstTime", messageBaseInfo.getFirstChatTime());
        message.setAttribute("resumeSendStatus", messageBaseInfo.getResumeSendStatus().intValue());
        return message;
    }

    /**
     * Writes through to the bean or beans as well as the fallback field, so that later messages
     * built by getBaseTextEMMessage carry the new status. It does nothing when the constructor got
     * a null bean.
     */
    public void upDataBaseTextEMMessageResumeSendStatus(Integer resumeSendStatus) {
        if (this.messageBaseInfo != null) {
            this.messageBaseInfo.setResumePostStatus(resumeSendStatus);//请求状态
        }
    }

    //同步加锁详情
    private void sendLockCmdJobInfoMessage(Integer resumeSendStatus) {
        // Uses messageBaseInfo without a null check. Every caller has already returned early when
        // it is null.
        if (TextUtils.isEmpty(this.chatUserId)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setAttribute("postId", messageBaseInfo.getPostId());
        // Stored as a String, for example "2" after an invite, unlike the int resumeSendStatus
        // attribute on text messages.
        message.setAttribute("resumeSendStatus", String.valueOf(resumeSendStatus));

        // The action name updateResumeSendStatus is what the peer's receiveCmdMessage handling
        // receives as the command body.
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("updateResumeSendStatus");
        message.setTo(chatUserId);
        message.addBody(cmdBody);

        sendMessage(message);
    }

    /**
     * Always sets the ignore flag. The push extension is built only when content is non-empty.
     * Example: content null with the flag true yields just em_ignore_notification = true. All
     * errors from JSONObject.put are swallowed.
     */
    private void setNotificationOption(EMMessage message, boolean blockNotification, CharSequence title, CharSequence content) {
        //1、是否屏蔽通知
        try {
            message.setAttribute("em_ignore_notification", blockNotification);

            //2、透传推送apns自定义内容
            if (!TextUtils.isEmpty(content)) {
                JSONObject apnsExt = new JSONObject();
                apnsExt.put("em_push_content", content);

                apnsExt.put("em_alert_body", content);

                apnsExt.put("em_push_title", "\u3010\u5f85\u67e5\u770b\u3011\u62db\u8058\u6d88\u606f");
                apnsExt.put("em_alert_title", "\u3010\u5f85\u67e5\u770b\u3011\u62db\u8058\u6d88\u606f");

                //3、添加跳转参数
                if (messageBaseInfo != null) {
                    // The act and param keys are added only when base info exists. They carry
                    // postId and jobUserId for handling the notification tap.
                    apnsExt.put("act", "IM_CHAT_NEW_MESSAGE");
                    JSONObject dataExt = new JSONObject();
                    dataExt.put("postId", messageBaseInfo.getPostId());
                    dataExt.put("jobUserId", messageBaseInfo.getJobSeekerUserId());
                    apnsExt.put("param", dataExt);
                }
                // Attached only inside the non-empty content branch, so messages without an alert
                // carry no em_apns_ext attribute.
                message.setAttribute("em_apns_ext", apnsExt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class that holds at most the two beans. Each getter prefers the recruiter
     * bean, falls back to the employee bean, and finally returns its own default field. For
     * example, getPostId with only an employee bean returns that bean's post chat info postId.
     */
    public class ChatMessageBaseInfo {
        private String jobAvatar = "";//求职者头像
        private String jobSeekerName = "";//求职者名字
        private String jobSeekerUserId = "";//求职者UserId
        private String bossAvatar = "";//招聘者头像
        private String bossName = "";//招聘者名字
        private String bossDuty = "";//招聘者职务
        private String bossCompany = "";//招聘者公司

        private String postId = "";//职位id
        private String expectPositionName = "";//期待职位
        private String resumeId = "";//简历id
        /**
         * Used only when neither bean is set. Otherwise the status lives in the bean.
         */
        private Integer resumePostStatus = 0;//0 默认  1 request  2 invite  3 accept  4 reject  5 suit  6 not suit

        //boss Or employee replay logic
        private String firstChatTime = "0";//0为无数据
        private BossChatInfoResultBean bossChatInfoResultBean = null;
        private EmployeeChatInfoResultBean employeeChatInfoResultBean = null;
        /**
         * Starts true so the first call to isFirstReplay evaluates the beans. Once it becomes
         * false it short-circuits and stays false for the life of this object.
         */
        private boolean isFirstReplay = true;//默认用户回复

        private ReportUserResumeReplyApi api = null;

        /**
         * Created on first use and reused by both report methods.
         */
        private ReportUserResumeReplyApi getResumeReplyApi() {
            if (api == null) {
                api = new ReportUserResumeReplyApi();
            }
            return api;
        }

        //是否第一次回复
        public boolean isFirstReplay() {
            if (!isFirstReplay) {
                return isFirstReplay;
            }
            try {
                if (bossChatInfoResultBean == null) {
                    // A missing recruiter bean gives false here, but the employee check below can
                    // still set it back to true.
                    isFirstReplay = false;
                } else {
                    if (bossChatInfoResultBean.getFirst() == 1 && bossChatInfoResultBean.getPostReply() == 0) {
                        isFirstReplay = true;
                        bossChatInfoResultBean.setPostReply(1);

                        //发送回复请求postReply即可
                        ReportUserResumeReplyApi.ReportResumeReplyBean bean = new ReportUserResumeReplyApi.ReportResumeReplyBean();
                        bean.setPostId(getPostId());
                        bean.setResumeId(getResumeId());
                        reportReplyPost(bean);
                    } else {
                        isFirstReplay = false;
                    }
                }

                // Runs after the recruiter check. When both beans are set, this result overrides
                // it.
                if (employeeChatInfoResultBean != null) {
                    if (employeeChatInfoResultBean.getFirst() == 1 && employeeChatInfoResultBean.getResumeReply() == 0) {
                        isFirstReplay = true;
                        employeeChatInfoResultBean.setResumeReply(1);

                        //发送回复请求resumeReply即可
                        ReportUserResumeReplyApi.ReportResumeReplyBean bean = new ReportUserResumeReplyApi.ReportResumeReplyBean();
                        bean.setPostId(getPostId());
                        bean.setResumeId(getResumeId());
                        reportReplyResume(bean);
                    } else {
                        isFirstReplay = false;
                    }
                }
            } catch (Exception e) {
                // Any exception, for example while building or sending the report, fixes the
                // answer at false for all later calls.
                isFirstReplay = false;
                e.printStackTrace();
            }
            return isFirstReplay;
        }

        /**
         * Returns the nested resumeId. If that lookup throws, it logs and falls back to the local
         * resumeId field.
         */
        public String getResumeId() {
            try {
                if (bossChatInfoResultBean != null) {
                    return bossChatInfoResultBean.getResumeChatInfo().getResumeId();
                } else if (employeeChatInfoResultBean != null) {
                    return employeeChatInfoResultBean.getResumeChatInfo().getResumeId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resumeId;
        }

        public String getFirstChatTime() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getFirstChatTime();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getFirstChatTime();
            }
            return firstChatTime;
        }

        public String getExpectPositionName() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getResumeChatInfo().getExpectPositionName();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getResumeChatInfo().getExpectPositionName();
            }
            return expectPositionName;
        }

        public String getJobSeekerUserId() {
            if (bossChatInfoResultBean != null) {
                // userId is converted with toString, so the attribute and the push param carry a
                // string id.
                return bossChatInfoResultBean.getResumeChatInfo().getUserId().toString();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getResumeChatInfo().getUserId().toString();
            }
            return jobSeekerUserId;
        }

        public String getPostId() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getPostChatInfo().getPostId();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getPostChatInfo().getPostId();
            }
            return postId;
        }

        /**
         * Written to every bean present and to the fallback field, so getResumeSendStatus returns
         * the new value whichever source is active.
         */
        public void setResumePostStatus(Integer status) {
            if (bossChatInfoResultBean != null) {
                bossChatInfoResultBean.setResumeSendStatus(status);
            }

            if (employeeChatInfoResultBean != null) {
                employeeChatInfoResultBean.setResumeSendStatus(status);
            }
            resumePostStatus = status;
        }

        /**
         * Returns the bean's Integer as is. getBaseTextEMMessage unboxes it with intValue when
         * building a message.
         */
        public Integer getResumeSendStatus() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getResumeSendStatus();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getResumeSendStatus();
            }

            return resumePostStatus;
        }

        public String getJobAvatar() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getResumeChatInfo().getAvatarUrl();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getResumeChatInfo().getAvatarUrl();
            }
            return jobAvatar;
        }

        public String getJobSeekerName() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getResumeChatInfo().getUserName();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getResumeChatInfo().getUserName();
            }
            return jobSeekerName;
        }

        public String getBossAvatar() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getPostChatInfo().getAvatarUrl();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getPostChatInfo().getAvatarUrl();
            }
            return bossAvatar;
        }

        public String getBossName() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getPostChatInfo().getRecruitName();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getPostChatInfo().getRecruitName();
            }
            return bossName;
        }

        public String getBossDuty() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getPostChatInfo().getRecruitDuty();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getPostChatInfo().getRecruitDuty();
            }

            return bossDuty;
        }

        public String getBossCompany() {
            if (bossChatInfoResultBean != null) {
                return bossChatInfoResultBean.getPostChatInfo().getCompanyName();
            } else if (employeeChatInfoResultBean != null) {
                return employeeChatInfoResultBean.getPostChatInfo().getCompanyName();
            }
            return bossCompany;
        }

        public BossChatInfoResultBean getBossChatInfoResultBean() {
            return bossChatInfoResultBean;
        }

        public EmployeeChatInfoResultBean getEmployeeChatInfoResultBean() {
            return employeeChatInfoResultBean;
        }

        public void setBossChatInfoResultBean(BossChatInfoResultBean bossChatInfoResultBean) {
            this.bossChatInfoResultBean = bossChatInfoResultBean;
        }

        public void setEmployeeChatInfoResultBean(EmployeeChatInfoResultBean employeeChatInfoResultBean) {
            this.employeeChatInfoResultBean = employeeChatInfoResultBean;
        }

        //上报简历回复
        private void reportReplyResume(ReportUserResumeReplyApi.ReportResumeReplyBean bean) {
            getResumeReplyApi().reportResumeReplay(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    Log.e("TAG", "onFailure: " + errorBean.getMessage());
                }

                @Override
                public void onSuccess(String resultT) {
                    Log.e("TAG", "onSuccess: ");
                }
            });
        }

        //上报职位回复
        private void reportReplyPost(ReportUserResumeReplyApi.ReportResumeReplyBean bean) {
            // Called once from isFirstReplay when the recruiter bean's postReply flips from 0 to
            // 1. The local flag is set before this request, so its outcome does not change
            // isFirstReplay.
            getResumeReplyApi().reportPostReplay(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                }

                @Override
                public void onSuccess(String resultT) {
                }
            });
        }
    }

    /**
     * Extends the client's EMCallBack, so implementors also provide its onSuccess() and onError.
     * The helper itself only calls onSuccess(EMMessage), onErrorMessage and onProgress.
     */
    public interface HelperSendCallBack extends EMCallBack {
        void onSuccess(EMMessage message);

        //消息被服务器屏蔽
        void onErrorMessage(EMMessage message, int code, String error);
    }

    /**
     * receiveMessage gets only messages from this conversation, after they are marked read.
     * receiveCmdMessage gets every command message the client delivers.
     */
    public interface ConversationMessageListener {
        void receiveMessage(List<EMMessage> messages);

        void receiveCmdMessage(List<EMMessage> messages);
    }
}
