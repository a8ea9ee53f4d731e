/*
 * Binds a blog entry with three images, view type 4: each image view is cleared, rounded and
 * resized, then loaded with thumbnails 0 to 2, and a summary line is built from the like count
 * and, for non-user content, the channel title. The constructor flag picks which summary form is
 * used for every row this provider binds.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class MoreImageBlogStreamItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    /**
     * Passed as the last argument of each ReSizeUtil.reSizeView call below.
     */
    private float reCoefficient = 0.625f;
    //用户内容类型只显示点赞数，否则显示频道名和点赞数
    private boolean isUserContentType = false;

    public MoreImageBlogStreamItemProvider(boolean isUserContent) {
        isUserContentType = isUserContent;
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_more_image_blog_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        if (data instanceof InfoStreamViewItem) {
            InfoStreamViewItem viewItems = (InfoStreamViewItem)data;

            //图片
            ImageLoaderUtil.clearImageDrawable(helper.getView(R.id.info_stream_image1));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_image1), 4);
            ReSizeUtil.reSizeView(helper.getView(R.id.info_stream_image1), 64, 3, reCoefficient);

            ImageLoaderUtil.clearImageDrawable(helper.getView(R.id.info_stream_image2));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_image2), 4);
            ReSizeUtil.reSizeView(helper.getView(R.id.info_stream_image2), 64, 3, reCoefficient);

            ImageLoaderUtil.clearImageDrawable(helper.getView(R.id.info_stream_image3));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_image3), 4);
            ReSizeUtil.reSizeView(helper.getView(R.id.info_stream_image3), 64, 3, reCoefficient);

            // Missing thumbnails give empty URLs, so an entry with one thumbnail loads real images
            // only into the first view.
            ImageLoaderUtil.loadImage(viewItems.getThumbnailUrl(0), helper.getView(R.id.info_stream_image1));
            ImageLoaderUtil.loadImage(viewItems.getThumbnailUrl(1), helper.getView(R.id.info_stream_image2));
            ImageLoaderUtil.loadImage(viewItems.getThumbnailUrl(2), helper.getView(R.id.info_stream_image3));

            String extInfo = "";
            // User content always shows the count, even "0点赞". Otherwise the channel title is
            // shown and the count is added only above 0: title News with 5 likes gives "News ·
            // 5点赞", no title gives "5点赞", and 0 likes gives just the title.
            if (isUserContentType) {
                extInfo = viewItems.getLikeCount() + "点赞";
            } else {
                extInfo = viewItems.getChannelTitle();
                if (viewItems.getLikeCount() > 0) {
                    if (TextUtils.isEmpty(extInfo)) {
                        extInfo =  viewItems.getLikeCount() + "点赞";
                    } else {
                        extInfo = extInfo + " · " + viewItems.getLikeCount() + "点赞";
                    }
                }
            }

            helper.setText(R.id.info_stream_ext_info, extInfo);

            ImageView topImageView = helper.findView(R.id.info_top_image);
            if (topImageView != null) {
                // INVISIBLE keeps the marker's space; both views come from findView, so layouts
                // without them are skipped.
                topImageView.setVisibility(viewItems.isTop() ? View.VISIBLE : View.INVISIBLE);
            }

            TextView titleView = helper.findView(R.id.info_stream_title);
            if (titleView != null) {
                titleView.setText(viewItems.getHighLightTitle());
            }
        }
    }
}
