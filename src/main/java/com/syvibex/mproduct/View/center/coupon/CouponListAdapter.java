/*
 * Shows coupon items in a list and reports the coupon the user picked. Item providers draw each
 * row, and the provider is chosen by the item's getCouponViewStatus value.
 */
package com.syvibex.mproduct.View.center.coupon;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.syvibex.mproduct.View.center.coupon.item.ActiveCouponProvider;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;
import com.syvibex.mproduct.View.center.coupon.item.ExpiredCouponProvider;
import com.syvibex.mproduct.View.center.coupon.item.UnusableCouponProvider;
import com.syvibex.mproduct.View.center.coupon.item.UsedCouponProvider;

import java.util.List;

public class CouponListAdapter extends BaseProviderMultiAdapter<CouponInfoItem> {

    public CouponListAdapter() {
        addItemProvider(new ActiveCouponProvider());
        addItemProvider(new ExpiredCouponProvider());
        addItemProvider(new UsedCouponProvider());
    }

    /**
     * Registers only the unusable provider, instead of the three providers used by the default
     * constructor.
     */
    public CouponListAdapter(boolean hasSingleSelect) {
        addItemProvider(new UnusableCouponProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends CouponInfoItem> list, int i) {
        return list.get(i).getCouponViewStatus();
    }


    /**
     * Returns the first non-null item that is both usable and selected. It returns null when none
     * matches, including for an empty list.
     */
    public CouponInfoItem getSelectedItem(){
        List<CouponInfoItem> data = this.getData();
        for (CouponInfoItem infoItem : data) {
            if (infoItem == null) continue;
            if (infoItem.isUseAble() && infoItem.isSelected()){
                return infoItem;
            }
        }
        return null;
    }

}
