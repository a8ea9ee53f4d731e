/*
 * Binds each ProductInfoItem of a purchase to one item_purchase_history_product row through
 * BaseQuickAdapter's convert callback. Each row gets the cover image, the product name, and price
 * text built from the unit and a formatted sale price.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Order.pay.ProductInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.List;

/**
 * 购买记录中的商品列表 用于显示商品的封面、名称和价格
 */
public class PurchaseProductAdapter extends BaseQuickAdapter<ProductInfoItem, BaseViewHolder> {


    public PurchaseProductAdapter(@Nullable List<ProductInfoItem> data) {
        super(R.layout.item_purchase_history_product, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductInfoItem item) {
        //1 课程封面图片 url
        ImageView interviewCourseCoverImage = (ImageView) baseViewHolder.findView(R.id.knowledge_skill_course_cover);
        // The cover image is loaded only when the layout contains that view, so name and price
        // still bind without it. The mipmap resource is passed to the loader alongside the URL.
        if (interviewCourseCoverImage != null) {
            ImageLoaderUtil.loadImage(item.getProductCoverUrl(), interviewCourseCoverImage, R.mipmap.course_background);
        }
        //2 课程名称 Name
        baseViewHolder.setText(R.id.knowledge_skill_course_name, item.getProductName());
        //3 课程价格
        String price = item.getAmountUnit() + DataInfoTransitionUtil.getDisplayPrice(item.getSalePrice());
        baseViewHolder.setText(R.id.knowledge_skill_course_price, price);
    }
}
