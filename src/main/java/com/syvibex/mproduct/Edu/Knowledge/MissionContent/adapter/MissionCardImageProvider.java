/*
 * Shows images inside mission cards for view type 12. For a MissionCardImageItem, it sizes
 * imageView52 from the item's width and height together with limits derived from the screen,
 * rounds the corners by 8 and loads the image URL. The limits are computed lazily on the first
 * bind that finds the view and are then cached per provider instance. Items of any other class are
 * ignored.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardImageItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class MissionCardImageProvider extends BaseItemProvider<AbstractMissionContentItem>{
    /**
     * A value of 0 means the limit has not been calculated yet. A calculated value of 0 would be
     * recalculated on the next bind.
     */
    private int maxHeight =0;//最大高度
    private int maxWidth =0;//最大宽度

    @Override
    public int getItemViewType() {
        return 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_mission_card_image;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        if(iItem instanceof MissionCardImageItem) {
            MissionCardImageItem item = (MissionCardImageItem) iItem;
            ImageView imageView = helper.findView(R.id.imageView52);
            if (imageView != null) {
                if (maxHeight == 0) {
                    maxHeight = MobileInfoUtil.getDeviceHeight(getContext()) - PxUtil.dipToPx(100);
                }
                if (maxWidth == 0) {
                    maxWidth = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(52);
                }
                // The cached limits are the device height minus 100dp and the device width minus
                // 52dp. They are passed with the item's own dimensions to ReSizeUtil.resizeView.
                ReSizeUtil.resizeView(imageView, item.getWidth(), item.getHeight(), maxWidth, maxHeight);
                ReSizeUtil.setViewRadius(imageView, 8);
                ImageLoaderUtil.loadImage(item.getUrl(), imageView);
            }
        }
    }
}
