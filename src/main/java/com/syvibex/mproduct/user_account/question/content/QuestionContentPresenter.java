/*
 * Holds the state of a native question detail screen and wraps its question and answer network
 * calls. initPresenterData must run first, because the questionId it captures from the intent goes
 * into every request. Each public action builds a request bean, calls an API, and passes the
 * result to the callback the caller supplied, but only while isActive(). Responses that arrive
 * after the view is gone are therefore dropped. Some successful calls are also recorded through
 * SaHelper. The answer list is paged with one reusable request bean whose page token advances
 * after each response, and hasMore turns false when the returned token is empty.
 */
package com.syvibex.mproduct.user_account.question.content;

import android.content.Intent;

import com.syvibex.mproduct.Api.UserContent.ChannelFocusApi;
import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;
import com.syvibex.mproduct.Api.UserContent.QuestionAnswerApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;

public class QuestionContentPresenter extends BasePresenter2<QuestionContentActivity> {

    /**
     * These are the extra keys a launcher must use so that initPresenterData can find the values.
     */
    public static final String comeFromKey = "comeFromKey";
    public static final String questionIdKey = "questionIdKey";

    private EditQuestionApi editQuestionApi = new EditQuestionApi();
    private QuestionAnswerApi questionAnswerApi = new QuestionAnswerApi();

    private QuestionAnswerApi.RequestAnswerListBean requestAnswerListBean;
    private String questionId;
    private String comeFrom;
    /**
     * Stays true until a response comes back with an empty next-page token.
     */
    private boolean hasMore = true;

    public void initPresenterData(Intent intent) {
        if (intent != null) {
            // A null intent leaves questionId null, and every later request would then carry a
            // null id.
            questionId = intent.getStringExtra(questionIdKey);
            comeFrom = intent.getStringExtra(comeFromKey);
        }
    }

    public boolean isComeFromHomePage() {
        // Only this single label counts as coming from the home page here.
        return "个人主页".equals(comeFrom);
    }

    public String getQuestionId() {
        return questionId;
    }

    private ChannelFocusApi channelFocusApi;

    /**
     * The API object is created on the first focus request and reused for later ones.
     */
    private ChannelFocusApi getChannelFocusApi() {
        if (channelFocusApi == null) {
            channelFocusApi = new ChannelFocusApi();
        }
        return channelFocusApi;
    }

