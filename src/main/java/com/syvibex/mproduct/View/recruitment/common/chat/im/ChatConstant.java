/*
 * Shared constants for the recruitment chat: resume exchange status codes, names of the extension
 * attributes carried on each message, type values stored under MESSAGE_TYPE_KEY, notification tip
 * texts and keys for the push payload. Attribute and type strings are read back from stored and
 * received messages, as TextChatMessageRow does with the avatar keys. Their spellings therefore
 * act as data formats rather than labels.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.im;

public interface ChatConstant {

    /**
     * Status codes run from 0 to 6 but are declared out of numeric order, so compare by value, not
     * by position.
     */
    interface ResumeSendStatus {
        int acceptedInvite = 3;
        int notSuited = 6;
        int suited = 5;
        int refusedInvite = 4;
        int defaultState = 0;
        int delivered = 1;
        int invited = 2;
    }

    /**
     * Same number as the default pageSize field in ChatMessageLoader.
     */
    int chatMessageSize = 10;
    int chatEmojiDp = 14;
    String BOSS_CHAT_INFO_TYPE = "boss";
    String EMPLOYEE_CHAT_INFO_TYPE = "employee";
    String firstEmployeeChat = "您好，我觉得我很适合贵公司这个职位，方便聊一下么？";
    String firstBossChat = "您好，看了你的介绍觉得你很适合我司这个职位，方便聊一下么？";
    String MessageDetail = "detail";
    String MESSAGE_TYPE_KEY = "msgType";
    int isFirstChat = 0;
    int isNotFirstChat = 1;

    int maxDisplayChatNoRead = 99;
    int minDisplayChatNoRead = 1;

    interface UserTypeInfo {
        String BOSS_TYPE = "zprecruiter";
        String EMPLOYEE_TYPE = "zpjobseeker";
        String NORMAL_TYPE = "zpnormal";
    }

    /**
     * Keys such as bossAvater are read from messages that already carry them. Respelling a key
     * would leave those attributes unreadable.
     */
    interface MessageUserInfoKey {
        String BOSS_AVATAR = "bossAvater";//boss头像
        String JOB_AVATAR = "jobAvater";//求职者头像
        String FIRST_CHAT_TIME = "firstTime";
        String POST_ID = "postId";
        String BOSS_NAME = "bossName";//招聘人用户名称
        String BOSS_DUTY = "bossDuty";//招聘人职务
        String BOSS_COMPANY = "bossCompany";//招聘人公司
        String JOB_SEEK_USER_ID = "jobSeekerUserId";//求职者的UserId
        String JOB_SEEKER_NAME = "jobSeekerName";//求职者名字
        String JOB_SEEKER_EXCEPT_POSITION = "expectPositionName";//期望职位
        String RESUME_SEND_STATUS = "resumeSendStatus";
    }

    interface MessageTypeValue {
        String MESSAGE_TYPE_RESUME_DELIVER_INVITE = "chat_sendPreview_msg";//招聘者：邀请求职者投简历
        String MESSAGE_TYPE_PREVIEW_OR_POST = "chat_previewOrPost_msg";//基本信息展示
        String MESSAGE_TYPE_REQUEST_RESUME_DELIVER = "chat_preview_msg";//求职者：邀请招聘者查看简历
        String MESSAGE_TYPE_NORMAL_TEXT = "chat_normal_msg";//正常聊天
        String MESSAGE_TYPE_JOB_CLOSE_CMD = "job_close_cmd";//职位关闭
        String MESSAGE_TYPE_JOB_OPEN_CMD = "job_open_cmd";//重新打开
    }

    interface NotificationMessageTip {
        String HAS_NEW_INVITE_MESSAGE = "您收到了新的邀请。";
        String HAS_NEW_REPLY__MESSAGE = "您收到了新的回复。";
        String HAS_NEW_RESUME_MESSAGE = "您收到了新的简历。";
        String HAS_NEW_CHAT_MESSAGE = "您有新的职位消息。";

    }

    /**
     * Keys used inside the push notification payload, separate from the per-message attribute keys
     * above.
     */
    interface NotificationMessageKey {
        String IM_NOTIFICATION_EXT_KEY = "em_apns_ext";
        String PARAM_KEY = "param";

        String ACT_KEY = "act";
        String ACT_VALUE = "IM_CHAT_NEW_MESSAGE";

        String POST_ID = "postId";
        String JOB_USER_ID = "jobUserId";
    }
}
