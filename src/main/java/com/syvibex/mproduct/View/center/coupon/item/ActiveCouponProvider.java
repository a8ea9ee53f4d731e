/*
 * Binds active coupons into the shared coupon item layout and, when enabled, shows a check box
 * that keeps at most one tracked coupon selected. Selection state lives both in each
 * CouponInfoItem's selected flag and in this provider's two tracked references. Those references
 * persist across binds, so one provider instance belongs to one list. When the user ticks a
 * different coupon, the previously tracked item is deselected in the model and passed to
 * NotifyListener.
 */
package com.syvibex.mproduct.View.center.coupon.item;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil.SpanStringListItem;
import com.syvibex.mproduct.Utils.ViewUtilHelper;

import java.util.ArrayList;
import java.util.List;

public class ActiveCouponProvider extends BaseItemProvider<CouponInfoItem> {
    /**
     * Stays true until the first preselected item is bound or the user changes any box, so a
     * coupon the data marks as selected is adopted as the tracked selection at most once.
     */
    private boolean hasNoFirstSelect = true;
    private boolean showCheck = false;

    /**
     * Previous and current tracked selections, both null at first and shifted by the check
     * listener.
     */
    private CouponInfoItem lastSelectCouponInfoItem = null;
    private CouponInfoItem selectedSelectCouponInfoItem = null;

    private int color03 = Color.parseColor("#036BFF");
    private int color4A = Color.parseColor("#4A4A4A");
    private int colorF0 = Color.parseColor("#F05F5F");
    private int color8E = Color.parseColor("#8E8E8F");

    /**
     * Must be set before binding; when false, no selection logic runs and the check box visibility
     * stays as the layout defines it.
     */
    public void setShowCheck(boolean show) {
        showCheck = show;
    }

    private NotifyListener listener;

    public void setListener(NotifyListener featureListener) {
        listener = featureListener;
    }

    @Override
    public int getItemViewType() {
        return CouponInfoItem.COUPON_ACTIVE_STATUS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_center_coupon_item;
    }

    @Override
    public void convert(BaseViewHolder holder, CouponInfoItem item) {
        if (showCheck) {
            CheckBox couponCheckBox = (CheckBox) holder.findView(R.id.coupon_check);
            if (couponCheckBox != null) {
                if (couponCheckBox.getVisibility() != View.VISIBLE) {
                    couponCheckBox.setVisibility(View.VISIBLE);
                }
                // Clearing the listener before setChecked keeps the state set for a recycled row
                // from firing the callback left from the item bound there before.
                couponCheckBox.setOnCheckedChangeListener(null);

                // Example: the data marks coupon A selected; binding A with nothing tracked makes
                // A both current and last, and the flag drops so later preselected items are not
                // adopted.
                if (hasNoFirstSelect && item.isSelected()) {
                    // 初始刚刚开始时，第一个
                    if (lastSelectCouponInfoItem == null && selectedSelectCouponInfoItem == null) {
                        selectedSelectCouponInfoItem = item;
                        lastSelectCouponInfoItem = item;
                    }
                    hasNoFirstSelect = false;
                }

                // Enforces single selection on display: with A tracked and still selected, binding
                // any other item B clears B's flag and unticks its box; otherwise the box mirrors
                // the item's own flag.
                if (selectedSelectCouponInfoItem != null) {
                    if (item != selectedSelectCouponInfoItem && selectedSelectCouponInfoItem.isSelected()) {
                        item.setSelected(false);
                        couponCheckBox.setChecked(false);
                    } else {
                        couponCheckBox.setChecked(item.isSelected());
                    }
                } else {
                    couponCheckBox.setChecked(item.isSelected());
                }

                couponCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Example: A is tracked and the user ticks B, so B becomes selected, last
                        // becomes A and current becomes B; A is deselected and handed to the
                        // listener. Unticking B afterwards leaves last and current both B, so
                        // nothing is notified and no item is selected.
                        item.setSelected(isChecked);
                        lastSelectCouponInfoItem = selectedSelectCouponInfoItem;
                        selectedSelectCouponInfoItem = item;

                        hasNoFirstSelect = false;
                        if (lastSelectCouponInfoItem != null && lastSelectCouponInfoItem != selectedSelectCouponInfoItem) {
                            lastSelectCouponInfoItem.setSelected(false);

                            // 重置上一个项的状态
                            if (listener != null)
                                listener.notify(lastSelectCouponInfoItem);
                        }
                        // Reports the click to the Sensors Analytics SDK, for ticks and unticks
                        // alike.
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });

            }

        }

        // 按单位位置拼接金额文字
        if (CouponInfoItem.amountUnitPositionStart.equals(item.getValueShowType())) {
            // The unit span comes before the value span; if valueShowType matches neither
            // constant, coupon_value keeps whatever text the holder had before.
            List<SpanStringListItem> items = new ArrayList<>();
            items.add(new SpanStringListItem(item.getAmountUnit(), 0, 16, color03));
            items.add(new SpanStringListItem(item.getCouponValue(), 1, 38, color03));
            holder.setText(R.id.coupon_value, SpanStringUtil.setSpanString(items));
        } else if (CouponInfoItem.amountUnitPositionEnd.equals(item.getValueShowType())) {
            List<SpanStringListItem> items = new ArrayList<>();
            items.add(new SpanStringListItem(item.getCouponValue(), 1, 38, color03));
            items.add(new SpanStringListItem(item.getAmountUnit(), 0, 16, color03));
            holder.setText(R.id.coupon_value, SpanStringUtil.setSpanString(items));
        }

        holder.setText(R.id.coupon_use_point, item.getCouponUsePoint());
        holder.setTextColor(R.id.coupon_use_point, color8E);

        holder.setText(R.id.coupon_type, item.getCouponType());
        holder.setTextColor(R.id.coupon_type, Color.WHITE);
        holder.setBackgroundResource(R.id.coupon_type, R.drawable.shape_radius_2_bg);
        // Runs after setBackgroundResource so the recolor applies to the shape just set instead of
        // being replaced by it.
        ViewUtilHelper.reSetShapeBgColor(holder.findView(R.id.coupon_type), colorF0);


        holder.setText(R.id.coupon_name, item.getCouponName());
        holder.setTextColor(R.id.coupon_name, color4A);

        holder.setText(R.id.coupon_use_range, item.getCouponUseRange());
        holder.setTextColor(R.id.coupon_use_range, color4A);

        holder.setText(R.id.coupon_expired_time, item.getCouponExpiredTime());
        holder.setTextColor(R.id.coupon_expired_time, color8E);

        holder.setBackgroundResource(R.id.coupon_value_display_layout, R.drawable.coupon_left_bg_blue);

    }

    /**
     * Receives the coupon that lost its selection because another was ticked, never the newly
     * ticked one; that row's check box is not touched here.
     */
    public interface NotifyListener {
        void notify(CouponInfoItem couponInfoItem);
    }
}
