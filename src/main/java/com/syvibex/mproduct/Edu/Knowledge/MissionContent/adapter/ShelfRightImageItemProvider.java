/*
 * Binds a shelf row with a title, a description and a rounded image loaded from the item's url. It
 * uses the same view ids and steps as the left-image provider and differs only in its layout and
 * its type, 9. The top divider follows the item's flag.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfRightImageItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class ShelfRightImageItemProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {
        // Any other item class leaves the row unbound.
        if( item instanceof ShelfRightImageItem){
            ShelfRightImageItem rightImageItem = (ShelfRightImageItem)item;
            helper.setVisible(R.id.shelf_content_top_divide_line,rightImageItem.isShowTopLine());

            helper.setText(R.id.textView92,rightImageItem.getTitle());
            helper.setText(R.id.textView93,rightImageItem.getDesc());
            // The image id is the same as in the left-image layout, so this layout must declare it
            // too.
            ImageView imageView = (ImageView)helper.findView(R.id.imageView54);
            if( imageView != null){
                ReSizeUtil.setViewRadius(imageView,4);
                ImageLoaderUtil.loadImage(rightImageItem.getUrl(),imageView);

            }
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items that report type 9 to this provider.
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_shelf_right_image;
    }
}
