/*
 * Resets an account's password by POSTing the account, new password and code to RESET_PASSWORD. It
 * overrides the base result check, because the reply carries no data worth parsing. The caller
 * sees success as onSuccess(null). Every failure reaches onFailure as a UwaEduErrorModelBean with
 * a code and message.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduResultDataBean;

public class ChangePasswordApi extends BaseUwaEduApi {


    public void requestChangePasswordData(RequestChangePasswordBean requestChangePasswordBean, UwaEduApiCallback<ResponseChangePasswordBean> callback) {
        requestDataWithHttpPost(UwaApiNames.RESET_PASSWORD, requestChangePasswordBean, ResponseChangePasswordBean.class, callback);
    }

    public static class RequestChangePasswordBean {
        @SerializedName("account")
        private String account;

        @SerializedName("password")
        private String password;
        @SerializedName("code")
        private String code;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * No fields, because the override below never builds an instance of this class.
     */
    public static class ResponseChangePasswordBean {
    }

    @Override
    protected <D, A extends AbstractBaseApi.ApiCallback<UwaEduErrorModelBean, D>> void checkUwaResultBean(UwaEduResultDataBean
                                                                                                  resultData, Class<D> resultClass, A callback) {
        if (null != resultData) {
            // A result of 1 alone is not enough for success. An error model in the reply still
            // turns it into a failure carrying that model's code and message.
            if (1 == resultData.getResult()) {
                if (null != resultData.getErrorModel()) {
                    UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                    errorModelBean.setErrorModelCode(resultData.getErrorModel().getErrorModelCode());
                    errorModelBean.setErrorModelMessage(resultData.getErrorModel().getErrorModelMessage());
                    callback.onFailure(errorModelBean);
                } else {
                    // Success hands the callback null, so callers must not read the result object.
                    callback.onSuccess(null);
                }
            } else {
                // Any result other than 1 becomes the error code, with the reply's result message
                // as the text.
                UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                errorModelBean.setErrorModelCode(resultData.getResult());
                errorModelBean.setErrorModelMessage(resultData.getResultMessage());
                callback.onFailure(errorModelBean);
            }
        } else {
            UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
            // A null reply is reported as code 555 with a fixed message, so callers always get a
            // code even when nothing was parsed.
            errorModelBean.setErrorModelCode(555);
            errorModelBean.setErrorModelMessage("数据返回异常");
            callback.onFailure(errorModelBean);
        }

    }
}
