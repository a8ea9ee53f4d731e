/*
 * Exposes two recruitment lookups, a position type search and the full position type list, to
 * callers that expect model-layer callbacks. Each request method gets its API object from a lazy
 * getter and passes the request bean through unchanged. It then turns the API's onFailure and
 * onSuccess into the caller's modelFail and modelSuccess. The two cached API objects are the only
 * state, and each one is created at most once per model instance.
 */
package com.syvibex.mproduct.Model.recruitment.common.picker.positionType;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.SearchPositionApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class PositionTypeModel extends BaseRecruitmentModel {
    /**
     * Stays null until the first search; getSearchPositionApi then creates it and every later
     * search reuses the same object.
     */
    private SearchPositionApi searchPositionApi = null;
    private AllPositionTypeApi allPositionTypeApi = null;

    /**
     * The result and the error bean reach the caller as they arrive, with no filtering, retry or
     * caching. Exactly one of modelFail or modelSuccess runs for each API callback received.
     */
    public void requestSearchPositionType(SearchPositionApi.SearchPositionRequestBean requestData, final BaseModelCallback<SearchPositionApi.SearchPositionResultBean> modelCallback) {

        getSearchPositionApi().requestSearchPosition(requestData, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SearchPositionApi.SearchPositionResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(SearchPositionApi.SearchPositionResultBean requestResultData) {
                modelCallback.modelSuccess(requestResultData);
            }
        });
    }

    /**
     * Forwards like the search request, but through the separate cached AllPositionTypeApi, so the
     * two request kinds never share an API object.
     */
    public void requestAllPositionType(AllPositionTypeApi.AllPositionTypeRequestBean requestData, final BaseModelCallback<AllPositionTypeApi.AllPositionTypeResultBean> modelCallback) {

        getAllPositionTypeApi().requestAllPositionType(requestData, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AllPositionTypeApi.AllPositionTypeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(AllPositionTypeApi.AllPositionTypeResultBean requestResultData) {
                modelCallback.modelSuccess(requestResultData);

            }
        });

    }

    /**
     * Checks for null before creating, so repeated requests on one model reuse the first
     * AllPositionTypeApi built here.
     */
    private AllPositionTypeApi getAllPositionTypeApi() {
        if (allPositionTypeApi == null) {
            allPositionTypeApi = new AllPositionTypeApi();
        }
        return allPositionTypeApi;
    }


    private SearchPositionApi getSearchPositionApi() {
        if (searchPositionApi == null) {
            searchPositionApi = new SearchPositionApi();
        }
        return searchPositionApi;
    }


}
