/*
 * Wraps the employee-side chat requests and relays each one's failure or success unchanged to the
 * caller's model callback. Each of the three request objects is built on first use and kept in a
 * field, so repeated requests from one model reuse the same instance. The top-conversation method
 * also keeps a locally stored set of top conversations. It reads that set, edits it, posts the
 * whole set to the server, and writes it back to local storage only after the server reports
 * success.
 */
package com.syvibex.mproduct.Model.recruitment.employee.main;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class EmployeeChatModel extends BaseRecruitmentModel{

    /*
    get chat info
    */
    private EmployeeChatInfoApi employeeChatInfoApi = null;
    /**
     * Forwards the request bean as given. The failure callback receives the server's ErrorBean and
     * the success callback the parsed result, and no local state is touched.
     */
    public void requestChatInfo(
        EmployeeChatInfoApi.EmployeeChatInfoRequestBean employeeChatInfoRequestBean,
            final BaseModelCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean> modelCallback) {

        getEmployeeChatInfoApi().getBossChatInfo(employeeChatInfoRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(EmployeeChatInfoApi.EmployeeChatInfoResultBean result) {
                    modelCallback.modelSuccess(result);
                }

            });

    }

    /**
     * Creates the request object on the first call and returns that same instance afterwards;
     * requestChatInfo always goes through this getter rather than the field.
     */
    private EmployeeChatInfoApi getEmployeeChatInfoApi() {
        if(employeeChatInfoApi == null){
            employeeChatInfoApi = new EmployeeChatInfoApi();
        }
        return employeeChatInfoApi;
    }

    /*
    delete conversation
    */
    private DeleteConversationApi deleteConversationApi = null;
    /**
     * One instance serves both the get and post deletion requests below, created when whichever
     * runs first calls this.
     */
    private DeleteConversationApi getDeleteConversationApi(){
        if (deleteConversationApi == null) {
            deleteConversationApi = new DeleteConversationApi();
        }
        return deleteConversationApi;
    }

    /**
     * Pure pass-through: the result or error reaches the caller exactly as the API delivers it.
     */
    public void requestGetDeleteInfo(
        DeleteConversationApi.GetDeleteConversationRequestBean getDeleteConversationRequestBean,
        final BaseModelCallback<DeleteConversationApi.GetDeleteConversationResultBean> modelCallback) {
        getDeleteConversationApi().getDeleteConversationInfo(getDeleteConversationRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeleteConversationApi.GetDeleteConversationResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(DeleteConversationApi.GetDeleteConversationResultBean result) {
                    modelCallback.modelSuccess(result);
                }

            });
    }

    /*
        post delete one conversation
    */
    public void requestPostDeleteInfo(
        DeleteConversationApi.PostDeleteConversationRequestBean postDeleteConversationRequestBean,
        final BaseModelCallback<DeleteConversationApi.PostDeleteConversationResultBean> modelCallback) {
        // Posting a deletion does not touch the locally stored top-conversation set, even if the
        // deleted conversation is in it.
        getDeleteConversationApi().postDeleteConversationInfo(postDeleteConversationRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeleteConversationApi.PostDeleteConversationResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(DeleteConversationApi.PostDeleteConversationResultBean result) {
                    modelCallback.modelSuccess(result);
                }

            });
    }

    /*
        top conversations
     */
    private TopConversationApi topConversationApi = null;
    private TopConversationApi getTopConversationApi(){
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }

    /**
     * When isTopConversation is true, conversationUserName is added to the set with the current
     * time in milliseconds, as a string, as its value. When false, it is removed. In both cases
     * emUserName is set on the bean, and the whole set is posted.
     */
    public void topConversation(boolean isTopConversation, String conversationUserName, String emUserName,
                                final BaseModelCallback<TopConversationApi.PostTopConversationResultBean> modelCallback) {
        try {
            // A null result means no set has been stored yet. An empty bean is started instead, so
            // the first topped conversation posts a set holding just that entry.
            TopConversationApi.TopConversationBean topConversationBean = LocalSharePreference.getTopConversations();
            if (topConversationBean == null) {
                topConversationBean = new TopConversationApi.TopConversationBean();
            }
            if(isTopConversation){
                // The value is the decimal text of the millisecond clock, e.g. a reading of 1234
                // ms is stored as "1234".
                topConversationBean.addToParam(conversationUserName, String.valueOf(System.currentTimeMillis()));
            }else{
                topConversationBean.removeFromParam(conversationUserName);
            }
            topConversationBean.setEmUserName(emUserName);
            // Copied into a final local because the anonymous callback can only capture
            // effectively final variables, and topConversationBean may be reassigned above.
            final TopConversationApi.TopConversationBean finalTopConversations= topConversationBean;
            getTopConversationApi().postTopConversations(topConversationBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.PostTopConversationResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                        modelCallback.modelFail(error);
                    }

                    @Override
                    public void onSuccess(TopConversationApi.PostTopConversationResultBean result) {
                        // Saving only here leaves the stored set unchanged when the post fails.
                        LocalSharePreference.saveTopConversations(finalTopConversations);
                        modelCallback.modelSuccess(result);
                    }
                });
        } catch (Exception e) {
            // An exception thrown while reading, editing or posting the set is only printed, and
            // this path then invokes neither modelFail nor modelSuccess.
            e.printStackTrace();
        }

    }
}
