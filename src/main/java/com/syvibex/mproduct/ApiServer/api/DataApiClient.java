package com.syvibex.mproduct.ApiServer.api;

import com.syvibex.mproduct.ApiServer.common.DataApiResponse;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;

/**
 * Client for the {"status","data","error"} envelope (T is a DataApiResponse subclass); a reply
 * whose status is given and is not "success" is reported through onFail with the server's error message.
 */
public class DataApiClient<T> extends SimpleApiClient<T> {

    @Override
    protected SimpleErrorModel checkResponse(T data) {
        // Bodies that are not a DataApiResponse pass with no check.
        if (data instanceof DataApiResponse) {
            DataApiResponse<?> response = (DataApiResponse<?>) data;
            // A missing status counts as success, so only an explicit value other than "success"
            // fails. The server's error message is used over the default text when it is
            // non-empty.
            if (response.getStatus() != null && !"success".equals(response.getStatus())) {
                return getErrorModel(response.getError(), "数据返回异常");
            }
        }
        return null;
    }
}
