/*
 * Multi-type adapter for the checkout product list that picks a row provider from each item's
 * productType. The course provider is the only one registered, so items are expected to use type
 * 0.
 */
package com.syvibex.mproduct.Order.pay.dapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;

import java.util.List;

public class ProductCheckOutListAdapter extends BaseProviderMultiAdapter<ProductInfoItem> {
    public ProductCheckOutListAdapter(List<ProductInfoItem> productInfoItems) {
        super(productInfoItems);
        addItemProvider(new CourseProductItemProvider()); //0
    }

    @Override
    protected int getItemType(List<? extends ProductInfoItem> data, int position) {
        // The returned type must equal a registered provider's getItemViewType.
        return data.get(position).getProductType();
    }
}
