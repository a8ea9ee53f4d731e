/*
 * Binds multi-image blog rows (view type 4). Each row gets three rounded thumbnails, a channel and
 * like-count line, a title, a date or tip, the channel avatar and a pinned marker. The
 * ProviderModel passed to the constructor decides the text style: in SEARCH mode the name line and
 * title use highlighted text, otherwise plain text. Row taps go to an optional data-click
 * listener.
 */
package com.syvibex.mproduct.InfoStream.adapter2.moreImageBlog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class InfoMoreImageBlogProvider extends AbstractBaseInfoStreamProvider {

    private Listener.DataClick<InfoMoreImageBlogItem> dataClick;

    /**
     * convert compares mProviderModel with SEARCH on every bind to choose between highlighted and
     * plain text.
     */
    public InfoMoreImageBlogProvider(ProviderModel providerModel) {
        super(providerModel);
    }

    public Listener.DataClick<InfoMoreImageBlogItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoMoreImageBlogItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InfoStreamTypeInterface item) {
        if (item instanceof InfoMoreImageBlogItem) {
            InfoMoreImageBlogItem moreBlogItem = (InfoMoreImageBlogItem) item;
            // Each image is cleared and given a 4f corner radius before the new loads start, so a
            // recycled row does not keep its previous thumbnails.
            ImageLoaderUtil.clearImageDrawable((ImageView) baseViewHolder.getView(R.id.info_stream_image1));
            ReSizeUtil.setViewRadius(baseViewHolder.getView(R.id.info_stream_image1), 4f);
            ImageLoaderUtil.clearImageDrawable((ImageView) baseViewHolder.getView(R.id.info_stream_image2));
            ReSizeUtil.setViewRadius(baseViewHolder.getView(R.id.info_stream_image2), 4f);
            ImageLoaderUtil.clearImageDrawable((ImageView) baseViewHolder.getView(R.id.info_stream_image3));
            ReSizeUtil.setViewRadius(baseViewHolder.getView(R.id.info_stream_image3), 4f);
            // Thumbnail indices 0, 1 and 2 fill the three image slots in order.
            ImageLoaderUtil.loadImage(moreBlogItem.getThumbnailUrl(0), ((ImageView) baseViewHolder.getView(R.id.info_stream_image1)));
            ImageLoaderUtil.loadImage(moreBlogItem.getThumbnailUrl(1), ((ImageView) baseViewHolder.getView(R.id.info_stream_image2)));
            ImageLoaderUtil.loadImage(moreBlogItem.getThumbnailUrl(2), ((ImageView) baseViewHolder.getView(R.id.info_stream_image3)));

            // The like count is added only when it is positive. Channel "X" with 12 likes gives "X
            // · 12" plus the suffix, an empty channel with 12 likes gives "12" plus the suffix,
            // and zero likes leaves the channel title as it is.
            String channelTitleAndLikeCount = moreBlogItem.getChannelTitle();
            if (moreBlogItem.getLikeCount() > 0) {
                if (TextUtils.isEmpty(channelTitleAndLikeCount)) {
                    channelTitleAndLikeCount = moreBlogItem.getLikeCount() + "\u70b9\u8d5e";
                } else {
                    channelTitleAndLikeCount = channelTitleAndLikeCount + " \u00b7 " + moreBlogItem.getLikeCount() + "\u70b9\u8d5e";
                }
            }
            // In SEARCH mode the whole combined line goes to getHighLightName, so the like text is
            // run through highlighting too.
            baseViewHolder.setText(R.id.info_stream_ext_info, ProviderModel.SEARCH == mProviderModel ? moreBlogItem.getHighLightName(channelTitleAndLikeCount) : channelTitleAndLikeCount);
            TextView video_title = (TextView) baseViewHolder.findView(R.id.info_stream_title);
            if (video_title != null) {
                video_title.setText(ProviderModel.SEARCH == mProviderModel ? moreBlogItem.getHighLightTitle() : moreBlogItem.getTitle());
            }
            TextView info_stream_date_info = (TextView) baseViewHolder.findView(R.id.info_stream_date_info);
            if (info_stream_date_info != null) {
                // Non-empty tips take the place of the publish time in the date slot.
                if (TextUtils.isEmpty(moreBlogItem.getTips())) {
                    info_stream_date_info.setText(moreBlogItem.getPublishTime());
                } else {
                    info_stream_date_info.setText(moreBlogItem.getTips());
                }
            }
            ImageView infoStreamUserHead = (ImageView) baseViewHolder.findView(R.id.info_stream_user_head);
            if (infoStreamUserHead != null) {
                // The avatar is made visible on each bind, and its background shape is set before
                // the image load starts.
                infoStreamUserHead.setVisibility(View.VISIBLE);
                infoStreamUserHead.setBackgroundResource(R.drawable.shape_blog_user_bg);
                ImageLoaderUtil.loadUserHead(moreBlogItem.getChannelAvatar(), infoStreamUserHead);
            }
            ImageView infoTopImage = (ImageView) baseViewHolder.findView(R.id.info_top_image);
            if(infoTopImage != null){
                // INVISIBLE keeps the marker's space reserved when the blog is not pinned.
                infoTopImage.setVisibility(moreBlogItem.isTop()? View.VISIBLE: View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface blogOneImageItem, int position) {
        // Taps are dropped when no listener is set or the item is another type.
        if (dataClick != null && blogOneImageItem instanceof InfoMoreImageBlogItem) {
            dataClick.onClick((InfoMoreImageBlogItem) blogOneImageItem);
        }
    }

    @Override
    public int getItemViewType() {
        // Equals the 4 that InfoMoreImageBlogItem.getInfoStreamType returns.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_more_image_blog_type;
    }
}
