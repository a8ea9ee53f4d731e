/*
 * Wraps five recruitment API clients behind one model for the boss-side chat screen: blocking and
 * unblocking a chat, saving chat info, inviting a job seeker to deliver a resume, answering a job
 * invite, and reading or writing the pinned conversation list. Each client is built lazily by its
 * private getter on first use and then reused for every later call. Methods that use the same
 * client (block and unblock, get and post top conversations) therefore share one instance. Every
 * request method except requestSaveChat hands its bean straight to the client and turns the
 * client's onFailure/onSuccess into the caller's modelFail/modelSuccess, passing the error or
 * result bean through unchanged.
 */
package com.syvibex.mproduct.View.recruitment.boss.main.chat.conversation;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.InviteEmployeeResumeApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatBlockApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.SaveChatApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class BossChatMessageModel extends BaseRecruitmentModel {

    /**
     * Stays null until getInviteEmployeeResumeApi first runs; the request methods reach every
     * client only through its getter, never through these fields directly.
     */
    private InviteEmployeeResumeApi inviteEmployeeResumeApi = null;

    private AcceptJobInviteApi acceptJobInviteApi = null;

    private TopConversationApi topConversationApi = null;

    private SaveChatApi saveChatApi = null;

    private ChatBlockApi chatBlockApi = null;

    /**
     * Creates the client on the first call and returns that same object on every later call; the
     * other four getters follow the same pattern.
     */
    private SaveChatApi getSaveChatApi() {
        if (saveChatApi == null) {
            saveChatApi = new SaveChatApi();
        }
        return saveChatApi;
    }

    private TopConversationApi getTopConversationApi() {
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }

    private InviteEmployeeResumeApi getInviteEmployeeResumeApi() {
        if (inviteEmployeeResumeApi == null) {
            inviteEmployeeResumeApi = new InviteEmployeeResumeApi();
        }
        return inviteEmployeeResumeApi;
    }

    private AcceptJobInviteApi getAcceptJobInviteApi() {
        if (acceptJobInviteApi == null) {
            acceptJobInviteApi = new AcceptJobInviteApi();
        }
        return acceptJobInviteApi;
    }

    private ChatBlockApi getChatBlockApi() {
        if (chatBlockApi == null) {
            chatBlockApi = new ChatBlockApi();
        }
        return chatBlockApi;
    }

    /**
     * Sends the block request through ChatBlockApi.postBlockChat; a failure reaches
     * modelCallback.modelFail with the ErrorBean, a success reaches modelSuccess with the
     * ChatBlockResultBean, and neither is inspected here.
     */
    public void requestChatBlock(
            ChatBlockApi.ChatBlockRequestBean requestBean,
            final BaseModelCallback<ChatBlockApi.ChatBlockResultBean> modelCallback) {
        getChatBlockApi().postBlockChat(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                modelCallback.modelFail(errorMsg);
            }

            @Override
            public void onSuccess(ChatBlockApi.ChatBlockResultBean data) {
                modelCallback.modelSuccess(data);
            }
        });
    }

    /**
     * Mirrors requestChatBlock with the same request and result bean types, but calls
     * deleteBlockChat on the same shared ChatBlockApi instance.
     */
    public void requestChatUnBlock(
            ChatBlockApi.ChatBlockRequestBean requestBean,
            final BaseModelCallback<ChatBlockApi.ChatBlockResultBean> modelCallback) {
        getChatBlockApi().deleteBlockChat(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                modelCallback.modelFail(errorMsg);
            }

            @Override
            public void onSuccess(ChatBlockApi.ChatBlockResultBean data) {
                modelCallback.modelSuccess(data);
            }
        });
    }

    /**
     * Takes no callback, so the caller gets no success or failure signal from this method;
     * whatever postSaveChatInfo does with the outcome stays inside SaveChatApi.
     */
    public void requestSaveChat(SaveChatApi.SaveChatRequestBean requestBean) {
        getSaveChatApi().postSaveChatInfo(requestBean);
    }

    /**
     * Relays InviteEmployeeResumeApi's answer to modelCallback without looking at it, so any
     * checks on the result bean belong to the caller.
     */
    public void requestInviteEmployeeDeliver(
            InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean requestBean,
            final BaseModelCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean> modelCallback) {
        getInviteEmployeeResumeApi().requestInviteEmployeeDeliver(
                requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                        modelCallback.modelFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(InviteEmployeeResumeApi.InviteEmployeeResumeResultBean data) {
                        modelCallback.modelSuccess(data);
                    }
                });
    }

    /**
     * Forwards the request bean to AcceptJobInviteApi.requestAcceptJobInviteBean and relays its
     * AcceptJobInviteResultBean or ErrorBean to modelCallback unchanged.
     */
    public void requestDealResumeInvite(AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean,
                                        final BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean> modelCallback) {
        getAcceptJobInviteApi().requestAcceptJobInviteBean(
                requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                        modelCallback.modelFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean
                                                  data) {
                        modelCallback.modelSuccess(data);
                    }
                });
    }

    /**
     * Reads the pinned conversation list; the TopConversationBean delivered here is the same type
     * that upDataTopConversations takes, so a caller can change it and post it back.
     */
    public void requestGetTopConversations(
            TopConversationApi.GetTopConversationRequestBean requestBean,
            final BaseModelCallback<TopConversationApi.TopConversationBean> modelCallback) {
        getTopConversationApi().getTopConversations(
                requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.TopConversationBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                        modelCallback.modelFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(TopConversationApi.TopConversationBean data) {
                        modelCallback.modelSuccess(data);
                    }
                });

    }

    /**
     * Posts the whole TopConversationBean through the same TopConversationApi instance used for
     * reading, and reports a PostTopConversationResultBean rather than the list itself.
     */
    public void upDataTopConversations(
            TopConversationApi.TopConversationBean list,
            final BaseModelCallback<TopConversationApi.PostTopConversationResultBean> modelCallback) {
        getTopConversationApi().postTopConversations(list, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.PostTopConversationResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorMsg) {
                modelCallback.modelFail(errorMsg);
            }

            @Override
            public void onSuccess(TopConversationApi.PostTopConversationResultBean data) {
                modelCallback.modelSuccess(data);
            }
        });
    }
}
