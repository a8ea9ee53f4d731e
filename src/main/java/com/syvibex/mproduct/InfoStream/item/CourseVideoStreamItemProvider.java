/*
 * Binds a video-course info-stream entry into its row: a line with channel title and buyer count,
 * a cover rounded with a larger radius than the text-course row, a pin marker and a highlighted
 * title, all from an InfoStreamViewItem. Unlike the text-course row it sets no introduction text.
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

public class CourseVideoStreamItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {
    @Override
    public int getItemViewType() {
        // View type 0 routes video-course entries to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_video_course_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        if (data instanceof InfoStreamViewItem) {
            InfoStreamViewItem viewItems = (InfoStreamViewItem)data;
            // The line is channel title, " · ", buyer count and "人购买"; 3 buyers under an empty
            // channel title give " · 3人购买".
            helper.setText(R.id.info_stream_ext_info, viewItems.getChannelTitle() + " · " + viewItems.getBuyCount() + "人购买");

            //图片
            ImageLoaderUtil.clearImageDrawable(helper.getView(R.id.info_stream_course_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_course_cover), 8);
            ImageLoaderUtil.loadImage(viewItems.getThumbnailUrl(0),helper.getView(R.id.info_stream_course_cover));

            ImageView topImageView = helper.findView(R.id.info_top_image);
            if (topImageView != null) {
                topImageView.setVisibility(viewItems.isTop() ? View.VISIBLE : View.INVISIBLE);
            }

            // findView may return null, so layouts without the pin marker or title are skipped
            // rather than failing.
            TextView titleView = helper.findView(R.id.info_stream_title);
            if (titleView != null) {
                titleView.setText(viewItems.getHighLightTitle());
            }
        }
    }
}
