/*
 * Loads a user's collected items of one type page by page, and sends collect or uncollect requests
 * for single items. One lazily built list request bean carries the query type and the current page
 * token across calls. A refresh clears the token and resets hasMoreContent. Each successful list
 * response stores the next token and recomputes hasMoreContent before the caller's callback sees
 * the data. collectContent builds a fresh request per call and uses the question endpoint only
 * when the query type is "question"; every other type goes to the article endpoint.
 */
package com.syvibex.mproduct.ApiServer.server;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.UserContent.UserCollectApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

public class UserCollectApiServer {
    public static final String queryArticleType = "article";
    public static final String queryQuestionType = "question";

    private UserCollectApi userCollectApi;
    private UserCollectApi.CollectListRequestBean requestBean;

    /**
     * Starts true so the first load is allowed, and becomes false once a response comes back
     * without a next page token.
     */
    private boolean hasMoreContent = true;

    /**
     * Set once in the constructor. It is written into the list request and also decides which
     * collect endpoint is used.
     */
    private String queryType = "";

    public UserCollectApiServer(String queryType){
        this.queryType = queryType;
    }

    private UserCollectApi getUserCollectApi() {
        if (userCollectApi == null) {
            userCollectApi = new UserCollectApi();
        }
        return userCollectApi;
    }

    private UserCollectApi.CollectListRequestBean getRequestBean() {
        if (requestBean == null) {
            initRequest();
        }
        return requestBean;
    }

    /**
     * Creates the bean on first use. On every call it then clears the stored page token and marks
     * more content as available, so the next list request starts from the first page again.
     */
    private void initRequest() {
        if (requestBean == null) {
            requestBean = new UserCollectApi.CollectListRequestBean();
            requestBean.setQuery(queryType);
        }
        requestBean.setPageToken("");
        hasMoreContent = true;
    }

    public boolean isHasMoreContent() {
        return hasMoreContent;
    }

    /**
     * When EmptyHelper reports the token empty, the list is treated as finished. The token is
     * stored either way, so the next non-refresh request sends it.
     */
    private void setNextPageToken(String pageToken) {
        if (EmptyHelper.isEmpty(pageToken)) {
            hasMoreContent = false;
        } else {
            hasMoreContent = true;
        }
        getRequestBean().setPageToken(pageToken);
    }

    /**
     * A refresh resets paging before sending; otherwise the request reuses the token stored by the
     * previous success. For example, if page one returns token T, the next call with isRefresh
     * false asks for the page after T.
     */
    public void requestGetCollectList(boolean isRefresh,
                                      BaseRecruitmentModel.BaseModelCallback<InfoStreamResultBean> modelCallback) {
        if (isRefresh) {
            initRequest();
        }
        getUserCollectApi().getCollectList(getRequestBean(),
                new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<InfoStreamResultBean>() {
                    @Override
                    public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                        if (modelCallback != null) {
                            modelCallback.modelFail(errorBean);
                        }
                    }

                    @Override
                    public void onSuccess(InfoStreamResultBean data) {
                        // A success with no body is reported to the caller as a failure, using
                        // ErrorBeanUtilHelper's response error.
                        if (data == null) {
                            if (modelCallback != null) {
                                modelCallback.modelFail(ErrorBeanUtilHelper.getResponseError());
                            }
                        } else {
                            if (modelCallback != null) {
                                // Paging state is updated before modelSuccess, so the callback can
                                // read isHasMoreContent for the page it just received.
                                setNextPageToken(data.getNextPageToken());
                                modelCallback.modelSuccess(data);
                            }
                        }
                    }
                });
    }

    public void collectContent(boolean isCollect, String targetId,
                               BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean> modelCallback) {
        // A new bean is built on each call and carries the object id and the type; isCollect is
        // passed straight to the API call.
        UserCollectApi.CollectRequestBean requestBean = new UserCollectApi.CollectRequestBean();
        requestBean.setObjectId(targetId);
        if (queryQuestionType.equals(queryType)) {
            requestBean.setType(queryQuestionType);
            getUserCollectApi().collectQuestion(requestBean, isCollect,
                    new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {


                        @Override
                        public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            if (modelCallback != null) {
                                modelCallback.modelFail(errorBean);
                            }
                        }

                        @Override
                        public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                            if (modelCallback != null) {
                                modelCallback.modelSuccess(nullBean);
                            }
                        }
                    });
        } else {
            // Any query type other than "question" ends up here, including "article" and the
            // constructor's given value when it is neither.
            requestBean.setType(queryArticleType);
            getUserCollectApi().collectArticle(requestBean, isCollect, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {


                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if (modelCallback != null) {
                        modelCallback.modelFail(errorBean);
                    }
                }

                @Override
                public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                    if (modelCallback != null) {
                        modelCallback.modelSuccess(nullBean);
                    }
                }
            });
        }
    }
}
