/*
 * Binds read-only company source tiles from a single item layout, setting each image's width from
 * getDeviceWidth and the item count, and loading only sources whose type is "img". A lone item
 * fills the width less 36dp; with two or more, each takes five sixths of the width less 46dp.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class CompanySourcesDisplayAdapter extends BaseQuickAdapter<CompanySourcesViewModel, CompanySourcesDisplayAdapter.CompanySourcesDisplayViewHolder> {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 单个图片的宽度
     */
    private int onlyOneWidth = -1;

    /**
     * 多个图片的宽度
     * 5 / 6
     */
    private int moreOneWidth = -1;

    public CompanySourcesDisplayAdapter(Context context) {
        super(R.layout.item_company_source_info_display_list);
        this.context = context;
    }

    /**
     * 创建ViewHolder
     */
    public static class CompanySourcesDisplayViewHolder extends BaseViewHolder{

        /**
         * 展示的图片
         */
        private ImageView sourceImage;

        public CompanySourcesDisplayViewHolder(@NonNull View itemView) {
            super(itemView);
            this.sourceImage = itemView.findViewById(R.id.company_source_image);
        }
    }

    @Override
    protected void convert(@NonNull CompanySourcesDisplayAdapter.CompanySourcesDisplayViewHolder companySourcesViewHolder, CompanySourcesViewModel companySourcesViewModel) {
        // Tests the total data size rather than the item, so every item in the list gets the same
        // width for a given count.
        if (getData().size() < 2) {
            ViewGroup.LayoutParams layoutParams = companySourcesViewHolder.sourceImage.getLayoutParams();
            layoutParams.width = getOnlyOneWidth();
            companySourcesViewHolder.sourceImage.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = companySourcesViewHolder.sourceImage.getLayoutParams();
            layoutParams.width = getMoreOneWidth();
            companySourcesViewHolder.sourceImage.setLayoutParams(layoutParams);
        }
        // Items of other source types get only the width, with no image load.
        if (companySourcesViewModel != null && companySourcesViewModel.getSourceType().equals("img")) {
            // 使用加载图片的工具类加载
            ImageLoaderUtil.loadImage(companySourcesViewModel.getSourceUrl(), companySourcesViewHolder.sourceImage);
        }
    }

    private int getOnlyOneWidth() {
        if (onlyOneWidth < 0) {
            onlyOneWidth = MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(36.0F);
        }
        return onlyOneWidth;
    }

    private int getMoreOneWidth() {
        if (moreOneWidth < 0) {
            // Multiplies before dividing so integer division loses less: with 1080 from
            // getDeviceWidth and 46dp converting to 138, (1080 - 138) * 5 / 6 = 785.
            moreOneWidth = (MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(46.0F)) * 5 / 6;
        }
        return moreOneWidth;
    }
}
