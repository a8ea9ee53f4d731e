/*
 * Holds the payload classes for app events as static nested types, and the outer class has no
 * members of its own besides them. A sender creates an instance, fills it through the setters and
 * passes it on, and a receiver tells events apart by their class and reads the getters. There is
 * no shared state, only the constants in BossEditProductInfoEvent. Each field starts with a fixed
 * default, so a receiver sees that default whenever the sender skips a setter.
 */
package com.syvibex.mproduct.UwaWidget.event;

import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

public class UwaEventBus {
    /**
     * Empty classes like this carry no data, so the event's class alone is the signal.
     */
    public static class LogoutEvent {
    }

    public static class RefreshUserStateInfoEvent {
    }

    public static class RefreshBossUserInfoEvent {
    }

    public static class UserInfoModifyEvent {

        /**
         * Both fields start as null, so a receiver must handle a sender that set only one of them.
         */
        private String userHead;
        private String userName;

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class RefreshBossMainPostedJobListEvent {

        /**
         * Defaults to true, so isDelayRefresh() reports true unless the sender explicitly sets
         * false.
         */
        private boolean delayRefresh = true;


        public boolean isDelayRefresh() {
            return delayRefresh;
        }

        public void setDelayRefresh(boolean delayRefresh) {
            this.delayRefresh = delayRefresh;
        }
    }

    public static class RefreshBossCenterPostedJobListEvent {

        private boolean delayRefresh = true;


        public boolean isDelayRefresh() {
            return delayRefresh;
        }

        public void setDelayRefresh(boolean delayRefresh) {
            this.delayRefresh = delayRefresh;
        }
    }


    public static class EduCourseListCanRefreshBySortEvent {

        /**
         * Defaults to true, so a receiver sees true unless the sender sets false.
         */
        private boolean canRefresh = true;


        public boolean isCanRefresh() {
            return canRefresh;
        }

        public void setCanRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
        }
    }

    public static class DisplayHomeEduEvent {
    }

    public static class RefreshEmployeeUserInfoEvent {
    }

    public static class RefreshEmployeeMainJobListEvent {
    }

    public static class RefreshBoughtCourseListEvent {
    }

    public static class CourseCommendMessageEvent {

        /**
         * A boxed Integer that starts as null, so getId() returns null until setId is called, and
         * unboxing that into an int throws NullPointerException. Because the setter takes an int,
         * the id cannot be reset to null once set.
         */
        private Integer id = null;


        public void setId(int id) {
            this.id = id;
        }

        public Integer getId() {
            return id;
        }
    }

    public static class BossReceiveEmployeeRequestDeliverEvent {

        /**
         * Starts as an empty string rather than null, but the setter accepts null as well.
         */
        private String conversationId = "";

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getConversationId() {
            return conversationId;
        }
    }

    public static class EmployeeReceiveBossInviteDeliverEvent {

        private String conversationId = "";

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getConversationId() {
            return conversationId;
        }
    }

    public static class BossChatUnReadCountEvent {
        /**
         * Both fields start non-null (0 and ""), but the setters accept null, so receivers cannot
         * rely on a value being present.
         */
        private Integer unReadCount = 0;
        private String postId = "";

        public Integer getUnReadCount() {
            return unReadCount;
        }
        public void setUnReadCount(Integer unReadCount) {
            this.unReadCount = unReadCount;
        }

        public String getPostId() {
            return postId;
        }
        public void setPostId(String postId) {
            this.postId = postId;
        }
    }

    public static class EmployeeChatUnReadCountEvent {
        private Integer unReadCount = 0;

        public Integer getUnReadCount() {
            return unReadCount;
        }
        public void setUnReadCount(Integer unReadCount) {
            this.unReadCount = unReadCount;
        }
    }

    //BossChatDeleteMoreCloseEvent 聊天删除编辑关闭的事件
    public static class BossChatDeleteMoreCloseEvent{


    }

    public static class BossChatDeleteMoreEnableEvent {

        /**
         * Defaults to false, so deletion stays off unless the sender sets true.
         */
        private boolean enAbleDelete = false;


        public boolean isEnAbleDelete() {
            return enAbleDelete;
        }

        public void setEnAbleDelete(boolean enAbleDelete) {
            this.enAbleDelete = enAbleDelete;
        }
    }

    public static class BossChatDeleteUnReadChangeEvent {

        private String postId = "";
        /**
         * Public, so callers can read or write it directly without going through the accessors.
         */
        public Integer deletedUnReadCount = 0;

        public String getPostId() {
            return postId;
        }
        public void setPostId(String postId) {
            this.postId = postId;
        }

        public Integer getDeletedUnReadCount() {
            return deletedUnReadCount;
        }

        public void setDeletedUnReadCount(Integer deletedUnReadCount) {
            this.deletedUnReadCount = deletedUnReadCount;
        }
    }

    public static class EmployeeChatDeleteMoreCloseEvent{

    }

    public static class EmployeeChatDeleteMoreEnableEvent {

        private boolean enAbleDelete = false;


        public boolean isEnAbleDelete() {
            return enAbleDelete;
        }

        public void setEnAbleDelete(boolean enAbleDelete) {
            this.enAbleDelete = enAbleDelete;
        }
    }

    public static class BossEditProductInfoEvent{

        /**
         * The action codes for actionType. The field starts at -1, the same as actionDefault, and
         * setActionType accepts any int without checking it against these values.
         */
        public static final int actionDefault = -1;
        public static final int actionDelete = 0;
        public static final int actionSave = 1;
        public static final int actionCreate = 2;
        private int actionType = -1;

        /**
         * Null until setViewModel is called.
         */
        private CompanyProductInfoViewModel viewModel;

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getActionType() {
            return actionType;
        }


        public CompanyProductInfoViewModel getViewModel() {
            return viewModel;
        }

        public void setViewModel(CompanyProductInfoViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