    public void requestFocus(
            final boolean isFocus,
            String channelId,
            final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        // Only the channel id goes into the bean; isFocus is passed to the API alongside it
        // unchanged.
        ChannelFocusApi.ChannelFocusRequestBean requestBean = new ChannelFocusApi.ChannelFocusRequestBean();
        requestBean.setChannelId(channelId);
        getChannelFocusApi().requestFocus(isFocus, requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Skips the callback once the view is no longer active, so a late response never
                // touches a closed screen.
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }

    public void editLikeAnswer(boolean isVote, String answerId, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        QuestionAnswerApi.RequestVoteUpAnswerBean requestBean = new QuestionAnswerApi.RequestVoteUpAnswerBean();
        requestBean.setAnswerId(answerId);
        // Both ids are sent: the answer id from the caller and the question id captured from the
        // intent.
        requestBean.setQuestionId(questionId);
        questionAnswerApi.editLikeQuestionAnswer(isVote, requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }

    public void editLikeQuestion(boolean isVote, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        EditQuestionApi.RequestVoteUpQuestionBean requestBean = new EditQuestionApi.RequestVoteUpQuestionBean();
        requestBean.setQuestionId(questionId);
        editQuestionApi.editLikeQuestion(isVote, requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }

    public void deleteQuestion(final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        EditQuestionApi.RequestRemoveQuestionBean requestBean = new EditQuestionApi.RequestRemoveQuestionBean();
        requestBean.setQuestionId(questionId);
        editQuestionApi.removeQuestion(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    // The deletion is recorded only after the server confirms it and the view is
                    // still active; a failure or an inactive view records nothing.
                    SaHelper.getInstance().deleteQuestion(questionId);
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }



    public void closeQuestion(final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        EditQuestionApi.RequestLockQuestionBean requestBean = new EditQuestionApi.RequestLockQuestionBean();
        requestBean.setQuestionId(questionId);
        editQuestionApi.lockQuestion(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }

    public void deleteAnswer(String answerId, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback){
        QuestionAnswerApi.RequestRemoveQuestionAnswerBean requestBean = new QuestionAnswerApi.RequestRemoveQuestionAnswerBean();
        requestBean.setQuestionId(questionId);
        requestBean.setAnswerId(answerId);
        questionAnswerApi.removeQuestionAnswer(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }


    /**
     * answerId is final because the success callback uses it again when recording the acceptance.
     */
    public void acceptAnswer(final String answerId, final BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        QuestionAnswerApi.RequestAcceptQuestionAnswerBean requestBean = new QuestionAnswerApi.RequestAcceptQuestionAnswerBean();
        requestBean.setQuestionId(questionId);
        requestBean.setAnswerId(answerId);
        questionAnswerApi.acceptQuestionAnswer(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (isActive()) {
                    SaHelper.getInstance().acceptAnswer(questionId, answerId);
                    modelCallback.modelSuccess(nullBean);
                }
            }
        });
    }

    public void createQuestionAnswer(String text, final BaseRecruitmentModel.BaseModelCallback<QuestionAnswerApi.ItemsBean> modelCallback) {
        QuestionAnswerApi.RequestCreateQuestionAnswerBean requestBean = new QuestionAnswerApi.RequestCreateQuestionAnswerBean();
        requestBean.setQuestionId(questionId);
        requestBean.setText(text);
        questionAnswerApi.createQuestionAnswer(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QuestionAnswerApi.ItemsBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(QuestionAnswerApi.ItemsBean itemsBean) {
                if (isActive()) {
                    // The recorded answer item is taken from the server response, not from the
                    // text that was sent.
                    SaHelper.getInstance().answerQuestion(questionId, itemsBean.getAnswerItem());
                    modelCallback.modelSuccess(itemsBean);
                }
            }
        });
    }

    public void getQuestionContent(final BaseRecruitmentModel.BaseModelCallback<EditQuestionApi.QuestionContentBean> modelCallback) {
        EditQuestionApi.GetQuestionRequestBean requestBean = new EditQuestionApi.GetQuestionRequestBean();
        requestBean.setQuestionId(questionId);
        editQuestionApi.getQuestionToContent(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditQuestionApi.QuestionContentBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(EditQuestionApi.QuestionContentBean contentBean) {
                if (isActive()) {
                    // Every successful load is recorded as one view of the question before the
                    // callback receives the content.
                    SaHelper.getInstance().browseQuestion(contentBean);
                    modelCallback.modelSuccess(contentBean);
                }
            }
        });
    }

    /**
     * The first call creates the bean with an empty token and so fetches the first page. With
     * tokens "" then "abc", the next request sends "abc". If a response returns an empty token,
     * hasMore becomes false but the stored token is left unchanged, so callers check isHasMore
     * before asking again.
     */
    public void loadMoreQuestionAnswerList(final BaseRecruitmentModel.BaseModelCallback<QuestionAnswerApi.QuestionAnswerListBean> modelCallback) {
        QuestionAnswerApi.RequestAnswerListBean requestBean = getAnswerRequestBean();
        questionAnswerApi.getQuestionAnswerList(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QuestionAnswerApi.QuestionAnswerListBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(QuestionAnswerApi.QuestionAnswerListBean answerListBean) {
                if (isActive()) {
                    setNextPageToken(answerListBean.getNextPageToken());
                    modelCallback.modelSuccess(answerListBean);
                }
            }
        });
    }

    public boolean isHasMore() {
        return hasMore;
    }

    private QuestionAnswerApi.RequestAnswerListBean getAnswerRequestBean() {
        if (requestAnswerListBean == null) {
            initAnswerRequestBean();
        }
        return requestAnswerListBean;
    }

    /**
     * questionId is copied into the bean once, when it is created; a later change to the field
     * does not reach it.
     */
    private void initAnswerRequestBean() {
        if (requestAnswerListBean == null) {
            requestAnswerListBean = new QuestionAnswerApi.RequestAnswerListBean();
            requestAnswerListBean.setPageToken("");
            requestAnswerListBean.setQuestionId(questionId);
        }
        // hasMore is reset to true here; it runs only when getAnswerRequestBean finds no bean yet.
        hasMore = true;
    }

    private void setNextPageToken(String nextPageToken) {
        // An empty token ends paging, and a non-empty one becomes the token for the next request.
        if (EmptyHelper.isEmpty(nextPageToken)) {
            hasMore = false;
        } else {
            hasMore = true;
            getAnswerRequestBean().setPageToken(nextPageToken);
        }
    }


}
