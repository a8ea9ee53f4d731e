package com.syvibex.mproduct.ApiServer.response;

import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.ApiServer.common.EduApiResponse;

/**
 * 用户评论请求响应类
 */
public class CommentResponse extends EduApiResponse<CommentsApi.AddCommentResultBean> {
}
