/*
 * Sends a located city name with its latitude and longitude as GET query parameters, and reads
 * back the matching cities the server lists. Callers fill LocationRequestBean through its setters,
 * requestLocationCheck turns it into a map with getParams, and the answer arrives as
 * CheckedLocationBean. That answer is a list of city entries with city and province ids and names.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Matches the located city name (and coordinates) to the cities the server knows.
 */
public class LocationCheckApi extends BaseUwaRecruitmentApi {
    /**
     * requestBean must not be null, since getParams is called on it before any request is made.
     */
    public void requestLocationCheck(LocationRequestBean requestBean, UwaRecruitmentApiCallback<CheckedLocationBean> callback) {
        requestDataWithHttpGet(UwaApiNames.CHECK_USER_LOCATION, requestBean.getParams(), CheckedLocationBean.class, callback);
    }

    public static class CheckedLocationBean {
        @SerializedName("result")
        private List<CheckedLocationBean.LocationBean> result;

        /**
         * Null when the response has no result key; an empty list means the server matched
         * nothing.
         */
        public List<CheckedLocationBean.LocationBean> getResult() {
            return result;
        }

        /**
         * Same shape as the city entries of the other address calls. Its Integer ids stay null
         * when they are absent from the response.
         */
        public static class LocationBean {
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

    public static class LocationRequestBean {
        @SerializedName("cityName")
        private String cityName;
        /**
         * The coordinates are kept as strings, so the caller chooses their text format; no parsing
         * or range check happens here.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * Puts all three keys on every call, including any never set, which go in as null values.
         * For example, calling only setCityName gives a map with latitude and longitude both
         * mapped to null.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cityName", cityName);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            return params;
        }
    }
}
