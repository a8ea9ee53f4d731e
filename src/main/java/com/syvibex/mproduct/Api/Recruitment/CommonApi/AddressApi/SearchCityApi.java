/*
 * Looks up cities matching a typed name. The name goes out as the searchCityName query parameter
 * of a GET, and the matches come back as a list of city entries with city and province ids and
 * names. The request bean must be filled with setSearchCityName before requestSearchCity reads it
 * through getParams.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Searches cities by name.
 */
public class SearchCityApi extends BaseUwaRecruitmentApi {
    public void requestSearchCity(SearchCityRequestBean requestBean, UwaRecruitmentApiCallback<SearchCityResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.SEARCH_CITY, requestBean.getParams(), SearchCityResultBean.class, callback);
    }

    public static class SearchCityRequestBean {
        @SerializedName("searchCityName")
        private String searchCityName;

        public void setSearchCityName(String searchCityName) {
            this.searchCityName = searchCityName;
        }

        /**
         * Returns a fresh map on each call. An unset name is put in as null, and an empty string
         * passes through unchanged.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("searchCityName", searchCityName);
            return params;
        }
    }

    public static class SearchCityResultBean {
        @SerializedName("result")
        private List<SearchCityResultBean.SearchCityBean> result;

        /**
         * Null when the response has no result key, so check it before iterating.
         */
        public List<SearchCityResultBean.SearchCityBean> getResult() {
            return result;
        }

        /**
         * Its Integer ids stay null when missing from the response.
         */
        public static class SearchCityBean {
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
    }
}
