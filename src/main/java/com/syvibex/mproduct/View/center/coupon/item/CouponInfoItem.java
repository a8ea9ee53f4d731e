/*
 * Holds the display and checkout data for one coupon, filled from either a coupon-list bean or a
 * checkout bean and read by the four coupon providers. couponStatus matches the view type of the
 * provider meant to draw the row. valueShowType decides whether the amount unit goes before or
 * after the value. selected carries the check state that ActiveCouponProvider toggles, and
 * cloneItem gives an independent copy.
 */
package com.syvibex.mproduct.View.center.coupon.item;

import com.syvibex.mproduct.Api.Edu.TradeApi.CouponApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;

/**
 * 可重用的优惠券信息项
 */
public class CouponInfoItem {
    /**
     * These values equal the view types returned by ActiveCouponProvider, ExpiredCouponProvider,
     * UsedCouponProvider and UnusableCouponProvider.
     */
    public static final int COUPON_ACTIVE_STATUS = 0;
    public static final int COUPON_EXPIRED_STATUS = 1;
    public static final int COUPON_USED_STATUS = 2;
    public static final int COUPON_UNUSABLE_STATUS = 3;

    /**
     * Allowed values of valueShowType; the providers compare them with equals and draw no amount
     * text for any other value.
     */
    public static final String amountUnitPositionStart = "positionStart";
    public static final String amountUnitPositionEnd = "positionEnd";

    /**
     * New items default to active, unit first, usable and unselected.
     */
    private int couponStatus = COUPON_ACTIVE_STATUS;
    private String couponId;
    private String couponName;
    private String couponType;
    private String couponUseRange;
    private String couponExpiredTime;
    private String couponValue;
    private String couponUsePoint;
    private String discount;
    private String amount;
    private String adjustedTotalAmount;
    private String descriptionText;
    private String amountUnit;
    private String valueShowType = amountUnitPositionStart;
    private boolean useAble = true;
    private boolean selected = false;

    public CouponInfoItem() {
    }


    /**
     * Builds an item from a coupon-list bean; status, id, selected and usability keep their
     * defaults. Any couponType other than positionStart, null included, yields positionEnd.
     */
    public CouponInfoItem(CouponApi.CouponInfoResultBeans.ItemsBean itemsBean) {
        setCouponName(itemsBean.getTitle());
        setCouponType(itemsBean.getBadgeText());
        setCouponUsePoint(itemsBean.getShortText());
        setCouponValue(itemsBean.getAmount());
        setAmountUnit(itemsBean.getAmountUnit());
        setCouponExpiredTime(itemsBean.getMetaText());
        setCouponUseRange(itemsBean.getDescriptionText());
        if (amountUnitPositionStart.equals(itemsBean.getCouponType())) {
            setValueShowType(amountUnitPositionStart);
        } else {
            setValueShowType(amountUnitPositionEnd);
        }
    }

    /**
     * Builds an item from a checkout bean, and a null bean leaves every default in place. The
     * bean's amount fills both amount and couponValue, and its description fills both
     * descriptionText and couponUseRange.
     */
    public CouponInfoItem(TradeCheckOutApi.CouponInfoBean couponInfoBean) {
        if (couponInfoBean != null) {
            setCouponId(couponInfoBean.getId());
            setCouponName(couponInfoBean.getName());
            setDiscount(couponInfoBean.getDiscount());
            // This value is replaced by the couponType check at the end, which leaves
            // positionStart only when couponType equals it and positionEnd otherwise.
            setValueShowType(couponInfoBean.getType());
            setAmount(couponInfoBean.getAmount());
            setAdjustedTotalAmount(couponInfoBean.getAdjustedTotalAmount());
            setSelected(couponInfoBean.isSelected());
            setCouponExpiredTime(couponInfoBean.getExpireTime());
            setDescriptionText(couponInfoBean.getDescriptionText());
            setCouponType(couponInfoBean.getBadgeText());
            setCouponUsePoint(couponInfoBean.getShortText());
            setCouponValue(couponInfoBean.getAmount());
            setAmountUnit(couponInfoBean.getAmountUnit());
            setCouponUseRange(couponInfoBean.getDescriptionText());
            setUseAble(couponInfoBean.isSelectable());
            // A non-selectable coupon gets the unusable status, the view type
            // UnusableCouponProvider returns, instead of the active one.
            if (couponInfoBean.isSelectable()) {
                setCouponStatus(COUPON_ACTIVE_STATUS);
            } else {
                setCouponStatus(COUPON_UNUSABLE_STATUS);
            }

            if (CouponInfoItem.amountUnitPositionStart.equals(couponInfoBean.getCouponType())) {
                setValueShowType(CouponInfoItem.amountUnitPositionStart);
            } else {
                setValueShowType(CouponInfoItem.amountUnitPositionEnd);
            }
        }
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAdjustedTotalAmount() {
        return adjustedTotalAmount;
    }

    public void setAdjustedTotalAmount(String amount) {
        this.adjustedTotalAmount = amount;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isUseAble() {
        return useAble;
    }

    public void setUseAble(boolean useAble) {
        this.useAble = useAble;
    }

    public String getValueShowType() {
        return valueShowType;
    }

    public void setValueShowType(String valueShowType) {
        this.valueShowType = valueShowType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    /**
     * A null unit is replaced with the ¥ sign, so once this setter has run getAmountUnit never
     * returns null. An item made with the empty constructor still returns null until it is called.
     */
    public void setAmountUnit(String amountUnit) {
        if (amountUnit == null) {
            this.amountUnit = "¥";
        } else {
            this.amountUnit = amountUnit;
        }
    }

    /**
     * Returns couponStatus under a name that differs from its setter; compare the result with the
     * COUPON_* constants.
     */
    public int getCouponViewStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponUseRange() {
        return couponUseRange;
    }

    public void setCouponUseRange(String couponUseRange) {
        this.couponUseRange = couponUseRange;
    }

    public String getCouponExpiredTime() {
        return couponExpiredTime;
    }

    public void setCouponExpiredTime(String couponExpiredTime) {
        this.couponExpiredTime = couponExpiredTime;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponUsePoint() {
        return couponUsePoint;
    }

    public void setCouponUsePoint(String couponUsePoint) {
        this.couponUsePoint = couponUsePoint;
    }

    /**
     * Copies every field through the setters, so a null amountUnit comes back as ¥ in the copy.
     * Strings are shared references, which cannot change, and setting selected on the copy leaves
     * this item unchanged.
     */
    public CouponInfoItem cloneItem() {
        CouponInfoItem newItem = new CouponInfoItem();

        newItem.setCouponStatus(couponStatus);
        newItem.setCouponId(couponId);
        newItem.setCouponName(couponName);
        newItem.setCouponType(couponType);
        newItem.setCouponUseRange(couponUseRange);
        newItem.setCouponExpiredTime(couponExpiredTime);
        newItem.setCouponValue(couponValue);
        newItem.setCouponUsePoint(couponUsePoint);
        newItem.setValueShowType(valueShowType);
        newItem.setDiscount(discount);
        newItem.setAmount(amount);
        newItem.setAdjustedTotalAmount(adjustedTotalAmount);
        newItem.setDescriptionText(descriptionText);
        newItem.setAmountUnit(amountUnit);
        // The Boolean wrappers are unboxed by the setters, so the copy holds plain values.
        newItem.setUseAble(new Boolean(useAble));
        newItem.setSelected(new Boolean(selected));

        return newItem;
    }
}
