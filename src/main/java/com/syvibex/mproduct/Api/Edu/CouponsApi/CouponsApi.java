/*
 * Fetches the price of a course after a coupon code is applied. getCoupons posts a
 * CouponsRequestBean, whose cpsCode and courseId Gson writes under the keys named in their
 * annotations, through the inherited POST helper. The reply is read as a CouponsResultBean, and
 * its totalFee reaches the caller through the callback.
 */
package com.syvibex.mproduct.Api.Edu.CouponsApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class CouponsApi extends BaseUwaEduApi {
    /**
     * 获取优惠券信息
     *
     * @param requestBean requestBean
     * @param callback    callback
     */
    public void getCoupons(CouponsRequestBean requestBean, final UwaEduApiCallback<CouponsResultBean> callback) {
        // The class literal tells the helper which type to build from the reply. It matches the
        // callback's type parameter, so both sides agree on CouponsResultBean.
        requestDataWithHttpPost(UwaApiNames.COUPON, requestBean, CouponsResultBean.class, callback);
    }

    public static class CouponsRequestBean {
        @SerializedName("cpsCode")
        private String cpsCode;

        public String getCpsCode() {
            return cpsCode;
        }

        public void setCpsCode(String cpsCode) {
            this.cpsCode = cpsCode;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        @SerializedName("courseId")
        private Integer courseId;

    }

    public static class CouponsResultBean {

        @SerializedName("totalFee")
        private Float totalFee;

        public Float getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(Float totalFee) {
            this.totalFee = totalFee;
        }
    }
}
