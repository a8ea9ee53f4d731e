/*
 * Binds a text-course info-stream entry into its row: introduction text, a line with channel title
 * and buyer count, a rounded cover, a pin marker and a highlighted title, all read from an
 * InfoStreamViewItem. Data of any other type leaves the row unbound.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class CourseTextStreamItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_text_course_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        if (data instanceof InfoStreamViewItem) {
            InfoStreamViewItem viewItem = (InfoStreamViewItem)data;

            helper.setText(R.id.info_stream_introduce, viewItem.getText());
            // For example a channel titled Java with 12 buyers shows "Java · 12人购买", and an empty
            // channel title gives " · 12人购买".
            helper.setText(R.id.info_stream_ext_info, viewItem.getChannelTitle()
                    + " · " + viewItem.getBuyCount() + "人购买");

            //图片
            ImageLoaderUtil.clearImageDrawable(helper.getView(R.id.info_stream_course_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_course_cover), 4);
            // Loads the first thumbnail, or an empty URL when there is none, after the old
            // drawable was cleared so a recycled row does not keep another entry's cover.
            ImageLoaderUtil.loadImage(viewItem.getThumbnailUrl(0), helper.getView(R.id.info_stream_course_cover));

            ImageView topImageView = helper.findView(R.id.info_top_image);
            if (topImageView != null) {
                // INVISIBLE rather than GONE keeps the marker's space in the layout.
                topImageView.setVisibility(viewItem.isTop() ? View.VISIBLE : View.INVISIBLE);
            }

            TextView titleView = helper.findView(R.id.info_stream_title);
            if (titleView != null) {
                titleView.setText(viewItem.getHighLightTitle());
            }
        }
    }
}
