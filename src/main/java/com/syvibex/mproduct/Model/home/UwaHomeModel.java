/*
 * Supplies the home screen with data from several backends and with a local login check. Course
 * info goes straight to CourseInfoApi with the caller's edu callback. The four recruitment
 * requests (user info, job info, chat availability, job-expectation change) wrap the caller's
 * BaseModelCallback in an anonymous API callback. That callback maps onFailure to modelFail and
 * onSuccess to modelSuccess, passing the error or result bean through untouched. Every API object
 * is created by its getter on first use and cached in a field for later calls. isLogin reads the
 * stored tokens from LocalSharePreference.
 */
package com.syvibex.mproduct.Model.home;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Recruitment.ChatApi.ChatAbleApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.JobInfoNormalApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.ChangeJobExpectationApi;
import com.syvibex.mproduct.Api.User.UserInfoApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.AbstractBaseModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

public class UwaHomeModel extends AbstractBaseModel {

    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> resultCallback) {
        getCourseInfoApi().getCourseInfo(requestBean, resultCallback);
    }

    public void requestUserInfo(UserInfoApi.UserInfoRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<UserInfoApi.UserInfoResultBean> modelCallback) {
        // modelCallback is final so the anonymous callback can capture it and forward whichever
        // outcome the API reports.
        getUserInfoApi().getUserInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UserInfoApi.UserInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean2) {
                modelCallback.modelFail(errorBean2);
            }

            @Override
            public void onSuccess(UserInfoApi.UserInfoResultBean userInfoBean) {
                modelCallback.modelSuccess(userInfoBean);
            }
        });
    }


    /**
     * Wraps postId in a JobInfoNormalApi request bean, and the result arrives typed as
     * PostedJobInfoApi.PostedJobInfoResultBean.
     */
    public void requestGetJobInfo(String postId, final BaseRecruitmentModel.BaseModelCallback<PostedJobInfoApi.PostedJobInfoResultBean> modelCallback) {
        JobInfoNormalApi.PostedJobInfoRequestBean bean = new JobInfoNormalApi.PostedJobInfoRequestBean();
        bean.setPostId(postId);
        getJobInfoNormalApi().getJobInfo(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<PostedJobInfoApi.PostedJobInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(PostedJobInfoApi.PostedJobInfoResultBean jobInfoBean) {
                modelCallback.modelSuccess(jobInfoBean);
            }
        });
    }

    /**
     * Builds a ChatAbleRequestBean holding only postId and relays the chat-availability result.
     */
    public void getChatAbleInfo(String postId, final BaseRecruitmentModel.BaseModelCallback<ChatAbleApi.ChatAbleResultBean> modelCallback) {
        ChatAbleApi.ChatAbleRequestBean bean = new ChatAbleApi.ChatAbleRequestBean();
        bean.setPostId(postId);
        getChatAbleApi().getChatAbleInfo(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ChatAbleApi.ChatAbleResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean1) {
                modelCallback.modelFail(errorBean1);
            }

            @Override
            public void onSuccess(ChatAbleApi.ChatAbleResultBean responseBean) {
                modelCallback.modelSuccess(responseBean);
            }
        });
    }

    /**
     * Posts the request the caller built. Success carries an AbstractBaseApi.NullBean, so only
     * whether the call succeeded or failed is meaningful.
     */
    public void changePositionException(ChangeJobExpectationApi.ChangeJobExpectationRequestBean bean, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        getChangeJobExpectationApi().postChangeJobExpectation(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean responseBean) {
                modelCallback.modelSuccess(responseBean);
            }
        });
    }

    //Api
    private UserInfoApi userInfoApi = null;

    /**
     * Each API field stays null until its getter first runs, then holds one instance for the life
     * of this model.
     */
    private CourseInfoApi courseInfoApi = null;

    private JobInfoNormalApi jobInfoNormalApi = null;

    private ChatAbleApi chatAbleApi = null;

    private ChangeJobExpectationApi changeJobExpectationApi = null;


    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }
        return courseInfoApi;
    }

    /**
     * Logged in means both the login token and the edu token are stored and non-empty. For
     * example, a stored login token with an empty edu token gives false.
     */
    public boolean isLogin(){
        String loginToken = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        return !TextUtils.isEmpty(loginToken) && !TextUtils.isEmpty(eduToken);
    }

    private UserInfoApi getUserInfoApi() {
        if (userInfoApi == null) {
            userInfoApi = new UserInfoApi();
        }
        return userInfoApi;
    }

    /**
     * This getter is public, unlike the other getters, so outside code can reuse the same cached
     * JobInfoNormalApi.
     */
    public JobInfoNormalApi getJobInfoNormalApi() {
        if (jobInfoNormalApi == null) {
            jobInfoNormalApi = new JobInfoNormalApi();
        }
        return jobInfoNormalApi;
    }

    private ChatAbleApi getChatAbleApi() {
        if (chatAbleApi == null) {
            chatAbleApi = new ChatAbleApi();
        }
        return chatAbleApi;
    }

    private ChangeJobExpectationApi getChangeJobExpectationApi() {
        if (changeJobExpectationApi == null) {
            changeJobExpectationApi = new ChangeJobExpectationApi();
        }

        return changeJobExpectationApi;
    }

}
