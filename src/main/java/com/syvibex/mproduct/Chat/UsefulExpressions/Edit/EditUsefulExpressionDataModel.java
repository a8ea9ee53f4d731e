/*
 * Thin model layer over UsefulExpressionsApi for the useful-expression calls: create, modify,
 * fetch all, delete and reorder. Each method passes its request bean to the matching API call and
 * adapts the API callback to a BaseModelCallback, passing the result or ErrorBean through
 * unchanged. The API object is built on first use and then reused for every later call on this
 * instance.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.Edit;

import com.syvibex.mproduct.Api.Recruitment.ChatApi.UsefulExpressionsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class EditUsefulExpressionDataModel extends BaseRecruitmentModel {

    /**
     * Stays null until getUsefulExpressionsApi first runs; every method reaches it only through
     * that getter.
     */
    private UsefulExpressionsApi usefulExpressionsApi = null;

    /**
     * Builds the API on the first request and returns the same instance afterwards.
     */
    private UsefulExpressionsApi getUsefulExpressionsApi() {
        if (usefulExpressionsApi == null) {
            usefulExpressionsApi = new UsefulExpressionsApi();
        }
        return usefulExpressionsApi;
    }

    /**
     * Forwards success and failure one-to-one; the presenter's create path relies on this to post
     * its refresh event only on a real success.
     */
    public void create(UsefulExpressionsApi.CreateUsefulExpressionBean bean, final BaseModelCallback<String> modelCallback) {
        getUsefulExpressionsApi().createUsefulExpression(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(String model) {
                modelCallback.modelSuccess(model);
            }
        });
    }


    /**
     * Same forwarding as create, but for changes to an existing expression identified inside the
     * bean.
     */
    public void modify(UsefulExpressionsApi.EditUsefulExpressionBean bean, final BaseModelCallback<String> modelCallback) {
        getUsefulExpressionsApi().modifyUsefulExpression(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(String model) {
                modelCallback.modelSuccess(model);
            }
        });
    }

    /**
     * The result is the whole list bean, passed through untouched for the caller to read.
     */
    public void getAll(UsefulExpressionsApi.GetUsefulExpressionBan ban, final BaseModelCallback<UsefulExpressionsApi.UsefulExpressionsListBean> modelCallback) {
        getUsefulExpressionsApi().getUsefulExpression(ban, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UsefulExpressionsApi.UsefulExpressionsListBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(UsefulExpressionsApi.UsefulExpressionsListBean model) {
                modelCallback.modelSuccess(model);
            }
        });
    }

    /**
     * Delete request; on success the caller gets the API's String result, and on failure its
     * ErrorBean.
     */
    public void delete(UsefulExpressionsApi.DeleteUsefulExpressionBean bean, final BaseModelCallback<String> modelCallback) {
        getUsefulExpressionsApi().deleteUsefulExpression(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(String model) {
                modelCallback.modelSuccess(model);
            }
        });
    }

    /**
     * Reorder request, forwarded exactly like the others, so callers see the same
     * String-or-ErrorBean contract.
     */
    public void sort(UsefulExpressionsApi.SortUsefulExpressionsBean bean, final BaseModelCallback<String> modelCallback) {
        getUsefulExpressionsApi().sortUsefulExpression(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                modelCallback.modelFail(error);
            }

            @Override
            public void onSuccess(String model) {
                modelCallback.modelSuccess(model);
            }
        });
    }
}
