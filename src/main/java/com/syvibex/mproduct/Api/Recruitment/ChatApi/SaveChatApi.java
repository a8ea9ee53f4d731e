/*
 * Sends one chat message record to the recruitment server as an HTTP POST. The caller fills a
 * SaveChatRequestBean, including a nested ContentBean of job and recruiter details, and passes it
 * to postSaveChatInfo. That method hands it to the inherited POST helper, which turns it into JSON
 * using the @SerializedName keys. No callback is passed and SaveChatResultBean has no fields, so
 * nothing from the response reaches the caller.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class SaveChatApi extends BaseUwaRecruitmentApi {
    /**
     * Empty result type: it only gives the POST helper a class to map the response onto, so any
     * data the server returns is dropped.
     */
    public static class SaveChatResultBean{

    }


    /**
     * Returns nothing and passes a null callback, so callers cannot tell whether the server stored
     * the record. Anything that depends on the save succeeding needs another way to confirm it.
     */
    public void postSaveChatInfo(SaveChatRequestBean saveChatRequestBean){



        requestDataWithHttpPost(UwaApiNames.IM_CHAT_SAVE_TO_SERVER,saveChatRequestBean,SaveChatResultBean.class,null);
    }



    public static class SaveChatRequestBean{

        @SerializedName("sender")
        private String sender;

        @SerializedName("content")
        private ContentBean content;

        @SerializedName("chatType")
        private String chatType;

        @SerializedName("receiver")
        private String receiver;

        @SerializedName("sortRule")
        private String sortRule;

        @SerializedName("msgId")
        private String msgId;

        /**
         * Kept as text rather than a number, so whatever format the caller supplies is sent as a
         * quoted string.
         */
        @SerializedName("timestamp")
        private String timestamp;


        @SerializedName("type")
        private String type;


        /**
         * The only field with an initial value: a message built without calling setMsg still
         * carries an empty string here, while every other field stays null until it is set.
         */
        @SerializedName("msg")
        private String msg="";

        /**
         * The accessors below do no validation, so null or empty values go into the request
         * exactly as given.
         */
        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public String getChatType() {
            return chatType;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getSortRule() {
            return sortRule;
        }

        public void setSortRule(String sortRule) {
            this.sortRule = sortRule;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        /**
         * Nested object written under the content key of the request. The annotation values,
         * including the spellings bossAvater and jobAvater, are the exact keys sent, so any
         * spelling change here changes the key the server sees.
         */
        public static class ContentBean {
            @SerializedName("bossAvater")
            private String bossAvater;
            @SerializedName("bossCompany")
            private String bossCompany;
            @SerializedName("bossDuty")
            private String bossDuty;
            @SerializedName("bossName")
            private String bossName;
            @SerializedName("expectPositionName")
            private String expectPositionName;
            @SerializedName("jobAvater")
            private String jobAvater;
            /**
             * Boxed Integer, like resumeSendStatus, so it can stay null when unknown instead of
             * defaulting to 0.
             */
            @SerializedName("jobSeekerUserId")
            private Integer jobSeekerUserId;
            @SerializedName("msgType")
            private String msgType;
            @SerializedName("postId")
            private String postId;
            @SerializedName("resumeSendStatus")
            private Integer resumeSendStatus;
            @SerializedName("firstTime")
            private String firstTime;


            @SerializedName("jobSeekerName")
            private String jobSeekerName;

            public String getBossCompany() {
                return bossCompany;
            }

            public void setBossCompany(String bossCompany) {
                this.bossCompany = bossCompany;
            }

            public String getJobSeekerName() {
                return jobSeekerName;
            }

            public void setJobSeekerName(String jobSeekerName) {
                this.jobSeekerName = jobSeekerName;
            }

            public Integer getResumeSendStatus() {
                return resumeSendStatus;
            }

            public void setResumeSendStatus(Integer resumeSendStatus) {
                this.resumeSendStatus = resumeSendStatus;
            }

            public String getBossDuty() {
                return bossDuty;
            }

            public void setBossDuty(String bossDuty) {
                this.bossDuty = bossDuty;
            }

            public String getJobAvater() {
                return jobAvater;
            }

            public void setJobAvater(String jobAvater) {
                this.jobAvater = jobAvater;
            }

            public Integer getJobSeekerUserId() {
                return jobSeekerUserId;
            }

            public void setJobSeekerUserId(Integer jobSeekerUserId) {
                this.jobSeekerUserId = jobSeekerUserId;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getExpectPositionName() {
                return expectPositionName;
            }

            public void setExpectPositionName(String expectPositionName) {
                this.expectPositionName = expectPositionName;
            }

            public String getBossName() {
                return bossName;
            }

            public void setBossName(String bossName) {
                this.bossName = bossName;
            }

            public String getBossAvater() {
                return bossAvater;
            }

            public void setBossAvater(String bossAvater) {
                this.bossAvater = bossAvater;
            }

            public String getFirstTime() {
                return firstTime;
            }

            public void setFirstTime(String firstTime) {
                this.firstTime = firstTime;
            }
        }
    }


}
