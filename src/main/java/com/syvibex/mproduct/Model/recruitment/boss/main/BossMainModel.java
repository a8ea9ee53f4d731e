/*
 * Serves the boss main screen with thin wrappers over job-list, boss-info, chat-info,
 * pinned-conversation, delete-conversation and chat-status APIs, each relaying its API callback to
 * a BaseModelCallback. The one stateful flow is the paged chat-status sync:
 * requestChatStatusInfo(String, Integer, callback) fetches a page, merges its pinned bean,
 * deleted-chat entries and closed-job entries into fields, and posts the next page request to the
 * main thread. When a page reports hasMore of 0, the merged state is written to
 * LocalSharePreference and the caller gets modelSuccess(null). API clients are created lazily by
 * their getters and reused.
 */
package com.syvibex.mproduct.Model.recruitment.boss.main;

import android.os.Handler;
import android.os.Looper;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.BossPostedJobInfoListApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.BossSimpleInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatStatusInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class BossMainModel extends BaseRecruitmentModel {

    private BossPostedJobInfoListApi bossPostedJobInfoListApi = null;
    private BossSimpleInfoApi bossSimpleInfoApi = null;
    private TopConversationApi topConversationApi = null;
    private DeleteConversationApi deleteConversationApi = null;
    private ChatStatusInfoApi chatStatusInfoApi = null;
    /**
     * Holds the most recent non-null pinned-conversation bean seen during the sync; a later page
     * with a bean replaces an earlier one rather than merging with it.
     */
    private TopConversationApi.TopConversationBean topConversationBean;
    private BossChatInfoApi bossChatInfoApi = null;
    /**
     * The sync only appends to these two lists and nothing here clears them, so each one holds
     * every entry gathered by all syncs run on this model instance.
     */
    private List<ChatStatusInfoApi.ChatStatusInfoResultBean.UpDataDeleteConversationBean> delChatList = new LinkedList<>();
    private List<ChatStatusInfoApi.ChatStatusInfoResultBean.CloseChatPostResultBean> closeChatPostList = new LinkedList<>();

    public BossMainModel() {

    }

    private BossChatInfoApi getBossChatInfoApi() {
        if (bossChatInfoApi == null) {
            bossChatInfoApi = new BossChatInfoApi();
        }
        return bossChatInfoApi;
    }

    private DeleteConversationApi getDeleteConversationApi() {
        if (deleteConversationApi == null) {
            deleteConversationApi = new DeleteConversationApi();
        }
        return deleteConversationApi;
    }

    private BossPostedJobInfoListApi getBossPostedJobInfoListApi() {
        if (bossPostedJobInfoListApi == null) {
            bossPostedJobInfoListApi = new BossPostedJobInfoListApi();
        }
        return bossPostedJobInfoListApi;
    }

    private BossSimpleInfoApi getBossSimpleInfoApi() {
        if (bossSimpleInfoApi == null) {
            bossSimpleInfoApi = new BossSimpleInfoApi();
        }
        return bossSimpleInfoApi;
    }

    private TopConversationApi getTopConversationApi() {
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }

    private ChatStatusInfoApi getChatStatusInfoApi() {
        if (chatStatusInfoApi == null) {
            chatStatusInfoApi = new ChatStatusInfoApi();
        }
        return chatStatusInfoApi;
    }

    /**
     * Single request for chat info, relayed unchanged.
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

    /**
     * Single-page chat-status request that returns the raw result bean and stores nothing; the
     * overload below is the one that pages and saves.
     */
    public void requestChatStatusInfo(final ChatStatusInfoApi.ChatStatusInfoRequestBean requestBean, final BaseModelCallback<ChatStatusInfoApi.ChatStatusInfoResultBean> modelCallback) {
        getChatStatusInfoApi().getChatStatusInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatStatusInfoApi.ChatStatusInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(ChatStatusInfoApi.ChatStatusInfoResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    /**
     * Only nextStart is sent, as the request's current id. A first call passes the starting id,
     * and later calls pass the nextStart the server returned for the previous page.
     */
    public void requestChatStatusInfo(String nextStart, Integer hasMore, final BaseModelCallback<ChatStatusInfoApi.ChatStatusInfoResultBean> modelCallback) {
        final ChatStatusInfoApi.ChatStatusInfoRequestBean requestBean = new ChatStatusInfoApi.ChatStatusInfoRequestBean();
        requestBean.setCurrentId(nextStart);
        getChatStatusInfoApi().getChatStatusInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatStatusInfoApi.ChatStatusInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(ChatStatusInfoApi.ChatStatusInfoResultBean successBean) {
                // The page is merged before hasMore is checked, so the last page's entries are
                // included in the save.
                saveChatStatusInfoResultBean(successBean);
                // Example: pages returning hasMore 1, 1, 0 give three requests, three merges, one
                // save, and one modelSuccess call.
                if (successBean.getHasMore() == 0) {
                    saveChatStatusInfo();
                    // The callback gets null; the synced data reaches the caller only through
                    // local storage.
                    modelCallback.modelSuccess(null);
                } else {
                    // The next page is not requested inside this callback. It is posted as a
                    // Runnable to the main thread and starts after this callback returns.
                    runMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same modelCallback is passed down, so it receives exactly one
                            // modelSuccess at the end, or one modelFail at the first failing page.
                            // After a failure nothing is saved, but the entries from earlier pages
                            // stay in the fields.
                            requestChatStatusInfo(successBean.getNextStart(), successBean.getHasMore(), modelCallback);
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the merged sync state. The pinned bean is saved only if some page supplied one.
     * Deleted chats become a chatId to msgId object and closed jobs a postId to timestamp object.
     * Each object is saved only when its list is non-empty, so an empty list leaves whatever was
     * stored before untouched.
     */
    private void saveChatStatusInfo() {
        if (topConversationBean != null) {
            LocalSharePreference.saveTopConversations(topConversationBean);
        }
        JSONObject deleteConversationJb = new JSONObject();
        if (!delChatList.isEmpty()) {
            for (ChatStatusInfoApi.ChatStatusInfoResultBean.UpDataDeleteConversationBean bean : delChatList) {
                try {
                    // JSONObject.put replaces an existing key, so when two entries share a chatId
                    // the later one in the list wins. An entry that put rejects is printed and
                    // skipped without stopping the loop.
                    deleteConversationJb.put(bean.getChatId(), bean.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LocalSharePreference.saveDeleteConversationInfo(deleteConversationJb);
        }
        JSONObject closeJObChatJb = new JSONObject();
        if (!closeChatPostList.isEmpty()) {
            for (ChatStatusInfoApi.ChatStatusInfoResultBean.CloseChatPostResultBean bean : closeChatPostList) {
                try {
                    // Same rule for closed-job entries: a repeated postId keeps the last
                    // timestamp, and a rejected entry is skipped.
                    closeJObChatJb.put(bean.getPostId(), bean.getTimestamp());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LocalSharePreference.saveCloseJobChatInfo(closeJObChatJb);
        }
    }
    /**
     * Null-safe merge of one page: a null result or null section is ignored, lists are appended
     * and the pinned bean is replaced.
     */
    private void saveChatStatusInfoResultBean(ChatStatusInfoApi.ChatStatusInfoResultBean successBean) {
        if (successBean != null) {
            if (successBean.getTopConversationBean() != null) {
                topConversationBean = successBean.getTopConversationBean();
            }
            if (successBean.getDelChatList() != null) {
                delChatList.addAll(successBean.getDelChatList());
            }
            if (successBean.getChatDelPostList() != null) {
                closeChatPostList.addAll(successBean.getChatDelPostList());
            }
        }
    }

    /**
     * A new Handler bound to the main Looper queues the runnable, which runs later on the main
     * thread whatever thread calls this.
     */
    private void runMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Fetches delete-conversation info and relays it without caching.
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
     * Posts delete-conversation info and relays the answer; local storage is not updated here.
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

    /**
     * Unlike the sync, this returns the server's pinned-conversation bean to the caller without
     * saving it locally.
     */
    public void requestGetTopConversations(TopConversationApi.GetTopConversationRequestBean requestBean, final BaseModelCallback<TopConversationApi.TopConversationBean> modelCallback) {
        getTopConversationApi().getTopConversations(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.TopConversationBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(TopConversationApi.TopConversationBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    /**
     * Fetches the boss's brief profile and relays it unchanged.
     */
    public void getBossSimpleInfo(BossSimpleInfoApi.BossSimpleRequestBean requestBean, final BaseModelCallback<BossSimpleInfoApi.BossSimpleResultBean> modelCallback) {
        getBossSimpleInfoApi().getBossSimpleInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossSimpleInfoApi.BossSimpleResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossSimpleInfoApi.BossSimpleResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }

    /**
     * Fetches the boss's posted-job list and relays the result bean or error bean as is.
     */
    public void requestBossPostJobInfo(BossPostedJobInfoListApi.BossPostedJobInfoListRequestBean requestBean, final BaseModelCallback<BossPostedJobInfoListApi.BossPostedJobInfoListResultBean> modelCallback) {
        getBossPostedJobInfoListApi().requestBossPostedJobInfoList(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossPostedJobInfoListApi.BossPostedJobInfoListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossPostedJobInfoListApi.BossPostedJobInfoListResultBean successBean) {
                modelCallback.modelSuccess(successBean);
            }
        });
    }
}
