/*
 * Shows image blocks of mission content. For a ContentImageItem, it sizes the image view from the
 * item's own width and height together with limits derived from the screen, rounds the corners by
 * 8 and loads the item's URL. Both limits are computed lazily on the first bind that finds the
 * view and are then cached in fields, so each provider instance computes them only once. Items of
 * any other class are skipped.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentImageItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class ContentImageProvider extends BaseItemProvider<AbstractMissionContentItem>{
    /**
     * 0 means the limit has not been computed yet. A computed result of 0 would simply be computed
     * again on the next bind.
     */
    private int maxHeight =0;//最大高度
    private int maxWidth =0;//最大宽度

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_image;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        if(iItem instanceof  ContentImageItem) {
            ContentImageItem item = (ContentImageItem) iItem;
            ImageView imageView = helper.findView(R.id.imageView52);
            if (imageView != null) {
                if (maxHeight == 0) {
                    maxHeight = MobileInfoUtil.getDeviceHeight(getContext()) - PxUtil.dipToPx(100);
                }
                if (maxWidth == 0) {
                    maxWidth = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(52);
                }
                ReSizeUtil.resizeView(imageView, item.getWidth(), item.getHeight(), maxWidth, maxHeight);
                ReSizeUtil.setViewRadius(imageView, 8);
                ImageLoaderUtil.loadImage(item.getUrl(), imageView);
            }
        }
    }
}
