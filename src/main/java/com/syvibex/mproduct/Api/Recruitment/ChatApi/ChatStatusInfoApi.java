/*
 * Sends a GET for a chat status summary and parses the reply into ChatStatusInfoResultBean.
 * getChatStatusInfo turns the request bean's currentId, expireDay and size into query parameters
 * and hands them to requestDataWithHttpGet. This class overrides that method so the raw response
 * text is rewritten before the shared parser sees it. Failures are logged and mapped to the
 * recruitment error type before they reach the caller's callback; successes go through
 * getModelDataFromResponseString.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChatStatusInfoApi extends BaseUwaRecruitmentApi {


    /**
     * The Call returned by requestDataWithHttpGet is dropped, so callers cannot cancel the request
     * and get results only through callback.
     */
    public void getChatStatusInfo(
            ChatStatusInfoRequestBean chatStatusInfoRequestBean,
            UwaRecruitmentApiCallback<ChatStatusInfoResultBean> callback) {
        requestDataWithHttpGet(
                UwaApiNames.IM_CHAT_STATUS_CONVERSATIONS
                , chatStatusInfoRequestBean.getParam()
                , ChatStatusInfoResultBean.class
                , callback);
    }

    /**
     * Replaces the inherited GET handling so the body can be rewritten before parsing; every GET
     * sent through this class goes through it, not only getChatStatusInfo.
     */
    @Override
    protected <D, A extends AbstractBaseApi.ApiCallback<UwaRecruitmentDataBean.ErrorBean, D>> Call requestDataWithHttpGet(String apiName, HashMap<String, Object> paramHashMap, final Class<D> dataModelBeanClass, final A apiCallback) {
        // Sends the request with the shared headers from getHeaders() and the given parameters,
        // and returns OkHttp's Call for the request in flight.
        return OkHttpController.getWithOkHttp(apiName, getHeaders(), paramHashMap
                , new OkHttpController.OkHttpResponseCallBack() {
                    @Override
                    public void okHttpFailure(OkHttpController.HttpErrorModelBean httpErrorModelBean) {
                        // The message is logged before the callback runs, so the log entry exists
                        // even if onFailure throws.
                        logDError(httpErrorModelBean.getErrorModelMessage());
                        // Converts the HTTP-level error bean into the recruitment ErrorBean type
                        // that the callback's generic bound requires.
                        apiCallback.onFailure(getApiErrorModelFromHttpErrorModel(httpErrorModelBean));
                    }

                    @Override
                    public void okHttpResponse(String responseStr) {
                        // Unwrap nested objects sent as escaped JSON strings and normalise the user name key
                        String temp = responseStr
                                .replace("\\\"", "\"")
                                .replace("\"{", "{")
                                .replace("}\"", "}")
                                .replace("emUsername", "emUserName");
                        // Traced example: the text "x":"{\"k\":1}" first loses its backslashes,
                        // giving "x":"{"k":1}", and then the quotes beside the braces are dropped,
                        // giving "x":{"k":1}, so the nested value parses as an object instead of a
                        // string. The replacements are plain text over the whole body, so any
                        // string value that contains an escaped quote, a quote next to a brace, or
                        // the word emUsername is changed as well.
                        getModelDataFromResponseString(temp, dataModelBeanClass, apiCallback);

                    }
                });
    }

    public static class ChatStatusInfoResultBean {

        @SerializedName("topChat")
        private TopConversationApi.TopConversationBean topConversationBean;

        /**
         * Kept as an Integer; unlike DeleteConversationApi's isHasMore, no helper here interprets
         * it, so callers compare the value themselves.
         */
        @SerializedName("hasMore")
        private Integer hasMore = 0;

        /**
         * Starts empty, matching the empty currentId default in ChatStatusInfoRequestBean.
         */
        @SerializedName("nextStart")
        private String nextStart = "";

        /**
         * Uses this class's own nested UpDataDeleteConversationBean, a different type from the
         * class of the same name in DeleteConversationApi, though both carry chatId, msgId and
         * timestamp.
         */
        @SerializedName("delChatList")
        private List<UpDataDeleteConversationBean> delChatList;

        @SerializedName("chatDelPostList")
        private List<CloseChatPostResultBean> chatDelPostList;

        public TopConversationApi.TopConversationBean getTopConversationBean() {
            return topConversationBean;
        }

        public void setTopConversationBean(TopConversationApi.TopConversationBean topConversationBean) {
            this.topConversationBean = topConversationBean;
        }

        public List<UpDataDeleteConversationBean> getDelChatList() {
            return delChatList;
        }

        public void setDelChatList(List<UpDataDeleteConversationBean> delChatList) {
            this.delChatList = delChatList;
        }

        public List<CloseChatPostResultBean> getChatDelPostList() {
            return chatDelPostList;
        }

        public void setChatDelPostList(List<CloseChatPostResultBean> chatDelPostList) {
            this.chatDelPostList = chatDelPostList;
        }

        public Integer getHasMore() {
            return hasMore;
        }

        public void setHasMore(Integer hasMore) {
            this.hasMore = hasMore;
        }

        public String getNextStart() {
            return nextStart;
        }

        public void setNextStart(String nextStart) {
            this.nextStart = nextStart;
        }

        public static class UpDataDeleteConversationBean {

            @SerializedName("chatId")
            private String chatId;

            @SerializedName("msgId")
            private String msgId;

            /**
             * Long here, while DeleteConversationApi's DelChatListBean holds timestamp as a
             * String, so copying entries across needs a conversion such as String.valueOf(1234L)
             * giving "1234".
             */
            @SerializedName("timestamp")
            private Long timestamp;

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }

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
        }

        public static class CloseChatPostResultBean {

            @SerializedName("postId")
            private String postId;

            @SerializedName("timestamp")
            private Long timestamp;

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }
        }
    }

    /**
     * Defaults are an empty currentId, expireDay 7 and size 50, so a bean used without its setters
     * still sends all three parameters.
     */
    public static class ChatStatusInfoRequestBean {

        @SerializedName("currentId")
        private String currentId = "";

        @SerializedName("expireDay")
        private Integer expireDay = 7;

        @SerializedName("size")
        private Integer size = 50;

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

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        /**
         * Builds a new map on each call with exactly three entries; the capacity 3 is only a
         * sizing hint. A null passed to a setter is stored as a null value under its key.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> hashMap = new HashMap<>(3);
            hashMap.put("currentId", getCurrentId());
            hashMap.put("expireDay", getExpireDay());
            hashMap.put("size", getSize());
            return hashMap;
        }
    }
}
