/*
 * Wraps four recruitment chat API clients (chat info, IM token, delete-conversation info and
 * pinned conversations) so a presenter gets results through BaseModelCallback instead of API
 * callbacks. Each public method forwards its request and turns onFailure into modelFail and
 * onSuccess into modelSuccess. Each client is built lazily by its private getter on first use and
 * then reused by this instance. Pinning works differently from the rest: it starts from the
 * pinned-conversation bean in local storage, edits it, posts the whole bean, and writes it back to
 * storage only once the server reports success.
 */
package com.syvibex.mproduct.Model.recruitment.boss.main;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ChatApi.ImTokenApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class BossChatModel extends BaseRecruitmentModel {

    /**
     * All four clients stay null until their getter first runs; inside this class they are read
     * only through those getters.
     */
    private BossChatInfoApi bossChatInfoApi = null;
    private ImTokenApi imTokenApi = null;
    private DeleteConversationApi deleteConversationApi = null;
    private TopConversationApi topConversationApi = null;

    public BossChatModel() {
    }

    /**
     * top=true adds conversationId to the pinned set and top=false removes it. The full edited
     * bean, not just this one change, is sent to the server.
     */
    public void topConversation(boolean top, String conversationId, String emUserName, final BaseModelCallback<TopConversationApi.PostTopConversationResultBean> modelCallback) {
        try {
            TopConversationApi.TopConversationBean postBean = null;
            TopConversationApi.TopConversationBean localTopBean = LocalSharePreference.getTopConversations();
            // With nothing stored yet, a fresh bean is used, so after this call the posted set
            // holds at most this one conversation.
            if (localTopBean == null) {
                postBean = new TopConversationApi.TopConversationBean();
            } else {
                postBean = localTopBean;
            }
            if (top) {
                // The value stored for the conversation is the current time in milliseconds since
                // the epoch, as a decimal string.
                postBean.addToParam(conversationId, String.valueOf(System.currentTimeMillis()));
            } else {
                postBean.removeFromParam(conversationId);
            }
            postBean.setEmUserName(emUserName);
            // postBean is assigned more than once, so it is not effectively final and cannot be
            // captured by the anonymous callback; this final copy is captured instead.
            final TopConversationApi.TopConversationBean finalPostBean = postBean;
            getTopConversationApi().postTopConversations(postBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.PostTopConversationResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // On failure the edited bean is not written to local storage.
                    modelCallback.modelFail(errorBean);
                }

                @Override
                public void onSuccess(TopConversationApi.PostTopConversationResultBean successBean) {
                    // The bean is saved before modelSuccess runs, so code reacting to success can
                    // already read the new pinned set from local storage.
                    LocalSharePreference.saveTopConversations(finalPostBean);
                    modelCallback.modelSuccess(successBean);
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or sending the request is only printed, and in
            // that case neither modelFail nor modelSuccess is called.
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the pinning client, which is then shared by every later topConversation call
     * on this instance.
     */
    private TopConversationApi getTopConversationApi() {
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }

    /**
     * Fetches delete-conversation info and relays the result unchanged, with no local caching.
     */
    public void requestGetDeleteInfo(final DeleteConversationApi.GetDeleteConversationRequestBean requestBean, final BaseModelCallback<DeleteConversationApi.GetDeleteConversationResultBean> modelCallback) {
        getDeleteConversationApi().getDeleteConversationInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeleteConversationApi.GetDeleteConversationResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(DeleteConversationApi.GetDeleteConversationResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    /**
     * Posts delete-conversation info and relays the server's answer unchanged; local storage is
     * not touched here.
     */
    public void requestPostDeleteInfo(final DeleteConversationApi.PostDeleteConversationRequestBean requestBean, final BaseModelCallback<DeleteConversationApi.PostDeleteConversationResultBean> modelCallback) {
        getDeleteConversationApi().postDeleteConversationInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeleteConversationApi.PostDeleteConversationResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(DeleteConversationApi.PostDeleteConversationResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    private DeleteConversationApi getDeleteConversationApi() {
        if (deleteConversationApi == null) {
            deleteConversationApi = new DeleteConversationApi();
        }
        return deleteConversationApi;
    }

    /**
     * Requests chat info for the given request bean and passes the result straight to the
     * callback.
     */
    public void requestChatInfo(final BossChatInfoApi.BossChatInfoRequestBean requestBean, final BaseModelCallback<BossChatInfoApi.BossChatInfoResultBean> modelCallback) {
        getBossChatInfoApi().getBossChatInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossChatInfoApi.BossChatInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossChatInfoApi.BossChatInfoResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    private BossChatInfoApi getBossChatInfoApi() {
        if (bossChatInfoApi == null) {
            bossChatInfoApi = new BossChatInfoApi();
        }
        return bossChatInfoApi;
    }

    /**
     * Requests an IM token and relays the result bean or the error bean as is.
     */
    public void getImToken(ImTokenApi.ImTokenRequestBean bean, final BaseModelCallback<ImTokenApi.ImTokenResultBean> modelCallback) {
        getImTokenApi().requestImTokenBean(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ImTokenApi.ImTokenResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(ImTokenApi.ImTokenResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    private ImTokenApi getImTokenApi() {
        if (imTokenApi == null) {
            imTokenApi = new ImTokenApi();
        }
        return imTokenApi;
    }

}
