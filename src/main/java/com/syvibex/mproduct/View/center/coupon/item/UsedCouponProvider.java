/*
 * Renders coupons that have already been used, binding the same fields as the other coupon
 * providers into the shared item layout. All text and the badge background take one gray, the left
 * panel uses the gray drawable, and the status image shows the used picture. Nothing on the row
 * reacts to taps.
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
 * 优惠券使用过的
 */
public class UsedCouponProvider extends BaseItemProvider<CouponInfoItem> {

    /**
     * Gray applied to every text view and to the type badge, while the badge text itself is white.
     */
    private int color = Color.parseColor("#C1C1C2");

    @Override
    public int getItemViewType() {
        return CouponInfoItem.COUPON_USED_STATUS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_center_coupon_item;
    }

    @Override
    public void convert(BaseViewHolder holder, CouponInfoItem item) {
        // 按单位位置拼接金额文字

        if (CouponInfoItem.amountUnitPositionStart.equals(item.getValueShowType())) {
            // positionStart puts the unit span first and positionEnd puts it last; for any other
            // value, null included, coupon_value keeps its previous text.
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
        // Must follow setBackgroundResource, which would otherwise replace the recolored drawable.
        ViewUtilHelper.reSetShapeBgColor(holder.findView(R.id.coupon_type), color);

        holder.setText(R.id.coupon_name, item.getCouponName());
        holder.setTextColor(R.id.coupon_name, color);

        holder.setText(R.id.coupon_use_range, item.getCouponUseRange());
        holder.setTextColor(R.id.coupon_use_range, color);

        holder.setText(R.id.coupon_expired_time, item.getCouponExpiredTime());
        holder.setTextColor(R.id.coupon_expired_time, color);

        holder.setBackgroundResource(R.id.coupon_value_display_layout, R.drawable.coupon_left_bg_gray);
        // Setting the used picture on each bind keeps a reused holder from showing a stale stamp.
        holder.setImageResource(R.id.coupon_status_image, R.drawable.coupon_used_pic);
    }
}
