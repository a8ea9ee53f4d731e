/*
 * Sends five employee-side recruitment requests (chat info, posted job info, collecting a job,
 * accepting a job invite, delivering a resume) to API objects, and passes each API callback's
 * failure or success, unchanged, to the caller's BaseModelCallback. Each API object starts null
 * and is built by its private getter the first time a request needs it. After that the same object
 * is reused for the life of this model. A nested serializable class holds the values for viewing
 * one posted job: post id, complete, resume id and two display flags.
 */
package com.syvibex.mproduct.Model.recruitment.employee.viewPostJob;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.EmployeeChatInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite.AcceptJobInviteApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.EmployeeCollectPostJobApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.DeliverResume.DeliverResumeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

import java.io.Serializable;

public class ViewedJobInfoModel extends BaseRecruitmentModel {
    /**
     * Plain serializable holder with no checks on its values. displayButton defaults to true and
     * showPositionCloseTip to false, so a new instance that is left unset shows the button and
     * hides the tip.
     */
    public static class PostedJobInfoRequestModel implements Serializable {
        private String postId;
        /**
         * Stored and returned exactly as set; no range is enforced here, and it reads 0 until
         * setComplete is called.
         */
        private int complete;
        private String resumeId;
        private boolean displayButton = true;
        private boolean showPositionCloseTip = false;

        public boolean isShowPositionCloseTip() {
            return showPositionCloseTip;
        }

        public void setShowPositionCloseTip(boolean showPositionCloseTip) {
            this.showPositionCloseTip = showPositionCloseTip;
        }

        public void setDisplayButton(boolean displayButton) {
            this.displayButton = displayButton;
        }

        public boolean isDisplayButton() {
            return displayButton;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }
    }

    /**
     * Only the matching getter below assigns these fields. The request methods always go through
     * the getters and never read the fields directly, so a null field never reaches a call.
     */
    private PostedJobInfoApi postedJobInfoApi = null;
    private EmployeeCollectPostJobApi collectPostJobApi = null;
    private AcceptJobInviteApi acceptJobInviteApi = null;
    private DeliverResumeApi deliverResumeApi = null;
    private EmployeeChatInfoApi employeeChatInfoApi = null;

    /**
     * Get Chat Info
     */
    public void requestChatInfo(EmployeeChatInfoApi.EmployeeChatInfoRequestBean requestBean,
                                BaseModelCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean> modelCallback) {
        // Relays getBossChatInfo's outcome with no mapping: an ErrorBean goes to modelFail and the
        // result bean goes to modelSuccess. modelCallback must be non-null, or the callback throws
        // NullPointerException when the API responds.
        getEmployeeChatInfoApi().getBossChatInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EmployeeChatInfoApi.EmployeeChatInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(EmployeeChatInfoApi.EmployeeChatInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Get Posted-Job info
     */
    public void requestGetPostedJobInfoByEmployee(PostedJobInfoApi.PostedJobInfoRequestBean requestBean,
                                                  BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean> modelCallback) {

        // Uses the same relay pattern as requestChatInfo. The request bean is handed to the API as
        // given, and its result or error reaches the caller untouched.
        getPostedJobInfoApi().requestGetPostedJobInfoByEmployee(requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        modelCallback.modelFail(errorBean);
                    }

                    @Override
                    public void onSuccess(PostedJobInfoApi.PostedJobInfoResultBean resultBean) {
                        modelCallback.modelSuccess(resultBean);
                    }
                });
    }


    /**
     * Collect Posted-Job info
     */
    public void requestCollectJobInfo(EmployeeCollectPostJobApi.CollectPostJobRequestBean requestBean,
                                      BaseModelCallback<EmployeeCollectPostJobApi.CollectPostJobResultBean> modelCallback) {
        // Changes no state in this model, so calling it again just sends another collect request
        // through the same cached API object.
        getCollectPostJobApi().requestCollectPostJobInfo(requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EmployeeCollectPostJobApi.CollectPostJobResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        modelCallback.modelFail(errorBean);
                    }

                    @Override
                    public void onSuccess(EmployeeCollectPostJobApi.CollectPostJobResultBean resultBean) {
                        modelCallback.modelSuccess(resultBean);
                    }
                });
    }

    /**
     * Accept Job Invitation
     */
    public void requestAcceptJobInvite(AcceptJobInviteApi.AcceptJobInviteRequestBean requestBean,
                                       BaseModelCallback<AcceptJobInviteApi.AcceptJobInviteResultBean> modelCallback) {
        // Forwards to requestAcceptJobInviteBean. Success and failure go straight to
        // modelCallback, with no retry or local handling.
        getAcceptJobInviteApi().requestAcceptJobInviteBean(requestBean,
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AcceptJobInviteApi.AcceptJobInviteResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        modelCallback.modelFail(errorBean);
                    }

                    @Override
                    public void onSuccess(AcceptJobInviteApi.AcceptJobInviteResultBean resultBean) {
                        modelCallback.modelSuccess(resultBean);
                    }
                });
    }

    /**
     * Deliver Resume
     */
    public void requestDeliverResume(DeliverResumeApi.DeliverResumeRequestBean requestBean,
                                     BaseModelCallback<DeliverResumeApi.DeliverResumeResultBean> modelCallback) {
        // Forwards the resume-delivery request and passes its single outcome, error or result, on
        // to modelCallback.
        getDeliverResumeApi().requestDeliverResume(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<DeliverResumeApi.DeliverResumeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(DeliverResumeApi.DeliverResumeResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }

    /**
     * Builds the API on the first call and returns the stored instance on every later call. There
     * is no locking around the null check.
     */
    private AcceptJobInviteApi getAcceptJobInviteApi() {
        if (acceptJobInviteApi == null) {
            acceptJobInviteApi = new AcceptJobInviteApi();
        }
        return acceptJobInviteApi;
    }

    /**
     * Uses the same lazy create-once pattern, here for the posted-job-info API.
     */
    private PostedJobInfoApi getPostedJobInfoApi() {
        if (postedJobInfoApi == null) {
            postedJobInfoApi = new PostedJobInfoApi();
        }
        return postedJobInfoApi;
    }

    /**
     * Uses the same lazy create-once pattern, here for the collect API.
     */
    private EmployeeCollectPostJobApi getCollectPostJobApi() {
        if (collectPostJobApi == null) {
            collectPostJobApi = new EmployeeCollectPostJobApi();
        }
        return collectPostJobApi;
    }

    /**
     * Uses the same lazy create-once pattern, here for the deliver-resume API.
     */
    private DeliverResumeApi getDeliverResumeApi() {
        if (deliverResumeApi == null) {
            deliverResumeApi = new DeliverResumeApi();
        }
        return deliverResumeApi;
    }

    /**
     * Uses the same lazy create-once pattern, here for the chat-info API.
     */
    private EmployeeChatInfoApi getEmployeeChatInfoApi() {
        if (employeeChatInfoApi == null) {
            employeeChatInfoApi = new EmployeeChatInfoApi();
        }
        return employeeChatInfoApi;
    }
}
