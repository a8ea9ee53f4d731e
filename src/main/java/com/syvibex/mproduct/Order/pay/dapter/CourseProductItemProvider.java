/*
 * Binds a course-type ProductInfoItem to a checkout row: cover image, paid marker, name,
 * description and price. It is registered for view type courseProductType, so it handles every
 * item whose productType is 0.
 */
package com.syvibex.mproduct.Order.pay.dapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class CourseProductItemProvider extends BaseItemProvider<ProductInfoItem> {
    @Override
    public int getItemViewType() {
        return ProductInfoItem.courseProductType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_info_pay_list;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductInfoItem item) {
        ImageView courseCover = helper.findView(R.id.knowledge_skill_course_cover);
        // The null check skips the image load if the layout has no cover view with this id.
        if (courseCover != null) {
            ImageLoaderUtil.loadImage(item.getProductCoverUrl(), courseCover, R.mipmap.course_background);
        }
        // The paid marker is visible only while getBought is true.
        helper.setVisible(R.id.paid_tip, item.getBought());
        helper.setText(R.id.knowledge_skill_course_name, item.getProductName());
        helper.setText(R.id.knowledge_skill_course_introduce, item.getProductDescription());
        // The row shows the unit followed by the formatted sale price, for example "¥" plus the
        // formatted salePrice text.
        helper.setText(R.id.knowledge_skill_course_price, item.getAmountUnit() + DataInfoTransitionUtil.getDisplayPrice(item.getSalePrice()));
    }
}
