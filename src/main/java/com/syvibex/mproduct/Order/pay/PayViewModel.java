/*
 * Holds the checkout page's totals, product list and coupon list, and works out the amount to pay
 * and the coupon discount from the first coupon in the list that is both selected and usable.
 * upDataSelectCoupon marks one coupon as selected by its id, or clears every selection.
 * getRealPayPrice, getCouponDiscount and hasSelectCoupon then scan the list again for that coupon.
 * setAllCouponInfoItems recounts usable coupons only when the product list is already set, so
 * setProductInfoItems has to run first for usableCouponCount to change. Parse failures are caught
 * rather than thrown: the price comes back as null and the discount as zero.
 */
package com.syvibex.mproduct.Order.pay;

import android.text.TextUtils;

import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;

import java.math.BigDecimal;
import java.util.List;

public class PayViewModel {
    /**
     * Totals are kept as text; getRealPayPrice passes totalAmount to the BigDecimal constructor,
     * so it must be plain decimal text such as "99.00".
     */
    private String totalPrice;
    private String totalAmount;
    private String totalDiscount;
    private String totalDiscountTip;
    private List<ProductInfoItem> productInfoItems;
    private List<CouponInfoItem> allCouponInfoItems;
    /**
     * Stays 0 unless setAllCouponInfoItems runs while productInfoItems is non-null, or the setter
     * is called directly.
     */
    private Integer usableCouponCount = 0;
    private String currencyCode;

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Amount to pay. It uses the selected coupon's adjusted total when one is present, and
     * otherwise totalAmount. Any parse failure falls into the catch and yields null rather than
     * throwing.
     */
    public BigDecimal getRealPayPrice() {
        try {
            String couponAdjustAmount = getCouponAdjustAmount();
            // TextUtils.isEmpty also treats a null adjusted amount from the coupon as "no coupon".
            // For example, with totalAmount "100" and no coupon selected the result is 100; with a
            // selected, usable coupon whose adjusted total is "80" the result is 80.
            if (TextUtils.isEmpty(couponAdjustAmount)) {
                return new BigDecimal(this.totalAmount);
            } else {
                return new BigDecimal(couponAdjustAmount);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" when no usable coupon is selected, which the caller reads as "use totalAmount". A
     * null coupon list or a null element counts as no selection.
     */
    private String getCouponAdjustAmount() {
        if (allCouponInfoItems == null) {
            return "";
        }
        // The first selected, usable coupon wins. upDataSelectCoupon leaves at most one entry
        // selected unless several coupons share an id.
        for (CouponInfoItem allCouponInfoItem : allCouponInfoItems) {
            if (allCouponInfoItem != null && allCouponInfoItem.isSelected() && allCouponInfoItem.isUseAble()) {
                return allCouponInfoItem.getAdjustedTotalAmount();
            }
        }
        return "";
    }

    public BigDecimal getCouponDiscount() {
        try {
            // There are no null checks here: a null list or null element throws, is caught, and
            // gives ZERO, as does an unparseable discount.
            for (CouponInfoItem allCouponInfoItem : allCouponInfoItems) {
                if (allCouponInfoItem.isSelected() && allCouponInfoItem.isUseAble()) {
                    return new BigDecimal(allCouponInfoItem.getDiscount());
                }
            }
            return BigDecimal.ZERO;
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public boolean hasSelectCoupon() {
        try {
            // A null list or null element is caught and reported as false after printing the stack
            // trace.
            for (CouponInfoItem allCouponInfoItem : allCouponInfoItems) {
                if (allCouponInfoItem.isUseAble() && allCouponInfoItem.isSelected()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public List<ProductInfoItem> getProductInfoItems() {
        return productInfoItems;
    }

    public void setProductInfoItems(List<ProductInfoItem> productInfoItems) {
        this.productInfoItems = productInfoItems;
    }

    public List<CouponInfoItem> getAllCouponInfoItems() {
        return allCouponInfoItems;
    }

    public void setAllCouponInfoItems(List<CouponInfoItem> allCouponInfoItems) {
        this.allCouponInfoItems = allCouponInfoItems;
        // Null entries and unusable coupons are not counted. For example, a list of one usable
        // coupon, one unusable coupon and one null gives a count of 1.
        if (productInfoItems != null) {
            int ableCouponCount = 0;
            for (CouponInfoItem couponInfoItem : allCouponInfoItems) {

                if (couponInfoItem == null || !couponInfoItem.isUseAble()) {
                    continue;
                }
                ableCouponCount++;
            }
            setUsableCouponCount(ableCouponCount);
        }
    }

    public Integer getUsableCouponCount() {
        return usableCouponCount;
    }

    public void setUsableCouponCount(Integer usableCouponCount) {
        this.usableCouponCount = usableCouponCount;
    }

    /**
     * @param couponInfoItem null 表示不使用优惠券
     */
    public void upDataSelectCoupon(CouponInfoItem couponInfoItem) {
        // With no coupons, the call changes nothing.
        if (allCouponInfoItems == null || allCouponInfoItems.isEmpty()) {
            return;
        }
        // A null argument turns into "deselect everything" in the loop below.
        boolean noSelectCoupon = couponInfoItem == null;
        for (CouponInfoItem allCouponInfoItem : allCouponInfoItems) {
            if (allCouponInfoItem == null) {
                continue;
            }
            if (noSelectCoupon) {
                if (allCouponInfoItem.isSelected()) {
                    allCouponInfoItem.setSelected(false);
                }
            } else {
                String couponId = allCouponInfoItem.getCouponId();
                // Coupons without an id are skipped, so their selected state is left as it was,
                // even when another coupon is chosen.
                if (couponId == null) {
                    continue;
                }
                // Matching by id alone means usability is not checked here, so an unusable coupon
                // can be marked selected. The price getters still ignore it, because they also
                // require isUseAble.
                if (couponId.equals(couponInfoItem.getCouponId())) {
                    allCouponInfoItem.setSelected(true);
                } else {
                    allCouponInfoItem.setSelected(false);
                }
            }
        }
    }

    public String getTotalDiscountTip() {
        return totalDiscountTip;
    }

    public void setTotalDiscountTip(String totalDiscountTip) {
        this.totalDiscountTip = totalDiscountTip;
    }

    public String getCurrencyCode() {
        return "¥";
    }
}
