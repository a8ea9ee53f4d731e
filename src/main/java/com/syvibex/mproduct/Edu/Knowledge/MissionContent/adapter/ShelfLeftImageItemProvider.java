/*
 * Binds a shelf row that shows a title, a description and a rounded image loaded from the item's
 * url. The adapter sends a row here when the item's type is 8. The top divider is shown or hidden
 * per item.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfLefImageItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class ShelfLeftImageItemProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {
        // Rows of any other item class are left unbound.
        if (item instanceof ShelfLefImageItem) {
            ShelfLefImageItem leftImageItem = (ShelfLefImageItem) item;
            // Set on every bind because row views are recycled, so a divider left visible by an
            // earlier item would otherwise stay.
            helper.setVisible(R.id.shelf_content_top_divide_line, leftImageItem.isShowTopLine());

            helper.setText(R.id.textView92, leftImageItem.getTitle());
            helper.setText(R.id.textView93, leftImageItem.getDesc());
            // If the layout has no such view, the text is still bound and only the image step is
            // skipped.
            ImageView imageView = (ImageView) helper.findView(R.id.imageView54);
            if (imageView != null) {
                ReSizeUtil.setViewRadius(imageView, 4);
                ImageLoaderUtil.loadImage(leftImageItem.getUrl(), imageView);

            }
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the type that shelf-left items report, or these items never reach this
        // provider.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_shelf_left_image;
    }
}
