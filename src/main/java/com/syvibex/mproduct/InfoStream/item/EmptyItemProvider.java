/*
 * Binds the placeholder row for view type 8, filling its text and image from an
 * InfoStreamViewItem's text and first thumbnail; data of any other type is left unbound.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class EmptyItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    @Override
    public int getItemViewType() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_info_stream_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        if (data instanceof InfoStreamViewItem) {
            InfoStreamViewItem viewItems = (InfoStreamViewItem)data;
            // The image below uses the first thumbnail, or an empty URL when the item has none.
            helper.setText(R.id.textView60, viewItems.getText());

            //图片
            ImageLoaderUtil.loadImage(viewItems.getThumbnailUrl(0),helper.getView(R.id.imageView41));

        }
    }

}
