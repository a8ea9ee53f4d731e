/*
 * Adapts the shared API base to the recruitment backend, whose responses use a status string
 * rather than a numeric result. getModelDataFromResponseString decodes the body, lets
 * checkUserLoginState catch an expired login, and then has checkUwaResultBean pick one success or
 * failure callback. Unlike the education variant, a failure can hand back the server's own
 * ErrorBean object, and data parse errors are caught and reported as 444.
 */
package com.syvibex.mproduct.Base.BaseApi.recruitment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.JsonUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import java.util.Map;

/**
 * API基类 - 招聘业务线 API 接口
 *
 */
public class BaseUwaRecruitmentApi extends AbstractBaseApi<UwaRecruitmentDataBean.ErrorBean, UwaRecruitmentDataBean> {

    /**
     * 获取接口请求需要设置的Header 信息
     *
     * @return Map key - value
     */
    @Override
    protected Map<String, String> getHeaders() {
        // The login token is sent as a cookie rather than a dedicated auth header, and only when
        // it is non-empty.
        Map<String, String> headers = new ArrayMap<>();
        String token = LocalSharePreference.getLoginToken();
        if (null != token && !token.isEmpty()) {
            headers.put("Cookie", "uwa_login_token=" + token);
        }
        headers.put("Content-Type", "application/json");
        headers.put("x-uwa-api-minor-version", "v1.0.1");
        headers.put("zaili-client-version", "2.17.1");
        headers.put("zaili-client-name", "android");
        return headers;
    }

    /**
     * 获取Api Model Error - 包含默认的OkHttp 网络报错的情况
     *
     * @param error OkHttp 默认的报错信息
     * @return 包含默认的OkHttpError 在内的 Error
     */
    @Override
    protected UwaRecruitmentDataBean.ErrorBean getApiErrorModelFromHttpErrorModel(OkHttpController.HttpErrorModelBean error) {
        // Only the code and message are copied from the HTTP-layer error into the recruitment
        // ErrorBean.
        UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
        errorModelBean.setCode(error.getErrorModelCode());
        errorModelBean.setMessage(error.getErrorModelMessage());

        return errorModelBean;
    }


    /**
     * 根据项目实际情况定义，以与接口确定好的String 的状态值  或者 int 的状态值 以判断接口是否成功
     *
     * @param result 根据后台接口配置的数据结构定义
     */

