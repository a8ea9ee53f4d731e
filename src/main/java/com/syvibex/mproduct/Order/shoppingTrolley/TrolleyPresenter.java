/*
 * Turns ShoppingTrolleyApi replies into what TrolleyActivity needs and drops any reply that
 * arrives while isActive() is false. getTrolleyList converts each non-null ProductInfoBean into a
 * ProductInfoItem marked as bought from the bean's paid flag. removeFromTrolley sends the selected
 * ids and then has ShoppingTrolleyHelper fetch the new count, which reaches screens as an EventBus
 * event.
 */
package com.syvibex.mproduct.Order.shoppingTrolley;

import com.syvibex.mproduct.Api.Edu.TradeApi.ProductInfoBean;
import com.syvibex.mproduct.Api.Edu.TradeApi.ShoppingTrolleyApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the shopping trolley and removes products from it; the server decides which products are
 * already bought.
 */
public class TrolleyPresenter extends BasePresenter2<TrolleyActivity> {

    /**
     * Each presenter has its own api instance, separate from the one in ShoppingTrolleyHelper.
     */
    private final ShoppingTrolleyApi trolleyApi = new ShoppingTrolleyApi();

    /**
     * 获取购物车内容
     */
    public void getTrolleyList(BaseRecruitmentModel.BaseModelCallback<List<ProductInfoItem>> modelCallback) {
        trolleyApi.getTrolleyList(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ShoppingTrolleyApi.TrolleyListResultBean>() {
            @Override
            public void onSuccess(ShoppingTrolleyApi.TrolleyListResultBean value) {
                // When inactive, neither modelSuccess nor modelFail is called.
                if (!isActive()) return;
                List<ProductInfoItem> items = new ArrayList<>();
                // A null reply or null item list yields an empty list, so the screen shows its
                // empty state rather than a failure.
                if (value != null && value.getItems() != null) {
                    for (ProductInfoBean bean : value.getItems()) {
                        if (bean != null) {
                            ProductInfoItem item = new ProductInfoItem(bean);
                            // A null paid value counts as not bought.
                            item.setBought(Boolean.TRUE.equals(bean.getPaid()));
                            items.add(item);
                        }
                    }
                }
                modelCallback.modelSuccess(items);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel) {
                if (isActive()) {
                    modelCallback.modelFail(errorModel);
                }
            }
        });
    }

    /**
     * 从购物车移除；the trolley count is requested again afterwards.
     */
    public void removeFromTrolley(List<String> productIdList, BaseRecruitmentModel.BaseModelCallback<ShoppingTrolleyApi.TrolleyNumberResultBean> modelCallback) {
        // The ids go into the request unchanged; an empty list is not checked here, because the
        // activity stops it earlier.
        ShoppingTrolleyApi.RemoveTrolleyRequestBean requestBean = new ShoppingTrolleyApi.RemoveTrolleyRequestBean();
        requestBean.setVariantIdList(productIdList);
        trolleyApi.removeFromTrolley(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ShoppingTrolleyApi.TrolleyNumberResultBean>() {
            @Override
            public void onSuccess(ShoppingTrolleyApi.TrolleyNumberResultBean value) {
                // Runs before the active check, so the shared count is refreshed even after the
                // trolley screen has gone.
                ShoppingTrolleyHelper.getInstance().requestGetShoppingNumber();
                if (isActive()) {
                    modelCallback.modelSuccess(value);
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorModel) {
                if (isActive()) {
                    modelCallback.modelFail(errorModel);
                }
            }
        });
    }

    /**
     * Posted when an order was created from the trolley, so the trolley is loaded again.
     */
    public static class RefreshTrolleyEvent {
    }
}
