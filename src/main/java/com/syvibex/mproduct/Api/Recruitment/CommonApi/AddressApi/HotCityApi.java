/*
 * Fetches the cities shown as hot picks with one GET that sends no query parameters. The response
 * is read into HotCityResultBean, a list of city entries that each carry ids and names for both
 * the city and its province. HotCityBeans is a separate holder with setters that pairs such a list
 * with a title string, so code can build one around the fetched list.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

/**
 * Gets the hot cities of the address picker.
 */
public class HotCityApi extends BaseUwaRecruitmentApi {
    /**
     * The request bean is never read and may be null, because the call passes null as the
     * parameter map.
     */
    public void requestHotCityApi(HotCityRequestBean requestBean, UwaRecruitmentApiCallback<HotCityResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.HOT_CITY, null, HotCityResultBean.class, callback);
    }

    public static class HotCityRequestBean {
    }

    public static class HotCityResultBean {
        @SerializedName("hotCities")
        private List<HotCityResultBean.HotCityBean> hotCities;

        public List<HotCityResultBean.HotCityBean> getHotCities() {
            return hotCities;
        }

        /**
         * The ids are Integer rather than int, so a city or province id missing from the response
         * stays null and must be checked before unboxing.
         */
        public static class HotCityBean {
            @SerializedName("chineseName")
            private String chineseName;
            @SerializedName("cityId")
            private Integer cityId;
            @SerializedName("cityName")
            private String cityName;
            @SerializedName("provinceId")
            private Integer provinceId;
            @SerializedName("provinceName")
            private String provinceName;

            public String getChineseName() {
                return chineseName;
            }

            public Integer getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public Integer getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }

        /**
         * No field of the response type holds this class, so requestHotCityApi never fills it. Its
         * setters let code pair a title with a list, for example the list from getHotCities.
         */
        public static class HotCityBeans {
            @SerializedName("hotCities")
            private List<HotCityResultBean.HotCityBean> hotCities;
            @SerializedName("hotCityTitle")
            private String hotCityTitle;

            public List<HotCityResultBean.HotCityBean> getHotCities() {
                return hotCities;
            }

            public void setHotCities(List<HotCityResultBean.HotCityBean> hotCities) {
                this.hotCities = hotCities;
            }

            public String getHotCityTitle() {
                return hotCityTitle;
            }

            public void setHotCityTitle(String hotCityTitle) {
                this.hotCityTitle = hotCityTitle;
            }
        }
    }
}
