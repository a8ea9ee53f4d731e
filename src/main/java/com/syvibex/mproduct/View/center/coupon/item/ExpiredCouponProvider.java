/*
 * Renders expired coupons into the item layout the other coupon providers use. Every text is drawn
 * in one gray, and the row gets a gray left panel and an expired stamp image. No selection or
 * click handling is attached, so these rows are display only.
 */
package com.syvibex.mproduct.View.center.coupon.item;

import android.graphics.Color;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil.SpanStringListItem;
import com.syvibex.mproduct.Utils.ViewUtilHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券已过期
 */
public class ExpiredCouponProvider extends BaseItemProvider<CouponInfoItem> {

    /**
     * Single gray used for all text and for the type badge background, giving the row its
     * greyed-out look.
     */
    private int color = Color.parseColor("#C1C1C2");

    @Override
    public int getItemViewType() {
        return CouponInfoItem.COUPON_EXPIRED_STATUS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_center_coupon_item;
    }

    @Override
    public void convert(BaseViewHolder holder, CouponInfoItem item) {

        // 按单位位置拼接金额文字
        if (CouponInfoItem.amountUnitPositionStart.equals(item.getValueShowType())) {
            // The unit comes before the value for positionStart, and the order is swapped below
            // for positionEnd. Any other valueShowType leaves coupon_value untouched, so it keeps
            // text from an earlier bind of the holder.
            List<SpanStringListItem> items = new ArrayList<>();
            items.add(new SpanStringListItem(item.getAmountUnit(), 0, 16, color));
            items.add(new SpanStringListItem(item.getCouponValue(), 1, 38, color));
            holder.setText(R.id.coupon_value, SpanStringUtil.setSpanString(items));
        } else if (CouponInfoItem.amountUnitPositionEnd.equals(item.getValueShowType())) {
            List<SpanStringListItem> items = new ArrayList<>();
            items.add(new SpanStringListItem(item.getCouponValue(), 1, 38, color));
            items.add(new SpanStringListItem(item.getAmountUnit(), 0, 16, color));
            holder.setText(R.id.coupon_value, SpanStringUtil.setSpanString(items));
        }

        holder.setText(R.id.coupon_use_point, item.getCouponUsePoint());
        holder.setTextColor(R.id.coupon_use_point, color);

        holder.setText(R.id.coupon_type, item.getCouponType());
        holder.setTextColor(R.id.coupon_type, Color.WHITE);
        holder.setBackgroundResource(R.id.coupon_type, R.drawable.shape_radius_2_bg);

        // Runs after setBackgroundResource so the recolor applies to the freshly set shape
        // drawable instead of being replaced by it.
        ViewUtilHelper.reSetShapeBgColor(holder.findView(R.id.coupon_type), color);

        holder.setText(R.id.coupon_name, item.getCouponName());
        holder.setTextColor(R.id.coupon_name, color);

        holder.setText(R.id.coupon_use_range, item.getCouponUseRange());
        holder.setTextColor(R.id.coupon_use_range, color);

        holder.setText(R.id.coupon_expired_time, item.getCouponExpiredTime());
        holder.setTextColor(R.id.coupon_expired_time, color);

        holder.setBackgroundResource(R.id.coupon_value_display_layout, R.drawable.coupon_left_bg_gray);
        // The stamp is set on every bind, so a reused holder always shows the expired picture.
        holder.setImageResource(R.id.coupon_status_image, R.drawable.expired_pic);
    }
}
