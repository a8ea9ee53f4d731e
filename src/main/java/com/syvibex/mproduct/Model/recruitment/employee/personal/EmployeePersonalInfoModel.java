/*
 * Forwards a boss user's recruitment requests (chat info, a job-invite reply, résumé fetch,
 * follow, unfollow and a delivery invite) to API objects. Each result comes back through a
 * BaseModelCallback. Each API object is built the first time it is needed by a private getter and
 * reused after that. The only state is these cached instances. Every request method wraps the
 * caller's callback in an adapter that turns onFailure into modelFail and onSuccess into
 * modelSuccess, passing the bean through unchanged.
 */
package com.syvibex.mproduct.Model.recruitment.employee.personal;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.FocusEmployeeApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.InviteEmployeeResumeApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.BossChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EmployeePersonalInfoModel extends BaseRecruitmentModel {
    /**
     * Each API field stays null until its lazy getter first runs. Code must go through that getter
     * rather than read the field directly.
     */
    private BossGetResumeApi getResumeApi;

    private FocusEmployeeApi focusEmployeeApi;

    private InviteEmployeeResumeApi inviteEmployeeResumeApi;

    private AcceptJobInviteApi acceptJobInviteApi;

    private BossChatInfoApi bossChatInfoApi;

    /**
     * Setting the fields to null matches their default values. The API objects are therefore not
     * built until a request actually needs them.
     */
    public EmployeePersonalInfoModel(){
        getResumeApi = null;

        focusEmployeeApi = null;

        inviteEmployeeResumeApi = null;

        acceptJobInviteApi = null;

        bossChatInfoApi = null;
    }

    /**
     * The first call creates the instance and later calls return that same one, so all chat-info
     * requests share one API object.
     */
    private BossChatInfoApi getBossChatInfoApi(){
        if(bossChatInfoApi == null){
            bossChatInfoApi = new BossChatInfoApi();
        }
        return  bossChatInfoApi;
    }

    /**
     * The request bean goes to the API as-is. modelCallback is called without a null check, so a
     * null callback fails only when the reply arrives.
     */
    public void requestChatInfo(BossChatInfoApi.BossChatInfoRequestBean bean , final BaseModelCallback<BossChatInfoApi.BossChatInfoResultBean> modelCallback){
        getBossChatInfoApi().getBossChatInfo(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossChatInfoApi.BossChatInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossChatInfoApi.BossChatInfoResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * Sends the invite reply through AcceptJobInviteApi. The result or ErrorBean is relayed
     * without inspection, so any reading of the outcome happens in the caller.
     */
    public void requestDealResumeInvite(AcceptJobInviteApi.AcceptJobInviteRequestBean bean , final BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean> modelCallback){
        getAcceptJobInviteApi().requestAcceptJobInviteBean(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * Fetches a résumé for the boss side. A success delivers BossGetResumeResultBean exactly as
     * the API returned it.
     */
    public void requestGetResumeInfoWithBoss(BossGetResumeApi.BossGetResumeRequestBean bean , final BaseModelCallback<BossGetResumeApi.BossGetResumeResultBean> modelCallback){
        getGetResumeApi().requestGetResumeInfoWithBoss(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<BossGetResumeApi.BossGetResumeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(BossGetResumeApi.BossGetResumeResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * requestFocus and requestUnFocus take the same request bean type and share one
     * FocusEmployeeApi instance. The only difference is which API method each one calls.
     */
    public void requestFocus(FocusEmployeeApi.FocusEmployeeRequestBean bean , final BaseModelCallback<FocusEmployeeApi.FocusEmployeeResultBean> modelCallback){
        getFocusEmployeeApi().requestFocus(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FocusEmployeeApi.FocusEmployeeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(FocusEmployeeApi.FocusEmployeeResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * The unfollow call returns the same result type as follow. A caller must therefore remember
     * which request it sent.
     */
    public void requestUnFocus(FocusEmployeeApi.FocusEmployeeRequestBean bean , final BaseModelCallback<FocusEmployeeApi.FocusEmployeeResultBean> modelCallback){
        getFocusEmployeeApi().requestUnFocus(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<FocusEmployeeApi.FocusEmployeeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(FocusEmployeeApi.FocusEmployeeResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * Sends the delivery invite and relays the API outcome to modelCallback, mapping failure to
     * modelFail and success to modelSuccess.
     */
    public void requestInviteEmployeeDeliver(InviteEmployeeResumeApi.InviteEmployeeResumeRequestBean bean , final BaseModelCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean> modelCallback){
        getInviteEmployeeResumeApi().requestInviteEmployeeDeliver(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InviteEmployeeResumeApi.InviteEmployeeResumeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(InviteEmployeeResumeApi.InviteEmployeeResumeResultBean jobInviteDataBean) {
                modelCallback.modelSuccess(jobInviteDataBean);
            }
        });
    }

    /**
     * Lazily creates the résumé API on first use. Later calls return the cached object.
     */
    private BossGetResumeApi getGetResumeApi(){
        if(getResumeApi == null){
            getResumeApi = new BossGetResumeApi();
        }
        return  getResumeApi;
    }

    /**
     * A single cached instance serves both the follow and unfollow requests.
     */
    private FocusEmployeeApi getFocusEmployeeApi(){
        if(focusEmployeeApi == null){
            focusEmployeeApi = new FocusEmployeeApi();
        }
        return  focusEmployeeApi;
    }

    private InviteEmployeeResumeApi getInviteEmployeeResumeApi(){
        if(inviteEmployeeResumeApi == null){
            inviteEmployeeResumeApi = new InviteEmployeeResumeApi();
        }
        return  inviteEmployeeResumeApi;
    }

    /**
     * Creates AcceptJobInviteApi on the first invite reply. Later replies reuse the same object.
     */
    private AcceptJobInviteApi getAcceptJobInviteApi(){
        if(acceptJobInviteApi == null){
            acceptJobInviteApi = new AcceptJobInviteApi();
        }
        return  acceptJobInviteApi;
    }
}
