package com.syvibex.mproduct.ApiServer.response;

import com.syvibex.mproduct.ApiServer.common.EduApiResponse;

/**
 * 空JSON请求响应类
 */
public class EduNullResponse extends EduApiResponse {
}
