/*
 * Fetches coupon pages of one status from the coupon API and turns them into list items for the
 * fragment. It keeps one request bean whose page token moves forward: refreshContentData resets
 * the token to empty, and loadMoreContentData sends the current token. Each successful response
 * stores the next token, and an empty token turns hasContentMore off. Callbacks reach the caller
 * only while isActive() is true. initPresenterData must run before the first request, because the
 * status is copied into the bean only when the bean is first made.
 */
package com.syvibex.mproduct.View.center.coupon;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvibex.mproduct.Api.Edu.TradeApi.CouponApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;

import java.util.ArrayList;
import java.util.List;

public class CouponListPresenter extends BasePresenter2<CouponListFragment> {
    /**
     * The argument key and status values are shared with CouponListFragment and CouponActivity;
     * the status value is what the request sends.
     */
    public static final String REQUEST_STATUS_KEY = "requestCouponStatusKey";
    public static final String REQUEST_ACTIVE_TYPE = "active";
    public static final String REQUEST_USED_TYPE = "used";
    public static final String REQUEST_EXPIRED_TYPE = "expired";

    private String requestStatus;
    private CouponApi couponApi;
    private CouponApi.CouponInfoRequestBean requestContentBean;
    /**
     * Starts true so the first load more is allowed before any response.
     */
    private boolean hasContentMore;

    public CouponListPresenter() {
        super();
        this.hasContentMore = true;
        couponApi = new CouponApi();
    }

    public void initPresenterData(@Nullable Bundle bundle){
        if (bundle != null){
            // Falls back to an empty string when the key is missing; with a null bundle the status
            // stays null.
            requestStatus = bundle.getString(REQUEST_STATUS_KEY,"");
        }
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    private CouponApi.CouponInfoRequestBean getContentRequestBean(){
        if (this.requestContentBean == null){
            refreshContentRequestBean();
        }
        return this.requestContentBean;
    }

    public boolean isHasContentMore() {
        return hasContentMore;
    }

    private void setHasContentMore(boolean hasContentMore) {
        this.hasContentMore = hasContentMore;
    }

    /**
     * Creates the bean on first use with the current status, then clears the page token so the
     * next request starts at the first page. Later calls keep the same bean, so a status set after
     * this point is not picked up.
     */
    private void refreshContentRequestBean(){
        if (requestContentBean == null){
            requestContentBean = new CouponApi.CouponInfoRequestBean();
            requestContentBean.setStatus(requestStatus);
        }
        requestContentBean.setPageToken("");
        setHasContentMore(true);
    }

    private void setNextContentRequestBean(String nextPageToken){
        // For example, a response whose next token is empty marks the list as finished, and the
        // previous token stays in the bean.
        if (TextUtils.isEmpty(nextPageToken)){
            setHasContentMore(false);
        } else {
            // requestContentBean is not null here, since both request methods build it through
            // getContentRequestBean before the response arrives.
            this.requestContentBean.setPageToken(nextPageToken);
            setHasContentMore(true);
        }
    }

    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<CouponInfoItem>> modelCallback){
        // Does nothing when no more pages are known, and in that case the callback is never
        // called.
        if (this.hasContentMore){
            couponApi.getCouponInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CouponApi.CouponInfoResultBeans>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    if (isActive()) {
                        modelCallback.modelFail(errorBean);
                    }
                }

                @Override
                public void onSuccess(CouponApi.CouponInfoResultBeans resultBean) {
                    // Neither callback runs for a null result.
                    if (isActive() && resultBean != null){
                        setNextContentRequestBean(resultBean.getNextPageToken());
                        modelCallback.modelSuccess(getContentListData(resultBean));
                    }
                }
            });
        }
    }

    public void refreshContentData(BaseRecruitmentModel.BaseModelCallback<List<CouponInfoItem>> modelCallback){
        // Resets the token first, so a refresh always asks for the first page, even after earlier
        // load mores.
        refreshContentRequestBean();
        couponApi.getCouponInfo(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CouponApi.CouponInfoResultBeans>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(CouponApi.CouponInfoResultBeans resultBean) {
                if (isActive() && resultBean != null){
                    setNextContentRequestBean(resultBean.getNextPageToken());
                    modelCallback.modelSuccess(getContentListData(resultBean));
                }
            }
        });
    }

    /**
     * Never returns null: a null result or item list gives an empty list, and null entries are
     * skipped. Each item gets a coupon status from the request status: active gives 0, expired 1
     * and used 2. Any other status leaves the item's status as CouponInfoItem sets it.
     */
    private List<CouponInfoItem> getContentListData(@Nullable CouponApi.CouponInfoResultBeans result){
        List<CouponInfoItem> list = new ArrayList<>();
        if (result == null || result.getItems() == null){return list;}
        for (CouponApi.CouponInfoResultBeans.ItemsBean item : result.getItems()) {
            if (item == null) continue;
            CouponInfoItem couponInfoItem = new CouponInfoItem(item);
            if (REQUEST_ACTIVE_TYPE.equals(requestStatus)){
                couponInfoItem.setCouponStatus(0);
            } else if (REQUEST_USED_TYPE.equals(requestStatus)){
                couponInfoItem.setCouponStatus(2);
            } else if (REQUEST_EXPIRED_TYPE.equals(requestStatus)){
                couponInfoItem.setCouponStatus(1);
            }
            list.add(couponInfoItem);
        }
        return list;
    }
}
