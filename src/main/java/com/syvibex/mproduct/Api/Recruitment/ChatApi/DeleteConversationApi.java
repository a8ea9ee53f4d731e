/*
 * Reads and submits deleted chat conversations through one endpoint name.
 * getDeleteConversationInfo sends a GET with currentId, expireDay and size and parses
 * GetDeleteConversationResultBean. postDeleteConversationInfo sends a POST carrying a list of
 * chat, message and timestamp entries. Both use the inherited request helpers and report back only
 * through the callback. The GET result exposes more and nextStart next to the list, and
 * DeleteConversationBean separately wraps a raw JSON object under its own key.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class DeleteConversationApi extends BaseUwaRecruitmentApi {

    /**
     * result starts as null because nothing initialises it, and it stays null when the response
     * carries no result key.
     */
    public static class GetDeleteConversationResultBean {

        @SerializedName("nextStart")
        private String nextStart = "";

        @SerializedName("result")
        private List<UpDataDeleteConversationBean> result;

        /**
         * Read through isHasMore; the starting value 0 reads as no further pages.
         */
        @SerializedName("more")
        private Integer more = 0;

        /**
         * A boxed Boolean, so it can be null as well as true or false.
         */
        @SerializedName("empty")
        private Boolean empty;

        public String getNextStart() {
            return nextStart;
        }

        public void setNextStart(String nextStart) {
            this.nextStart = nextStart;
        }

        public List<UpDataDeleteConversationBean> getResult() {
            return result;
        }

        public void setResult(List<UpDataDeleteConversationBean> result) {
            this.result = result;
        }

        public Integer getMore() {
            return more;
        }

        public void setMore(Integer more) {
            this.more = more;
        }

        public Boolean getEmpty() {
            return empty;
        }

        /**
         * Comparing the boxed value with the int 1 unboxes it: 1 gives true, 0 or any other number
         * gives false, and a null more, for example after setMore(null), throws
         * NullPointerException.
         */
        public boolean isHasMore(){
            return more == 1;
        }

        public void setEmpty(Boolean empty) {
            this.empty = empty;
        }

        /**
         * Same three keys as the POST's DelChatListBean, but timestamp is a Long here and a String
         * there.
         */
        public static class UpDataDeleteConversationBean {

            @SerializedName("msgId")
            private String msgId;

            @SerializedName("timestamp")
            private Long timestamp;

            @SerializedName("chatId")
            private String chatId;

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }
        }
    }


    /**
     * Same defaults as the status request: size 50, empty currentId and expireDay 7. expireDay is
     * also a public field, so code can change it without the setter.
     */
    public static class GetDeleteConversationRequestBean {

        @SerializedName("size")
        private Integer size = 50;

        @SerializedName("currentId")
        private String currentId = "";

        @SerializedName("expireDay")
        public Integer expireDay = 7;

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        public Integer getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(Integer expireDay) {
            this.expireDay = expireDay;
        }

        /**
         * Creates a new map per call holding currentId, expireDay and size; HashMap iteration
         * order is unspecified, so code walking the map sees the keys in no fixed order.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> hashMap = new HashMap<>(3);
            hashMap.put("currentId", getCurrentId());
            hashMap.put("expireDay", getExpireDay());
            hashMap.put("size",getSize());
            return hashMap;
        }
    }

    public void getDeleteConversationInfo(
            GetDeleteConversationRequestBean getDeleteConversationRequestBean,
            UwaRecruitmentApiCallback<GetDeleteConversationResultBean> callback) {
        requestDataWithHttpGet(
                UwaApiNames.IM_CHAT_DELETE_CONVERSATIONS
                , getDeleteConversationRequestBean.getParams()
                , GetDeleteConversationResultBean.class
                , callback);
    }

    /**
     * Unlike the GET path, this hands the request bean object itself to the POST helper rather
     * than a parameter map.
     */
    public void postDeleteConversationInfo(
            PostDeleteConversationRequestBean postDeleteConversationRequestBean,
            UwaRecruitmentApiCallback<PostDeleteConversationResultBean> callback) {
        requestDataWithHttpPost(
                UwaApiNames.IM_CHAT_DELETE_CONVERSATIONS
                , postDeleteConversationRequestBean
                , PostDeleteConversationResultBean.class
                , callback);
    }

    /**
     * Declares no fields, so nothing from a successful body is kept, and a success callback only
     * signals that the call completed.
     */
    public static class PostDeleteConversationResultBean{

    }

    /**
     * delChatList starts as null and nothing here fills it, so the caller sets it before posting.
     */
    public static class PostDeleteConversationRequestBean {

        @SerializedName("delChatList")
        private List<DelChatListBean> delChatList;

        public List<DelChatListBean> getDelChatList() {
            return delChatList;
        }

        public void setDelChatList(List<DelChatListBean> delChatList) {
            this.delChatList = delChatList;
        }

        public static class DelChatListBean {

            @SerializedName("msgId")
            private String msgId;

            /**
             * A String timestamp, unlike the Long timestamps in the result beans; a parsed value
             * of 1234L has to be passed as "1234".
             */
            @SerializedName("timestamp")
            private String timestamp;

            @SerializedName("chatId")
            private String chatId;

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }
        }
    }
    /**
     * Wraps an untyped Gson JsonObject under the key DeleteConversationJson; its field has package
     * access, unlike the private fields of the other beans.
     */
    public static class DeleteConversationBean {

        @SerializedName("DeleteConversationJson")
        JsonObject deleteConversation;
        public JsonObject getDeleteConversation() {
            return deleteConversation;
        }


        public void setDeleteConversation(JsonObject deleteConversation) {
            this.deleteConversation = deleteConversation;
        }


    }
}
