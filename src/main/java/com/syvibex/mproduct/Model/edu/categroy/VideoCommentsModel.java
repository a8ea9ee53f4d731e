/*
 * Gives a presenter three comment operations, listing, adding and deleting, each forwarded with
 * its request bean and callback to one shared CommentsApi. The api is built lazily on the first
 * operation, whichever it is, and kept for the model's lifetime.
 */
package com.syvibex.mproduct.Model.edu.categroy;

import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class VideoCommentsModel  extends BaseEduModel{
    /**
     * Shared by all three operations; it is null only until the first of them runs.
     */
    private CommentsApi commentsApi = null;

    private CommentsApi getCommentsApi() {
        if (commentsApi == null) {
            commentsApi = new CommentsApi();
        }

        return commentsApi;
    }

    /**
     * The callback type fixes the result as GetAllCommentsResultBean, and nothing is filtered or
     * changed here.
     */
    public void getAllCommentsResult(CommentsApi.GetAllCommentsRequestBean requestBean
            , BaseUwaEduApi.UwaEduApiCallback<CommentsApi.GetAllCommentsResultBean> callback) {
        getCommentsApi().getAllCommentsResult(requestBean, callback);
    }

    public void addCommentResult(CommentsApi.AddCommentRequestBean addCommentRequestBean
            , BaseUwaEduApi.UwaEduApiCallback<CommentsApi.AddCommentResultBean> callback) {
        getCommentsApi().addCommentResult(addCommentRequestBean, callback);
    }

    public void deleteCommentResult(CommentsApi.DeleteCommentRequestBean deleteCommentRequestBean
        , BaseUwaEduApi.UwaEduApiCallback<CommentsApi.DeleteCommentResultBean> callback) {
        getCommentsApi().deleteCommentResult(deleteCommentRequestBean, callback);
    }
}
