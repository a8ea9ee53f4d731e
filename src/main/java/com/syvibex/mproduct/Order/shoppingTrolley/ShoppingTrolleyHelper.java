/*
 * Keeps the trolley count in one lazily created instance and refreshes it from two server calls:
 * the count query and adding to the trolley, whose reply also carries the new count. Each
 * successful reply goes through setProductNum, which stores the parsed count and posts it on the
 * default EventBus. Failures and null replies leave the stored count as it was.
 */
package com.syvibex.mproduct.Order.shoppingTrolley;

import com.syvibex.mproduct.Api.Edu.TradeApi.ShoppingTrolleyApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide holder of the shopping-trolley count; every count the server returns is kept and
 * posted as ShoppingTrolleyNumberRefreshEvent.
 */
public class ShoppingTrolleyHelper {

    private static ShoppingTrolleyHelper instance;

    /**
     * The lock is taken only while no instance exists yet; the second null check stops two threads
     * that both passed the first check from each creating one.
     */
    public static ShoppingTrolleyHelper getInstance() {
        if (instance == null) {
            synchronized (ShoppingTrolleyHelper.class) {
                if (instance == null) {
                    instance = new ShoppingTrolleyHelper();
                }
            }
        }
        return instance;
    }

    private ShoppingTrolleyHelper() {
    }

    private final ShoppingTrolleyApi trolleyApi = new ShoppingTrolleyApi();
    //购物车商品数量
    private int productNum = 0;

    /**
     * Last count received; 0 until a reply has arrived.
     */
    public int getProductNum() {
        return productNum;
    }

    private void setProductNum(ShoppingTrolleyApi.TrolleyNumberResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // The count arrives as a string, so "3" becomes 3; the event is posted even when the
        // number has not changed.
        productNum = ObjectValueUtil.stringToInt(resultBean.getCount());
        EventBus.getDefault().post(new ShoppingTrolleyNumberRefreshEvent(productNum));
    }

    /**
     * 查询购物车数量
     */
    public void requestGetShoppingNumber() {
        // A failed query is ignored, so the count and subscribers keep the previous value.
        trolleyApi.getNumberTrolley(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ShoppingTrolleyApi.TrolleyNumberResultBean>() {
            @Override
            public void onSuccess(ShoppingTrolleyApi.TrolleyNumberResultBean value) {
                setProductNum(value);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel) {
            }
        });
    }

    /**
     * 加入购物车；the count is updated before the callback is told.
     */
    public void addToShoppingTrolley(ShoppingTrolleyApi.AddTrolleyRequestBean requestBean,
                                     BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        trolleyApi.addToTrolley(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ShoppingTrolleyApi.TrolleyNumberResultBean>() {
            @Override
            public void onSuccess(ShoppingTrolleyApi.TrolleyNumberResultBean value) {
                setProductNum(value);
                if (callback != null) {
                    // The caller gets an empty NullBean, not the count, which reaches screens
                    // through the event posted just before.
                    callback.onSuccess(new AbstractBaseApi.NullBean());
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel) {
                if (callback != null) {
                    callback.onFailure(errorModel);
                }
            }
        });
    }

    public static class ShoppingTrolleyNumberRefreshEvent {
        private final int trolleyNumber;

        public ShoppingTrolleyNumberRefreshEvent(int trolleyNumber) {
            this.trolleyNumber = trolleyNumber;
        }

        public int getTrolleyNumber() {
            return trolleyNumber;
        }
    }
}
