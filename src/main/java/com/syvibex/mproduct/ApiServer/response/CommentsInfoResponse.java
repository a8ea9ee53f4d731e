package com.syvibex.mproduct.ApiServer.response;

import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.ApiServer.common.EduApiResponse;

/**
 * 获取所有评论请求响应类
 */
public class CommentsInfoResponse extends EduApiResponse<CommentsApi.GetAllCommentsResultBean> {
}
