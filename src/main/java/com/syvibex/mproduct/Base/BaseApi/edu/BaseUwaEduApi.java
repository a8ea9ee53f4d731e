/*
 * Adapts the shared API base to the education backend. getHeaders builds request headers from
 * stored tokens. getModelDataFromResponseString runs the response flow: decodeOkHttpData turns the
 * body into a result bean, checkUserLoginState intercepts an expired login, and checkUwaResultBean
 * maps the bean to one success or failure callback. getApiErrorModelFromHttpErrorModel converts an
 * HTTP-layer error into the same error bean type, so both kinds of failure look alike to callers.
 */
package com.syvibex.mproduct.Base.BaseApi.edu;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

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
 * API基类 - 教育线 API 接口
 *
 */
public class BaseUwaEduApi extends AbstractBaseApi<UwaEduErrorModelBean, UwaEduResultDataBean> {
    /**
     * 获取接口请求需要设置的Header 信息
     *
     * @return Map key - value
     */
    @Override
    protected Map<String, String> getHeaders() {
        // A fresh map is built on every call, so token changes in LocalSharePreference apply to
        // the next request; each auth header is added only when its token is non-null and
        // non-empty.
        Map<String, String> headers = new ArrayMap<>();
        String token = LocalSharePreference.getLoginToken();
        if (null != token && !token.isEmpty()) {
            headers.put("x-secure-api-auth", token);
        }
        // The education token is checked separately from the login token, so a request can carry
        // either, both or neither of the two auth headers.
        String eduToken = LocalSharePreference.getEduToken();
        if (null != eduToken && !eduToken.isEmpty()) {
            headers.put("x-secure-api-edu-auth", eduToken);
        }
        // These fixed headers are added every time, whatever the login state; Content-Type marks
        // the body as JSON.
        headers.put("Referer", "https://www.product.example/");
        headers.put("x-secure-api-src", "app");
        headers.put("Content-Type", "application/json");
        headers.put("x-uwa-api-minor-version", "1");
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
    protected UwaEduErrorModelBean getApiErrorModelFromHttpErrorModel(OkHttpController.HttpErrorModelBean error) {
        // Only the code and message are copied, unchanged, so HTTP errors reach callers in the
        // same bean type as server-reported errors.
        UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
        errorModelBean.setErrorModelCode(error.getErrorModelCode());
        errorModelBean.setErrorModelMessage(error.getErrorModelMessage());

        return errorModelBean;
    }


    /**
     * 根据项目实际情况定义，以与接口确定好的String 的状态值  或者 int 的状态值 以判断接口是否成功
     *
     * @param result 根据后台接口配置的数据结构定义
     */

    @Override
    protected <D, A extends ApiCallback<UwaEduErrorModelBean, D>> void checkUwaResultBean(UwaEduResultDataBean result, Class<D> dataClass, A callback) {
        // Every branch below ends in one callback call. A null bean here means decoding failed or
        // produced nothing, and it becomes code 555.
        if (null != result) {
            // Result 1 means success; any other value, for example 0, goes to the last branch,
            // which builds a failure from the result code and resultMessage.
            if (1 == result.getResult()) {
                // The popup helper sees the raw data string before any parsing, even when the call
                // ends in failure below.
                PopupManagerUtilHelper.getInstance().showPopupFromData(result.getDataModelJson());

                if (null != result.getDataModelJson()) {
                    // 如果得到的data 是字符串类型 而非dataJson数据 需要在此改造代码
                    D dataModel;
                    // An empty object body is ambiguous: with result 1 the server may still send
                    // an error message, and a non-empty message takes priority over success.
                    if ("{}".equals(result.getDataModelJson())) {
                        if (null != result.getErrorModel() && null != result.getErrorModel().getErrorModelMessage() && !result.getErrorModel().getErrorModelMessage().isEmpty()) {
                            UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                            errorModelBean.setErrorModelCode(result.getErrorModel().getErrorModelCode());
                            errorModelBean.setErrorModelMessage(result.getErrorModel().getErrorModelMessage());

                            callback.onFailure(errorModelBean);
                        } else {
                            // With no usable error message, the empty object is parsed into a
                            // default instance of dataClass and delivered as success.
                            dataModel = JsonUtil.getBeanInstanceWithGson(result.getDataModelJson(), dataClass);
                            callback.onSuccess(dataModel);
                        }
                    } else {
                        // Any other non-null data string is parsed and delivered as success; an
                        // error object sent with it is ignored.
                        dataModel = JsonUtil.getBeanInstanceWithGson(result.getDataModelJson(), dataClass);
                        callback.onSuccess(dataModel);
                    }
                } else if (null != result.getErrorModel()) {  // 还可能有错误信息对象的存在
                    // Null data with an error object: the error's code and message are copied into
                    // a new bean even if the message is null or empty.
                    UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                    errorModelBean.setErrorModelCode(result.getErrorModel().getErrorModelCode());
                    errorModelBean.setErrorModelMessage(result.getErrorModel().getErrorModelMessage());

                    callback.onFailure(errorModelBean);
                } else {  // 以上都不是，直接定义该数据为解析异常
                    UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                    // 444 marks a success result that carries neither data nor an error object.
                    errorModelBean.setErrorModelCode(444);
                    errorModelBean.setErrorModelMessage("数据解析异常");

                    callback.onFailure(errorModelBean);
                }
            } else {
                UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                errorModelBean.setErrorModelCode(result.getResult());
                errorModelBean.setErrorModelMessage(result.getResultMessage());

                callback.onFailure(errorModelBean);
            }
        } else {
            UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
            errorModelBean.setErrorModelCode(555);
            errorModelBean.setErrorModelMessage("数据返回异常");

            callback.onFailure(errorModelBean);
        }
    }

    /**
     * 根据返回的json 数据 解析回调数据
     *
     * @param data 返回的json 数据
     */
    @Override
    protected <D, A extends ApiCallback<UwaEduErrorModelBean, D>> void getModelDataFromResponseString(String data, Class<D> dataClass, A callback) {
        UwaEduResultDataBean fullBean = null;
        try {
            // Decode exceptions are swallowed and leave fullBean null, which checkUwaResultBean
            // reports as code 555.
            fullBean = decodeOkHttpData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False means the expired-login reset is already scheduled, so the callback is never
        // invoked for this response.
        if (!checkUserLoginState(fullBean)) {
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
    private boolean checkUserLoginState(UwaEduResultDataBean result) {
        // A null bean is not a login failure; returning true lets checkUwaResultBean report it as
        // 555.
        if (result == null) return true;
        // Error code 10001 means an invalid login whatever the top-level result code is; for
        // example, result 0 with error code 10001 takes this path.
        if (result.getErrorModel() != null && result.getErrorModel().getErrorModelCode() != null && 10001 == result.getErrorModel().getErrorModelCode()) {
            // Posting to the main looper keeps the toast and the activity start on the UI thread,
            // whichever thread parses the response.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    // Stored data is cleared before the welcome screen opens, so later getHeaders
                    // calls send no tokens.
                    LocalSharePreference.clearAll();
                    ToastUtil.showCenterTextToast("登录已失效，请重新登录");

                    Intent intent = new Intent(BaseApplication.getBaseApplicationContext(), WelcomeUwaActivity.class);
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK drops the existing back stack so logged-in screens cannot be
                    // returned to.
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
    protected UwaEduResultDataBean decodeOkHttpData(String data) {
        return JsonUtil.decodeOkHttpUwaResponseBody(data);
    }

    /**
     * Typed callback for education calls; the companion $-CC class routes a generic
     * onFailure(Object) call to this overload by casting.
     */
    public interface UwaEduApiCallback<D> extends ApiCallback<UwaEduErrorModelBean, D> {
        void onSuccess(D value);

        void onFailure(UwaEduErrorModelBean errorModel);
    }
}