    @Override
    protected <D, A extends ApiCallback<UwaRecruitmentDataBean.ErrorBean, D>> void checkUwaResultBean(UwaRecruitmentDataBean result, Class<D> dataClass, A callback) {
        if (null != result) {
            // A missing status, like any status other than success or failed, is reported as parse
            // failure 444.
            if (null == result.getStatus()) {
                UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
                errorModelBean.setCode(444);
                errorModelBean.setMessage("数据解析异常");

                callback.onFailure(errorModelBean);
            } else if (result.getStatus().equals("success")) {
                String dataModelJson = result.getData();
                // The popup helper gets the raw data on every success, before parsing and even
                // when the caller wants no payload.
                PopupManagerUtilHelper.getInstance().showPopupFromData(dataModelJson);

                // NullBean as dataClass means the caller wants no payload, so success is delivered
                // with null and parsing is skipped.
                if (dataClass.equals(NullBean.class)) {
                    callback.onSuccess(null);
                    return;
                }

                D dataModel = null;
                try {
                    // Gson exceptions are swallowed so the check below can decide the outcome;
                    // Gson also returns null for null, empty or literal null input.
                    dataModel = new Gson().fromJson(dataModelJson, dataClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null model counts as an error only if there was real text to parse. Data that
                // is null, empty or the word null gives onSuccess(null), but malformed text that
                // fails to parse gives 444.
                if (null == dataModel && !TextUtils.isEmpty(dataModelJson) && !dataModelJson.equalsIgnoreCase("null")) {  // 解析失败，以解析异常定义
                    UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
                    errorModelBean.setCode(444);
                    errorModelBean.setMessage("数据解析异常");

                    callback.onFailure(errorModelBean);
                } else {
                    callback.onSuccess(dataModel);
                }
            } else if (result.getStatus().equals("failed")) { // 解析成功但是得到的是失败的状态，需要返回到用户层错误信息
                // 还可能有错误信息对象的存在
                UwaRecruitmentDataBean.ErrorBean error = result.getError();
                if (null == error) {  // 没有错误信息对象，直接定义该数据为解析异常
                    UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
                    errorModelBean.setCode(444);
                    errorModelBean.setMessage("数据解析异常");

                    callback.onFailure(errorModelBean);
                } else {
                    // The server's ErrorBean is passed through as is, so its code and message
                    // reach the caller unchanged.
                    callback.onFailure(error);
                }
            } else {
                UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
                errorModelBean.setCode(444);
                errorModelBean.setMessage("数据解析异常");
                callback.onFailure(errorModelBean);
            }
        } else {
            // 555 covers a body that failed to decode or decoded to null.
            UwaRecruitmentDataBean.ErrorBean errorModelBean = new UwaRecruitmentDataBean.ErrorBean();
            errorModelBean.setCode(555);
            errorModelBean.setMessage("数据返回异常");

            callback.onFailure(errorModelBean);
        }
    }

    /**
     * 根据返回的json 数据 解析回调数据
     *
     * @param data 返回的json 数据
     */
    @Override
    protected <D, A extends ApiCallback<UwaRecruitmentDataBean.ErrorBean, D>> void getModelDataFromResponseString(String data, Class<D> dataClass, A callback) {
        UwaRecruitmentDataBean fullBean = null;
        try {
            // Decode exceptions are swallowed, leaving fullBean null for the 555 branch.
            fullBean = decodeOkHttpData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!checkUserLoginState(fullBean)) {
            // An expired login was handled here, so the callback is never called for this
            // response.
            return;
        }
        checkUwaResultBean(fullBean, dataClass, callback);
    }


    /**
     * 是否为登录用户.
     *
     * @param result 返回的数据
     * @return 返回false代表已经做过处理打断，true不用处理且继续流程
     */
    private boolean checkUserLoginState(UwaRecruitmentDataBean result) {
        // A null bean goes on to checkUwaResultBean and becomes 555.
        if (result == null) return true;
        // Only a failed status with error code 20303 counts as an expired login; the same code
        // under a success status is delivered normally.
        if (null != result.getStatus() && result.getStatus().equals("failed") && result.getError() != null
                && result.getError().getCode() != null && 20303 == result.getError().getCode()) {
            // Posting to the main looper keeps the toast and the activity start on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    // Clearing stored data first means later getHeaders calls send no login
                    // cookie.
                    LocalSharePreference.clearAll();
                    ToastUtil.showCenterTextToast("登录已失效，请重新登录");

                    Intent intent = new Intent(BaseApplication.getBaseApplicationContext(), WelcomeUwaActivity.class);
                    // NEW_TASK allows starting from the application context, and CLEAR_TASK drops
                    // the existing back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    BaseApplication.getBaseApplicationContext().startActivity(intent);
                }
            });
            return false;

        }
        return true;
    }

    /**
     * 将返回的字符串解析为结果对象
     */
    @Override
    protected UwaRecruitmentDataBean decodeOkHttpData(String data) {
        return JsonUtil.decodeOkHttpUwaRecruitment(data);
    }

    /**
     * Typed callback for recruitment calls; the companion $-CC class routes a generic
     * onFailure(Object) call to the ErrorBean overload by casting.
     */
    public interface UwaRecruitmentApiCallback<D> extends ApiCallback<UwaRecruitmentDataBean.ErrorBean, D> {
        void onSuccess(D value);

        void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel);
    }
}
