/*
 * Binds a single-image blog row. It sets the intro, loads the first thumbnail into a rounded
 * cover, and writes a footer whose form depends on the constructor flag. It rebuilds up to
 * maxDisplayTagNum tag chips from the item's tag list, then toggles the optional pin badge and the
 * highlighted title. Only InfoStreamViewItem instances are bound. Each bind clears the views it
 * reuses (cover image, tag container) before filling them, so a recycled holder carries nothing
 * over from an earlier item.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.Utils.WarpLinerLayoutTextItemUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;

/**
 * 单图博客
 */
public class SingleImageBlogStreamItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    /**
     * Fixed at construction. When true the footer is only the like count; when false it is built
     * from the channel title plus the like count.
     */
    private boolean isUserContentType = false;
    /**
     * Caps the number of chips actually added. Null or empty-titled tags add no child, so they do
     * not use up a slot.
     */
    private int maxDisplayTagNum = 3;

    public SingleImageBlogStreamItemProvider(boolean isUserContentType) {
        this.isUserContentType = isUserContentType;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface item) {
        if (item instanceof InfoStreamViewItem) {
            InfoStreamViewItem singleImageBlogViewItem = (InfoStreamViewItem) item;
            String likeNum = null;
            helper.setText(R.id.info_stream_introduce, singleImageBlogViewItem.getText());
            // Clearing before the load stops a recycled row from briefly showing the previous
            // item's cover.
            ImageLoaderUtil.clearImageDrawable((ImageView) helper.getView(R.id.info_stream_blog_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_blog_cover), 4f);
            ImageLoaderUtil.loadImage(singleImageBlogViewItem.getThumbnailUrl(0),
                    (ImageView) helper.getView(R.id.info_stream_blog_cover));
            // In this mode the count is shown even when zero, for example "0点赞".
            if (isUserContentType) {
                helper.setText(R.id.info_stream_ext_info, singleImageBlogViewItem.getLikeCount() + "点赞");
            } else {
                // Worked cases: channel "Unity" with 12 likes gives "Unity · 12点赞"; with 0 likes
                // it gives just "Unity"; an empty channel with 12 likes gives "12点赞"; an empty
                // channel with 0 likes leaves the channel value unchanged.
                likeNum = singleImageBlogViewItem.getChannelTitle();
                if (singleImageBlogViewItem.getLikeCount().intValue() > 0) {
                    if (TextUtils.isEmpty(likeNum)) {
                        likeNum = singleImageBlogViewItem.getLikeCount() + "点赞";
                    } else {
                        likeNum += " · " + singleImageBlogViewItem.getLikeCount() + "点赞";
                    }
                }

                helper.setText(R.id.info_stream_ext_info, likeNum);
            }

            WarpLinearLayout warpLinearLayout =
                    helper.findView(R.id.info_stream_blog_tag_list);
            // The container belongs to a recycled holder, so old chips must be removed or tags
            // from earlier items would pile up.
            warpLinearLayout.removeAllViews();
            if (!EmptyHelper.isEmpty(singleImageBlogViewItem.getTagList())) {
                for (InfoTag t : singleImageBlogViewItem.getTagList()) {
                    if (t == null) {
                        continue;
                    }
                    String tag = t.getTitle();
                    if (!TextUtils.isEmpty(tag)) {
                        warpLinearLayout.addView(
                                WarpLinerLayoutTextItemUtil.getBlogTagTextItemView(
                                        getContext(), tag));
                    }
                    // The cap is checked after every tag, skipped ones included. For example, tags
                    // [null, "A", "", "B", "C", "D"] yield chips A, B and C, and then the loop
                    // stops.
                    if (warpLinearLayout.getChildCount() >= maxDisplayTagNum) {
                        break;
                    }
                }
            }
            // findView returns null when the layout lacks the id. INVISIBLE keeps the badge's
            // space.
            View info_top_image = (ImageView) helper.findView(R.id.info_top_image);
            if (info_top_image != null) {
                info_top_image.setVisibility(singleImageBlogViewItem.isTop() ? View.VISIBLE : View.INVISIBLE);
            }
            TextView title = (TextView) helper.findView(R.id.info_stream_title);
            if (title != null) {
                title.setText(singleImageBlogViewItem.getHighLightTitle());
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Value the adapter uses to route an item type to this provider; it must not clash with
        // the other registered providers.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_single_image_blog_type;
    }
}
