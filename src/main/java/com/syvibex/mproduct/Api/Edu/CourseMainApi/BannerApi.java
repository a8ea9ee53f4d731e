/*
 * Fetches the list of home-page banners with an HTTP GET through the edu base API and hands the
 * parsed BannerResultBean, a list of BannerListBean entries, to the callback.
 */
package com.syvibex.mproduct.Api.Edu.CourseMainApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.List;

/**
 * Gets the banners of the course home page; the request has no parameters.
 */
public class BannerApi extends BaseUwaEduApi {
    public void getBanner(BannerRequestBean requestBean, UwaEduApiCallback<BannerResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.BANNER, null, BannerResultBean.class, callback);
    }

    public static class BannerRequestBean {
    }

    public static class BannerResultBean {
        @SerializedName("bannerList")
        private List<BannerResultBean.BannerListBean> bannerList;

        /**
         * Returns the parsed list as is; it may be null if the response omits bannerList, so check
         * it before iterating.
         */
        public List<BannerResultBean.BannerListBean> getBannerList() {
            return bannerList;
        }

        /**
         * One banner; its fields are read-only to callers, as the class has getters but no
         * setters.
         */
        public static class BannerListBean {
            @SerializedName("img")
            private String img;
            @SerializedName("info")
            private String info;
            @SerializedName("link")
            private String link;
            /**
             * style is an int and the only non-string field, so it reads 0 when not set.
             */
            @SerializedName("style")
            private int style;
            @SerializedName("title")
            private String title;

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
            }

            public String getLink() {
                return link;
            }

            public int getStyle() {
                return style;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
