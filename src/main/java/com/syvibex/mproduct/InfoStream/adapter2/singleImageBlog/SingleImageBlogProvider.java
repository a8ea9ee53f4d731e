/*
 * Binds single-image blog items (stream type 3) into their row layout and forwards row clicks to
 * an optional listener. In SEARCH mode convert uses the highlighted title, text, content and
 * channel line from the item. The channel line combines the channel title with a like count. The
 * tag strip is rebuilt from the item's tag list on every bind and holds at most maxDisplayTagNum
 * entries.
 */
package com.syvibex.mproduct.InfoStream.adapter2.singleImageBlog;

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
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.Utils.WarpLinerLayoutTextItemUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;

public class SingleImageBlogProvider extends AbstractBaseInfoStreamProvider {
    public SingleImageBlogProvider(ProviderModel model) {
        super(model);
    }

    private int maxDisplayTagNum = 3;  //显示标签最大个数

    /**
     * Stays null until setDataClick is called; while it is null, clicks are ignored.
     */
    private Listener.DataClick<InfoSingleImageBlogItem> dataClick;

    public Listener.DataClick<InfoSingleImageBlogItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoSingleImageBlogItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_single_image_blog_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        // Items of any other type leave the holder untouched.
        if (data instanceof InfoSingleImageBlogItem) {
            InfoSingleImageBlogItem model = (InfoSingleImageBlogItem) data;

            TextView info_stream_title = (TextView) helper.findView(R.id.info_stream_title);
            if (info_stream_title != null) {
                info_stream_title.setText(ProviderModel.SEARCH == mProviderModel ? model.getHighLightTitle() : model.getTitle());
            }

            TextView info_stream_introduce = (TextView) helper.findView(R.id.info_stream_introduce);
            if (info_stream_introduce != null) {
                CharSequence chars = ProviderModel.SEARCH == mProviderModel ? model.getHighLightText() : model.getText();
                // An empty text hides the view with GONE so no blank line remains.
                if (EmptyHelper.isEmpty(chars)) {
                    info_stream_introduce.setVisibility(View.GONE);
                } else {
                    info_stream_introduce.setVisibility(View.VISIBLE);
                    info_stream_introduce.setText(chars);
                }
            }

            TextView info_stream_introduce2 = (TextView) helper.findView(R.id.info_stream_introduce2);
            if (info_stream_introduce2 != null) {
                CharSequence chars = ProviderModel.SEARCH == mProviderModel ? model.getHighLightContent() : model.getContent();
                if (EmptyHelper.isEmpty(chars)) {
                    info_stream_introduce2.setVisibility(View.GONE);
                } else {
                    info_stream_introduce2.setVisibility(View.VISIBLE);
                    info_stream_introduce2.setText(chars);
                }
            }

            // The old drawable is cleared before the first thumbnail loads, so a reused holder
            // does not show the previous cover.
            ImageLoaderUtil.clearImageDrawable((ImageView) helper.getView(R.id.info_stream_blog_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_blog_cover), 4f);
            ImageLoaderUtil.loadImage(model.getThumbnailUrl(0), (ImageView) helper.getView(R.id.info_stream_blog_cover));

            String channelTitle = model.getChannelTitle();
            CharSequence chars = channelTitle;
            // The like part is added only when the count is above zero. Channel "Java" with 5
            // likes gives "Java · 5点赞", an empty channel gives "5点赞", and 0 likes leaves only the
            // channel title.
            if (ObjectValueUtil.integerValue(model.getLikeCount()) > 0) {
                if (TextUtils.isEmpty(channelTitle)) {
                    channelTitle = model.getLikeCount() + "点赞";
                    chars = channelTitle;
                } else {
                    channelTitle += " · " + model.getLikeCount() + "点赞";
                    chars = channelTitle;
                }
            }

            // Search mode highlights the whole combined string, so the like suffix passes through
            // getHighLightName as well.
            helper.setText(R.id.info_stream_ext_info, ProviderModel.SEARCH == mProviderModel ? model.getHighLightName(channelTitle) : chars);

            // This view is cast and used without a null check, so the layout must contain it.
            WarpLinearLayout info_stream_blog_tag_list = (WarpLinearLayout) helper.findView(R.id.info_stream_blog_tag_list);
            // The holder can be rebound to another item, so old tag views must be removed first or
            // tags would pile up.
            info_stream_blog_tag_list.removeAllViews();
            if (!EmptyHelper.isEmpty(model.getTagList())) {
                for (InfoTag tag : model.getTagList()) {
                    // Null tags and tags with empty titles are skipped and do not count toward the
                    // limit.
                    if (tag == null) {
                        continue;
                    }
                    String title = tag.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        info_stream_blog_tag_list.addView(WarpLinerLayoutTextItemUtil.getBlogTagTextItemView(getContext(), title));
                    }
                    // The limit is checked against views actually added. For tags [A, null, "", B,
                    // C, D], only A, B and C are shown.
                    if (info_stream_blog_tag_list.getChildCount() >= maxDisplayTagNum) {
                        break;
                    }
                }
            }

            TextView info_stream_date_info = (TextView) helper.findView(R.id.info_stream_date_info);
            if (info_stream_date_info != null) {
                // Non-empty tips replace the publish time in the date view.
                if (TextUtils.isEmpty(model.getTips())) {
                    info_stream_date_info.setText(model.getPublishTime());
                } else {
                    info_stream_date_info.setText(model.getTips());
                }
            }

            ImageView info_stream_user_head = (ImageView) helper.findView(R.id.info_stream_user_head);
            if (info_stream_user_head != null) {
                info_stream_user_head.setVisibility(View.VISIBLE);
                info_stream_user_head.setBackgroundResource(R.drawable.shape_blog_user_bg);
                ImageLoaderUtil.loadUserHead(model.getChannelAvatar(), info_stream_user_head);
            }

            ImageView info_top_image = (ImageView) helper.findView(R.id.info_top_image);
            if (info_top_image != null) {
                // INVISIBLE keeps the pin icon's space, so the row layout is the same whether or
                // not the item is pinned.
                info_top_image.setVisibility(model.isTop() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // The click reaches the listener only when one is set and the item is a single-image blog.
        if (dataClick != null && data instanceof InfoSingleImageBlogItem) {
            dataClick.onClick((InfoSingleImageBlogItem) data);
        }
    }
}
