/*
 * Gathers the requests behind the employee main screen: EditEmployeeJobExceptionApi data, the
 * employee profile, the server's top-conversation set, conversation deletion and chat info. Each
 * request object is created on first use and kept in a field for reuse. Every request passes the
 * server's error or result straight through to the caller's callback. Only the profile request has
 * a side effect: it stores the returned user id locally before notifying the caller.
 */
package com.syvibex.mproduct.Model.recruitment.employee.main;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.DeleteConversationApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.TopConversationApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobExceptionApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class EmployeeMainModel extends BaseRecruitmentModel{

    /*
        get employee job exception bean
     */
    private EditEmployeeJobExceptionApi editEmployeeJobExceptionApi = null;
    /**
     * Passes the request bean through unchanged. Neither callback reads or writes any local state.
     */
    public void requestGetEmployeeJobException(
        EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean editEmployeeJobExceptionRequestBean,
        final BaseModelCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean> modelCallback
    ) {
        getEditEmployeeJobExceptionApi().requestGetEmployeeJobException(editEmployeeJobExceptionRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean result) {
                    modelCallback.modelSuccess(result);
                }

            });
    }

    /**
     * Built once on the first request and reused for every later one from this model instance.
     */
    private EditEmployeeJobExceptionApi getEditEmployeeJobExceptionApi(){
        if (editEmployeeJobExceptionApi == null) {
            editEmployeeJobExceptionApi = new EditEmployeeJobExceptionApi();
        }
        return editEmployeeJobExceptionApi;
    }

     /*
        get employee info bean
     */
    private GetEmployeeInfoApi getEmployeeInfoApi = null;
    /**
     * On success, the user id is written to local preferences as text before modelSuccess runs,
     * e.g. a numeric id of 42 is saved as "42".
     */
    public void requestGetEmployeeInfo(
        GetEmployeeInfoApi.GetEmployeeInfoRequestBean getEmployeeInfoRequestBean,
        final BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean> modelCallback
    ) {
        getGetEmployeeInfoApi().requestGetEmployeeInfo(getEmployeeInfoRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean result) {
                    // The store step is wrapped so that an exception from reading the id or saving
                    // it is only printed, and modelSuccess still runs with the same result.
                    try {
                        LocalSharePreference.saveEmployeeUserId(String.valueOf(result.getUserId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    modelCallback.modelSuccess(result);
                }

            });
        }

    /**
     * Created on the first profile request and reused afterwards.
     */
    private GetEmployeeInfoApi getGetEmployeeInfoApi(){
        if (getEmployeeInfoApi == null) {
            getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return getEmployeeInfoApi;
    }


    /*
            get top conversations
        */
    private TopConversationApi topConversationApi = null;
    /**
     * Delivers the server-held TopConversationBean as is. Unlike
     * EmployeeChatModel.topConversation, it does not write the set to local preferences, so a
     * caller wanting a local copy must store it itself.
     */
    public void requestGetTopConversations(
        TopConversationApi.GetTopConversationRequestBean getTopConversationRequestBean,
        final BaseModelCallback<TopConversationApi.TopConversationBean> modelCallback
    ) {
        getTopConversationApi().getTopConversations(getTopConversationRequestBean,
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TopConversationApi.TopConversationBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                    modelCallback.modelFail(error);
                }

                @Override
                public void onSuccess(TopConversationApi.TopConversationBean result) {
                    modelCallback.modelSuccess(result);
                }

            });
    }

    /**
     * Public, unlike the other getters here, so code outside the model can reach the same
     * TopConversationApi instance this model uses, created on first access.
     */
    public TopConversationApi getTopConversationApi(){
        if (topConversationApi == null) {
            topConversationApi = new TopConversationApi();
        }
        return topConversationApi;
    }

    /*
        delete conversation
    */
    private DeleteConversationApi deleteConversationApi = null;
    /**
     * Shared by both deletion requests below, whichever runs first creating it. This model's
     * instance is separate from the one held by EmployeeChatModel.
     */
    private DeleteConversationApi getDeleteConversationApi(){
        if (deleteConversationApi == null) {
            deleteConversationApi = new DeleteConversationApi();
        }
        return deleteConversationApi;
    }

    /**
     * Same pass-through as the matching method in EmployeeChatModel. The error or result goes to
     * the caller without any local storage step.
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
        // Posting a deletion leaves the locally stored top-conversation set untouched, even when
        // the deleted conversation appears in it.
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
    get chat info
    */
    private EmployeeChatInfoApi employeeChatInfoApi = null;
    /**
     * Forwards the request through getBossChatInfo and relays the result or error unchanged. No
     * local state is read or written.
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
     * Created on the first chat-info request and returned unchanged for every later one.
     */
    private EmployeeChatInfoApi getEmployeeChatInfoApi() {
        if(employeeChatInfoApi == null){
            employeeChatInfoApi = new EmployeeChatInfoApi();
        }
        return employeeChatInfoApi;
    }
}
