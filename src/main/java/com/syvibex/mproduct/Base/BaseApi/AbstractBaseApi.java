/*
 * Base for HTTP API clients, generic over the failure model F handed to callbacks and the result
 * type RD given to subclass checks. Each write method serializes the request object to JSON with
 * Gson and sends it through OkHttpController with the subclass's headers. Transport failures are
 * logged, mapped by getApiErrorModelFromHttpErrorModel and passed to onFailure. Response bodies go
 * to getModelDataFromResponseString, which decodes them and calls the callback itself. GET sends a
 * parameter map instead of a body and returns its Call so the caller can cancel it.
 */
package com.syvibex.mproduct.Base.BaseApi;

import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.Utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class AbstractBaseApi<F, RD> {

	/**
	 * Callback shape used by every request: F is the failure model and S is the decoded success
	 * data.
	 */
	public interface ApiCallback<F, S> {
		void onFailure(F failData);

		void onSuccess(S successData);
	}

	private static final String TAG = "API_ERROR_LOG";

	/**
	 * Called once per request, so the headers can differ between calls.
	 */
	protected abstract Map<String, String> getHeaders();

	protected abstract <D> D decodeOkHttpData(String responseData);

	/**
	 * Turns OkHttpController's error model into the failure type that callbacks receive.
	 */
	protected abstract F getApiErrorModelFromHttpErrorModel(
			OkHttpController.HttpErrorModelBean httpErrorModel);

	/**
	 * Subclass hook that receives a value of type RD together with the target class and the
	 * callback to report to.
	 */
	protected abstract <D, A extends ApiCallback<F, D>> void checkUwaResultBean(
			RD requestResultBean, Class<D> tClass, A callback);

	/**
	 * Receives the raw body of every response that reached okHttpResponse. The subclass must
	 * decode it into tClass and call onSuccess or onFailure, since nothing in this class does.
	 */
	protected abstract <D, A extends ApiCallback<F, D>> void getModelDataFromResponseString(
			String responseString, Class<D> tClass, A callback);

	protected <R, D, A extends ApiCallback<F, D>>
	void requestDataWithHttpPost(final String requestUrl,
									 final R requestObjet,
									 final Class<D> tClass,
									 final A callback) {

        // The request object becomes the JSON body; patch, put and delete serialize their request
        // objects the same way.
        String result = JsonUtil.getJsonStringWithGson(requestObjet);

		OkHttpController.postWithOkHttp(requestUrl,getHeaders(),result,
                new OkHttpController.OkHttpResponseCallBack() {
                    @Override
                    public void okHttpFailure(OkHttpController.HttpErrorModelBean errorModel) {
                        logDError(errorModel.getErrorModelMessage());
                        // A null callback is allowed here: the failure is still logged, but it is
                        // not mapped.
                        if (callback != null) {
                            callback.onFailure(getApiErrorModelFromHttpErrorModel(errorModel));
                        }
                    }

                    @Override
                    public void okHttpResponse(String responseString) {
                        // With no callback, the body is not decoded at all.
                        if (callback != null) {
                            getModelDataFromResponseString(responseString, tClass,callback);
                        }
                    }
                });
	}
	protected <R, D, A extends ApiCallback<F, D>>
	void requestDataWithHttpPatch(final String requestUrl,
									 final R requestObjet,
									 final Class<D> tClass,
									 final A callback) {

        String result = JsonUtil.getJsonStringWithGson(requestObjet);

		OkHttpController.patchWithOkHttp(requestUrl,getHeaders(),result,
                new OkHttpController.OkHttpResponseCallBack() {
                    @Override
                    public void okHttpFailure(OkHttpController.HttpErrorModelBean errorModel) {
                        logDError(errorModel.getErrorModelMessage());
                        if (callback != null) {
                            callback.onFailure(getApiErrorModelFromHttpErrorModel(errorModel));
                        }
                    }

                    @Override
                    public void okHttpResponse(String responseString) {
                        if (callback != null) {
                            getModelDataFromResponseString(responseString,tClass,callback);
                        }
                    }
                });
	}

	protected <R, D, A extends ApiCallback<F, D>>
	void requestDataWithHttpPut(final String requestUrl,
								final R requestObjet,
								final Class<D> tClass,
								final A callback) {
		// Unlike post and patch, both outcomes call the callback directly, so callback must be
		// non-null here.
		String result = JsonUtil.getJsonStringWithGson(requestObjet);

		OkHttpController.putWithOkHttp(requestUrl,getHeaders(),result,
				new OkHttpController.OkHttpResponseCallBack() {
					@Override
					public void okHttpFailure(OkHttpController.HttpErrorModelBean errorModel) {
                        logDError(errorModel.getErrorModelMessage());
						callback.onFailure(getApiErrorModelFromHttpErrorModel(errorModel));
					}

					@Override
					public void okHttpResponse(String responseString) {
						getModelDataFromResponseString(responseString,tClass,callback);
					}
				});
	}

	protected <R, D, A extends ApiCallback<F, D>>
	void requestDataWithHttpDelete(final String requestUrl,
								final R requestObjet,
								final Class<D> tClass,
								final A callback) {
		// Delete also sends a JSON body and, like put, needs a non-null callback.
		String result = JsonUtil.getJsonStringWithGson(requestObjet);

		OkHttpController.deleteWithOkHttp(requestUrl,getHeaders(),result,
				new OkHttpController.OkHttpResponseCallBack() {
					@Override
					public void okHttpFailure(OkHttpController.HttpErrorModelBean errorModel) {
                        logDError(errorModel.getErrorModelMessage());
						callback.onFailure(getApiErrorModelFromHttpErrorModel(errorModel));
					}

					@Override
					public void okHttpResponse(String responseString) {
						getModelDataFromResponseString(responseString, tClass,callback);
					}
				});
	}

    protected <D, A extends ApiCallback<F, D>>
    Call requestDataWithHttpGet(String requestUrl, HashMap<String, Object> params,
                               final Class<D> tClass, final A callback) {
        // params are passed to OkHttpController instead of a body. The returned Call lets the
        // caller cancel a GET that is still in flight.
        Call call = OkHttpController.getWithOkHttp(requestUrl,getHeaders(),params,
                new OkHttpController.OkHttpResponseCallBack() {
					@Override
					public void okHttpFailure(OkHttpController.HttpErrorModelBean errorModel) {
						// Unlike the write methods, the failure here is logged only when a
						// callback is present.
						if (callback != null) {
                            logDError(errorModel.getErrorModelMessage());
							callback.onFailure(getApiErrorModelFromHttpErrorModel(errorModel));
						}
					}

					@Override
					public void okHttpResponse(String responseString) {
						if (callback != null) {
                            getModelDataFromResponseString(responseString, tClass,callback);
						}
					}
				});
        return call;
	}

    public static void logDError(String errorInfor){
    }

	/**
	 * Empty success type, used as D for requests whose response carries no data.
	 */
	public static class NullBean {
	}
}
