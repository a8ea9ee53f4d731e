/*
 * Loads the full city list with a single GET that sends no parameters. The response is a list of
 * lists of city entries, one inner list per group, and each entry has city and province ids and
 * names. NormalCityBeans pairs one inner list with a title string through setters, so code can
 * label each group after the fetch.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

/**
 * Gets all cities, as 26 lists by initial letter A to Z.
 */
public class NormalCityApi extends BaseUwaRecruitmentApi {
    /**
     * The request bean is ignored and may be null, because null is passed as the parameter map.
     */
    public void requestAllCity(NormalCityRequestBean requestBean, UwaRecruitmentApiCallback<NormalCityResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_CITY, null, NormalCityResultBean.class, callback);
    }

    public static class NormalCityRequestBean {
    }

    public static class NormalCityResultBean {
        /**
         * The outer list keeps the group order the server sends. An inner list can be empty, and
         * the whole field is null when the key is absent.
         */
        @SerializedName("normalCities")
        private List<List<NormalCityResultBean.NormalCityBean>> normalCities;

        public List<List<NormalCityResultBean.NormalCityBean>> getNormalCities() {
            return normalCities;
        }

        /**
         * Its Integer ids stay null when the response omits them, so unbox only after a null
         * check.
         */
        public static class NormalCityBean {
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
         * No field of the response holds this class, so requestAllCity never fills it. Callers
         * build it themselves, for example with a title and one inner list taken from
         * getNormalCities.
         */
        public static class NormalCityBeans {
            @SerializedName("cityTitle")
            private String cityTitle;
            @SerializedName("normalCityBeans")
            private List<NormalCityResultBean.NormalCityBean> normalCityBeans;

            public String getCityTitle() {
                return cityTitle;
            }

            public void setCityTitle(String cityTitle) {
                this.cityTitle = cityTitle;
            }

            public List<NormalCityResultBean.NormalCityBean> getNormalCityBeans() {
                return normalCityBeans;
            }

            public void setNormalCityBeans(List<NormalCityResultBean.NormalCityBean> normalCityBeans) {
                this.normalCityBeans = normalCityBeans;
            }
        }
    }
}
