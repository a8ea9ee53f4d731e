/*
 * Groups the employee chat page's network calls: chat block and unblock, saving chat info, posting
 * top-conversation data, accepting a job invite and delivering a resume. Each API object is
 * created on first use by its getter and reused for the life of the model. Every request method
 * except requestSaveChat hands its request bean to the API. It then forwards the API callback's
 * failure and success unchanged to the caller's BaseModelCallback as modelFail and modelSuccess.
 * requestSaveChat reports no result at all.
 */
package com.syvibex.mproduct.View.recruitment.employee.main.chat.main;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatBlockApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.SaveChatApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.DeliverResume.DeliverResumeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

//员工的聊天 Model，用于配合聊天页的所有 Model 网络操作
public class EmployeeChatMessageModel extends BaseRecruitmentModel {
    /**
     * Each API field stays null until its getter first runs; all request methods go through the
     * getters, never the fields directly.
     */
    private AcceptJobInviteApi acceptJobInviteApi = null;
    private DeliverResumeApi deliverResumeApi = null;
    private TopConversationApi topConversationApi = null;

    private SaveChatApi saveChatApi = null;
    private ChatBlockApi chatBlockApi = null;

    private SaveChatApi getSaveChatApi() {
        if (saveChatApi == null) {
            saveChatApi = new SaveChatApi();
        }
        return saveChatApi;
    }


    //region Get TopConversationApi
    public TopConversationApi getTopConversationApi() {
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }
    //endregion

    //region Get ChatBlockApi
    private ChatBlockApi getChatBlockApi() {
        if (chatBlockApi == null) {
            chatBlockApi = new ChatBlockApi();
        }
        return chatBlockApi;
    }
    //endregion

    //region Request ChatBlock
    public void requestChatBlock(ChatBlockApi.ChatBlockRequestBean chatBlockRequestBean, final BaseModelCallback<ChatBlockApi.ChatBlockResultBean> modelCallback) {
        // modelCallback must be non-null, since both branches call it without a check. The result
        // bean arrives through modelSuccess, and the API's ErrorBean goes to modelFail.
        getChatBlockApi().postBlockChat(chatBlockRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(ChatBlockApi.ChatBlockResultBean dataBean) {
                modelCallback.modelSuccess(dataBean);
            }
        });
    }
    //endregion

    //region Request ChatUnBlock
    public void requestChatUnBlock(ChatBlockApi.ChatBlockRequestBean chatBlockRequestBean, final BaseModelCallback<ChatBlockApi.ChatBlockResultBean> modelCallback) {
        // Uses the same API object and request bean type as requestChatBlock but sends through
        // deleteBlockChat, so one bean type serves both block and unblock.
        getChatBlockApi().deleteBlockChat(chatBlockRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatBlockApi.ChatBlockResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(ChatBlockApi.ChatBlockResultBean dataBean) {
                modelCallback.modelSuccess(dataBean);
            }
        });
    }
    //endregion

    //region Request SaveChat
    public void requestSaveChat(SaveChatApi.SaveChatRequestBean saveChatRequestBean) {
        // No callback is passed, so callers learn nothing of success or failure.
        getSaveChatApi().postSaveChatInfo(saveChatRequestBean);
    }
    //endregion

    //region UpData TopConversations

    public void upDataTopConversations(TopConversationApi.TopConversationBean topConversationBean, final BaseModelCallback<TopConversationApi.PostTopConversationResultBean> modelCallback) {
        // The posted top-conversation result reaches the caller only through modelCallback, in one
        // of its two branches.
        getTopConversationApi().postTopConversations(topConversationBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.PostTopConversationResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(TopConversationApi.PostTopConversationResultBean dataBean) {
                modelCallback.modelSuccess(dataBean);
            }
        });
    }
    //endregion

    //region Request Accept JobInvite
    public void requestAcceptJobInvite(AcceptJobInviteApi.AcceptJobInviteRequestBean acceptJobInviteRequestBean, final BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean> modelCallback) {
        // The invite acceptance result or error is passed through unchanged, with no handling in
        // the model.
        getAcceptJobInviteApi().requestAcceptJobInviteBean(acceptJobInviteRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean dataBean) {
                modelCallback.modelSuccess(dataBean);
            }
        });
    }
    //endregion

    //region Request Deliver Resume
    public void requestDeliverResume(DeliverResumeApi.DeliverResumeRequestBean deliverResumeRequestBean, final BaseModelCallback<DeliverResumeApi.DeliverResumeResultBean> modelCallback) {
        // The delivery result or error is passed through unchanged, mirroring the other request
        // methods.
        getDeliverResumeApi().requestDeliverResume(deliverResumeRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeliverResumeApi.DeliverResumeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(DeliverResumeApi.DeliverResumeResultBean dataBean) {
                modelCallback.modelSuccess(dataBean);
            }
        });
    }
    //endregion

    //region Get AcceptJobInviteApi
    private AcceptJobInviteApi getAcceptJobInviteApi() {
        if (acceptJobInviteApi == null) {
            acceptJobInviteApi = new AcceptJobInviteApi();
        }
        return acceptJobInviteApi;
    }
    //endregion

    //region Get DeliverResumeApi
    private DeliverResumeApi getDeliverResumeApi() {
        if (deliverResumeApi == null) {
            deliverResumeApi = new DeliverResumeApi();
        }
        return deliverResumeApi;
    }
    //endregion
}
