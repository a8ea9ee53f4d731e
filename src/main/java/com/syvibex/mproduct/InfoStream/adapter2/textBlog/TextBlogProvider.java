/*
 * Binds text-blog rows in the info-stream list and forwards their clicks. For each row, convert
 * takes an InfoTextBlogItem and fills the row's views: title, two text blocks, a channel line with
 * likes, up to three tag chips, the date or tip, the avatar and the pinned marker. In search mode
 * (mProviderModel is SEARCH), the highlighted variants of the text replace the plain ones. onClick
 * passes the item to dataClick when a listener has been set.
 */
package com.syvibex.mproduct.InfoStream.adapter2.textBlog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.WarpLinerLayoutTextItemUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;

import java.util.List;

public class TextBlogProvider extends AbstractBaseInfoStreamProvider {

    /**
     * Optional click listener. While it is null, row clicks are ignored.
     */
    private Listener.DataClick<InfoTextBlogItem> dataClick;
    /**
     * 最多显示多少个标签
     */
    private int maxDisplayTagNum = 3;

    public TextBlogProvider(ProviderModel providerModel) {
        super(providerModel);
    }

    public Listener.DataClick<InfoTextBlogItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoTextBlogItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        // Must equal InfoTextBlogItem.getInfoStreamType (2) so that items are routed to this
        // provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_text_blog_type;
    }

    @Override
    public void convert(final BaseViewHolder helper, InfoStreamTypeInterface data) {
        // Any other item type is ignored, which leaves the row's views as they were.
        if (!(data instanceof InfoTextBlogItem)) {
            return;
        }
        final InfoTextBlogItem item = (InfoTextBlogItem) data;

        TextView titleTv = (TextView) helper.findView(R.id.info_stream_title);
        if (titleTv != null) {
            titleTv.setText(ProviderModel.SEARCH == mProviderModel ? item.getHighLightTitle() : item.getTitle());
        }
        TextView introduce = (TextView) helper.findView(R.id.info_stream_introduce);
        if (introduce != null) {
            CharSequence text = ProviderModel.SEARCH == mProviderModel ? item.getHighLightText() : item.getText();
            // Empty text collapses the view with GONE, so the layout does not reserve space for
            // it.
            if (EmptyHelper.isEmpty(text)) {
                introduce.setVisibility(View.GONE);
            } else {
                introduce.setVisibility(View.VISIBLE);
                introduce.setText(text);
            }
        }
        TextView introduce2Tv = (TextView) helper.findView(R.id.info_stream_introduce2);
        if (introduce2Tv != null) {
            CharSequence text = ProviderModel.SEARCH == mProviderModel ? item.getHighLightContent() : item.getContent();
            if (EmptyHelper.isEmpty(text)) {
                introduce2Tv.setVisibility(View.GONE);
            } else {
                introduce2Tv.setVisibility(View.VISIBLE);
                introduce2Tv.setText(text);
            }
        }

        // The channel line is built from the channel title and the like count. For example, title
        // "A" with 5 likes gives "A · 5点赞", an empty title gives "5点赞", and 0 likes leaves the
        // title alone.
        String channelInfo = item.getChannelTitle();

        if (item.getLikeCount() > 0) {
            if (TextUtils.isEmpty(channelInfo)) {
                channelInfo = item.getLikeCount() + "点赞";
            } else {
                channelInfo = channelInfo + " · " + item.getLikeCount() + "点赞";
            }
        }

        // In search mode, the finished line is passed through getHighLightName, so matches across
        // the whole combined string are highlighted.
        helper.setText(R.id.info_stream_ext_info, ProviderModel.SEARCH == mProviderModel ? item.getHighLightName(channelInfo) : channelInfo);


        WarpLinearLayout blogTagsLayout = (WarpLinearLayout) helper.findView(R.id.info_stream_blog_tag_list);
        // Recycled rows still hold the chips of the item they showed before, so these are cleared
        // before new chips are added.
        blogTagsLayout.removeAllViews();
        List<InfoTag> tags = item.getTagList();
        if (!EmptyHelper.isEmpty(tags)) {
            for (InfoTag infoTag : tags) {
                // Null tags are skipped before the count check, so they never end the loop.
                if (infoTag == null) {
                    continue;
                }
                String title = infoTag.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    View child = WarpLinerLayoutTextItemUtil.getBlogTagTextItemView(getContext(), title);
                    blogTagsLayout.addView(child);
                }

                // The limit counts the chips actually added, not the tags seen. With tags [x, "",
                // y, z, w], the empty title adds nothing, and the loop stops after z at 3 chips,
                // so w is not shown.
                int displayTagCount = blogTagsLayout.getChildCount();

                if (displayTagCount >= maxDisplayTagNum) {
                    break;
                }

            }
        }
        TextView publish = (TextView) helper.findView(R.id.info_stream_date_info);
        if (publish != null) {
            // A non-empty tip takes the place of the publish time.
            if (TextUtils.isEmpty(item.getTips())) {
                publish.setText(item.getPublishTime());
            } else {
                publish.setText(item.getTips());
            }
        }

        ImageView user_head = (ImageView) helper.findView(R.id.info_stream_user_head);
        if (user_head != null) {
            user_head.setVisibility(View.VISIBLE);
            user_head.setBackgroundResource(R.drawable.shape_blog_user_bg);
            ImageLoaderUtil.loadUserHead(item.getChannelAvatar(), user_head);
        }

        ImageView topLabelImageIv = (ImageView) helper.findView(R.id.info_top_image);
        if (topLabelImageIv != null) {
            // INVISIBLE rather than GONE keeps the marker's space, so unpinned rows keep the same
            // layout.
            topLabelImageIv.setVisibility(item.isTop() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // The type check keeps a mismatched item from reaching the typed listener.
        if (dataClick != null && data instanceof InfoTextBlogItem) {
            dataClick.onClick((InfoTextBlogItem) data);
        }
    }
}
