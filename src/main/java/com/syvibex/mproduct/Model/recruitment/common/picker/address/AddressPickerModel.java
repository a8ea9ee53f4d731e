/*
 * Model for the address picker, built on four remote city services. A location check maps the
 * first matched location into the presenter's AddressResultModel, and a search relays its results
 * as is. The hot-city and all-city requests are fired together in requestAllCityModel. Each
 * response, success or failure, sets a flag on the nested AddressModelObserver. Once both flags
 * are set, the observer builds one mixed List<Object>, a hot-city block followed by lettered city
 * groups, and hands it to the listener. API clients are created lazily and reused.
 */
package com.syvibex.mproduct.Model.recruitment.common.picker.address;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.HotCityApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.LocationCheckApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.NormalCityApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.SearchCityApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerModel extends BaseRecruitmentModel {

    /**
     * Each client is created by its getter near the end of the class on first use and reused for
     * later calls.
     */
    private NormalCityApi normalCityApi = null;
    private HotCityApi hotCityApi = null;
    private SearchCityApi searchCityApi = null;
    private LocationCheckApi locationCheckApi = null;

    /**
     * Reports back through the raw API callback rather than BaseModelCallback, so the caller
     * implements onSuccess/onFailure directly.
     */
    public void requestCheckLocation(LocationCheckApi.LocationRequestBean request, final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AddressPickerPresenter.AddressResultModel> modelCallBack){

        getLocationCheckApi().requestLocationCheck(request, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<LocationCheckApi.CheckedLocationBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallBack.onFailure(requestError);
            }

            @Override
            public void onSuccess(LocationCheckApi.CheckedLocationBean requestResult) {
                // Three paths end in onFailure with a locally built ErrorBean: a null result, an
                // empty result list, and an exception while mapping. Only the empty-list path uses
                // the location-failed message; the other two share the data-error message.
                if(requestResult != null){

                    List<LocationCheckApi.CheckedLocationBean.LocationBean> locations = requestResult.getResult();
                    if(!locations.isEmpty()){
                        // Only the first entry is used; any further matches are ignored.
                        LocationCheckApi.CheckedLocationBean.LocationBean location = locations.get(0);

                        // The try also covers the onSuccess call, so an exception thrown by the
                        // caller's success handler is caught here and also produces an onFailure
                        // call after onSuccess has started.
                        try {

                            AddressPickerPresenter.AddressResultModel checkedLocation = new AddressPickerPresenter.AddressResultModel();
                            checkedLocation.setChineseName(location.getChineseName());
                            checkedLocation.setCityId(location.getCityId());
                            checkedLocation.setCityName(location.getCityName());
                            checkedLocation.setProvinceId(location.getProvinceId());
                            checkedLocation.setProvinceName(location.getProvinceName());

                            modelCallBack.onSuccess(checkedLocation);

                        } catch (Exception e) {

                            UwaRecruitmentDataBean.ErrorBean errorBean =
                                    new UwaRecruitmentDataBean.ErrorBean();
                            errorBean.setMessage("数据异常");
                            modelCallBack.onFailure(errorBean);

                            e.printStackTrace();
                        }

                    }else {
                        // 无数组模型 数据异常
                        UwaRecruitmentDataBean.ErrorBean errorBean =
                                new UwaRecruitmentDataBean.ErrorBean();
                        errorBean.setMessage("定位失败，请稍后重试");
                        modelCallBack.onFailure(errorBean);
                    }

                }else {
                    UwaRecruitmentDataBean.ErrorBean errorBean =
                            new UwaRecruitmentDataBean.ErrorBean();
                    errorBean.setMessage("数据异常");
                    modelCallBack.onFailure(errorBean);
                }
            }
        });

    }

    /**
     * 请求和处理所有城市返回
     */
    public void requestAllCityModel(final BaseModelCallback<List<Object>> addressModelCallback){

        // A fresh observer per call keeps the flags and addressList separate between calls;
        // reusing one would leave both flags true and append to the earlier list.
        final AddressModelObserver addressModelObserver = new AddressModelObserver();

        // 观察所有数据，响应成功后通知model创建
       addressModelObserver.setListener(new AddressModelObserver.AllAddressResponseHasListener() {
           @Override
           public void hasAllAddress(List<Object> addressList) {
               addressModelCallback.modelSuccess(addressList);
           }
       });

        // 处理热门城市
        HotCityApi.HotCityRequestBean hotCityRequestBean = new HotCityApi.HotCityRequestBean();
        // The two requests are issued back to back with no ordering between their responses; the
        // observer assembles the list when whichever answers second arrives.
        getHotCityApi().requestHotCityApi(hotCityRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<HotCityApi.HotCityResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Failure still sets the flag so the observer can complete. The listener then
                // fires with whatever succeeded, so the caller can receive both modelFail and a
                // modelSuccess carrying a partial or even empty list. The order depends on which
                // response arrives last: when this failure is the second response, the flag setter
                // fires modelSuccess before modelFail runs.
                addressModelObserver.setHotCityApiHasResponse(true);
                addressModelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(HotCityApi.HotCityResultBean responseBody) {
                addressModelObserver.setHotCityResultBean(responseBody);
            }
        });

        // 处理常规城市
        NormalCityApi.NormalCityRequestBean normalCityRequestBean = new NormalCityApi.NormalCityRequestBean();
        getNormalCityApi().requestAllCity(normalCityRequestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<NormalCityApi.NormalCityResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                addressModelObserver.setNormalCityApiHasResponse(true);
                addressModelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(NormalCityApi.NormalCityResultBean responseBody) {
                addressModelObserver.setNormalCityResultBean(responseBody);
            }
        });
    }

    /**
     * 对页面输入进行远程查询
     */
    public void requestSearchCityModel(SearchCityApi.SearchCityRequestBean requestBean, final BaseModelCallback<SearchCityApi.SearchCityResultBean> modelCallback){
        // Relays the search result unchanged; unlike the location check, no null or empty handling
        // is done here.
        getSearchCityApi().requestSearchCity(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SearchCityApi.SearchCityResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean requestError) {
                modelCallback.modelFail(requestError);
            }

            @Override
            public void onSuccess(SearchCityApi.SearchCityResultBean requestResult) {
                modelCallback.modelSuccess(requestResult);
            }
        });
    }

    /**
     * Public, unlike the other getters, so outside code can reach the same lazily created search
     * client.
     */
    public SearchCityApi getSearchCityApi(){
        if(this.searchCityApi == null){
            this.searchCityApi = new SearchCityApi();
        }
        return this.searchCityApi;
    }

    private NormalCityApi getNormalCityApi(){
        if(this.normalCityApi == null){
            this.normalCityApi = new NormalCityApi();
        }
        return this.normalCityApi;
    }


    private HotCityApi getHotCityApi(){
        if(this.hotCityApi == null){
            this.hotCityApi = new HotCityApi();
        }
        return this.hotCityApi;
    }

    private LocationCheckApi getLocationCheckApi(){
        if(this.locationCheckApi == null){
            this.locationCheckApi = new LocationCheckApi();
        }
        return this.locationCheckApi;
    }

    /**
     * 数据观察者
     */
    public static class AddressModelObserver {

        /**
         * Called once both list requests have answered, with the assembled mixed list.
         */
        public interface AllAddressResponseHasListener{
            void hasAllAddress(List<Object> addressList);
        }

        /**
         * The flags mean answered, not succeeded: failures set them too, with the matching result
         * bean left null.
         */
        private boolean normalCityApiHasResponse = false;
        private boolean hotCityApiHasResponse = false;
        /**
         * Holds HotCityBeans and NormalCityBeans entries side by side, hence List<Object>; the
         * listener receives this same list instance.
         */
        private List<Object> addressList = new ArrayList<>();
        private HotCityApi.HotCityResultBean hotCityResultBean = null;
        private NormalCityApi.NormalCityResultBean normalCityResultBean = null;
        private AllAddressResponseHasListener listener = null;

        public void setListener(AllAddressResponseHasListener listener){
            this.listener = listener;
        }

        /**
         * The bean must be stored before the flag is set, because the flag setter runs
         * checkAllHasResponse, which reads the bean.
         */
        public void setHotCityResultBean(HotCityApi.HotCityResultBean _resultBean){
            this.hotCityResultBean = _resultBean;
            setHotCityApiHasResponse(true);
        }

        public void setNormalCityResultBean(NormalCityApi.NormalCityResultBean normalCityResultBean) {
            this.normalCityResultBean = normalCityResultBean;
            setNormalCityApiHasResponse(true);
        }

        public void setNormalCityApiHasResponse(boolean normalCityApiHasResponse) {
            this.normalCityApiHasResponse = normalCityApiHasResponse;
            checkAllHasResponse();
        }

        public void setHotCityApiHasResponse(boolean hotCityApiHasResponse) {
            this.hotCityApiHasResponse = hotCityApiHasResponse;
            checkAllHasResponse();
        }

        /**
         * 检测状态变化
         */
        public void checkAllHasResponse(){
            // Nothing is built until both flags are true, so the first response only records state
            // and the second triggers assembly.
            if(normalCityApiHasResponse && hotCityApiHasResponse){

                // 填充热门
                if(hotCityResultBean != null){
                    HotCityApi.HotCityResultBean.HotCityBeans hotCityBeans = new HotCityApi.HotCityResultBean.HotCityBeans();
                    hotCityBeans.setHotCityTitle("热门城市");
                    hotCityBeans.setHotCities(this.hotCityResultBean.getHotCities());
                    addressList.add(hotCityBeans);
                }

                // 填充常规
                if(normalCityResultBean != null){

                    // getNormalCities() is a list of groups, and each group's position, not its
                    // content, decides its letter title.
                    int cityCount = normalCityResultBean.getNormalCities().size();
                    for (int i = 0; i < cityCount; i++) {
                        List<NormalCityApi.NormalCityResultBean.NormalCityBean> normalCityBeans = normalCityResultBean.getNormalCities().get(i);
                        // Empty groups are skipped but still use up a position. For example, if
                        // the group at index 1 is empty, the group at index 2 is titled "C" and no
                        // "B" appears.
                        if(normalCityBeans.size() > 0){
                            NormalCityApi.NormalCityResultBean.NormalCityBeans normalCityBeans1 =
                                    new NormalCityApi.NormalCityResultBean.NormalCityBeans();
                            normalCityBeans1.setCityTitle(numberToLetter(i+1));
                            normalCityBeans1.setNormalCityBeans(normalCityBeans);
                            addressList.add(normalCityBeans1);
                        }
                    }
                }

                // 通知观察者
                if(listener != null){
                    this.listener.hasAllAddress(addressList);
                }
            }
        }

        /**
         * Converts a 1-based position to spreadsheet-style column letters; zero or a negative
         * number gives an empty string. Traces: 1 becomes 0 and gives "A"; 26 becomes 25 and gives
         * "Z". For 27, number becomes 26, which gives 'A' and leaves number at 1; the second pass
         * decrements it to 0 and prefixes 'A', giving "AA".
         */
        private String numberToLetter(int number){

            String s = "";

            if(number <= 0){
                return "";
            }

            number--;

            do {
                // From the second letter on, this extra decrement makes the result bijective base
                // 26, with A to Z and no zero digit, so 27 becomes "AA" rather than "BA".
                if (s.length()>0)
                    number--;
                s = ((char) (number % 26 + (int) 'A')) + s;
                number = (number - number % 26) / 26;
            } while (number>0);

            return s;
        }
    }

}
