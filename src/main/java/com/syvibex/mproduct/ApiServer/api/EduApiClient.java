package com.syvibex.mproduct.ApiServer.api;

import com.syvibex.mproduct.ApiServer.common.EduApiResponse;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;

/**
 * Client for the edu envelope (T is an EduApiResponse subclass); a result other than 1 is reported
 * through onFail with the top-level message, or the errorModel message when that is empty.
 */
public class EduApiClient<T> extends SimpleApiClient<T> {

    @Override
    protected SimpleErrorModel checkResponse(T data) {
        if (data instanceof EduApiResponse) {
            EduApiResponse<?> response = (EduApiResponse<?>) data;
            // result is an int, so a reply without a "result" key parses as 0 and is treated as a
            // failure.
            if (response.getResult() != 1) {
                // A non-empty top-level message is used before the errorModel's message.
                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                    return getErrorModel(null, response.getMessage());
                }
                // Neither message present (or a null data object) gives the default text.
                return getErrorModel(response.getDataBean() == null ? null : response.getDataBean().getErrorModel(), "数据返回异常");
            }
        }
        return null;
    }
}
