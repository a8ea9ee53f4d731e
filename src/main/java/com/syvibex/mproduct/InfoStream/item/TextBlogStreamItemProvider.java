/*
 * Binds a text-only blog row. It sets the intro text and writes a footer that either shows just
 * the like count or joins the channel title with a positive like count. It rebuilds up to
 * maxDisplayTagNum tag chips, then toggles the optional pin badge and the highlighted title. Only
 * InfoStreamViewItem instances are bound; other types leave the row untouched.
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
import com.syvibex.mproduct.Utils.WarpLinerLayoutTextItemUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;

/**
 * 文字博客
 */
public class TextBlogStreamItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    /**
     * Chosen at construction. When true the footer is the bare like count; when false it starts
     * from the channel title.
     */
    private boolean isUserContentType = false;
    /**
     * Limit on chips actually added. Null tags and empty titles add no child and do not count
     * toward it.
     */
    private int maxDisplayTagNum = 3;

    public TextBlogStreamItemProvider(boolean isUserContentType) {
        this.isUserContentType = isUserContentType;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface item) {
        if (item instanceof InfoStreamViewItem) {
            InfoStreamViewItem textBlogViewItem = (InfoStreamViewItem) item;
            String likeNum = null;
            helper.setText(R.id.info_stream_introduce, textBlogViewItem.getText());
            if (isUserContentType) {
                // Zero likes still show, as "0点赞".
                helper.setText(R.id.info_stream_ext_info, textBlogViewItem.getLikeCount() + "点赞");
            } else {
                // Worked cases: "Unity" with 5 likes gives "Unity · 5点赞"; "Unity" with 0 likes
                // gives "Unity"; an empty title with 5 likes gives "5点赞"; an empty title with 0
                // likes is written as is.
                likeNum = textBlogViewItem.getChannelTitle();
                if (textBlogViewItem.getLikeCount().intValue() > 0) {
                    if (TextUtils.isEmpty(likeNum)) {
                        likeNum = textBlogViewItem.getLikeCount() + "点赞";
                    } else {
                        likeNum += " · " + textBlogViewItem.getLikeCount() + "点赞";
                    }
                }

                helper.setText(R.id.info_stream_ext_info, likeNum);
            }
            WarpLinearLayout warpLinearLayout =
                    helper.findView(R.id.info_stream_blog_tag_list);
            // The tag container is reused across binds, so stale chips from an earlier item are
            // removed first.
            warpLinearLayout.removeAllViews();
            if (!EmptyHelper.isEmpty(textBlogViewItem.getTagList())) {
                for (InfoTag t : textBlogViewItem.getTagList()) {
                    if (t == null) {
                        continue;
                    }
                    String tag = t.getTitle();
                    if (!TextUtils.isEmpty(tag)) {
                        warpLinearLayout.addView(
                                WarpLinerLayoutTextItemUtil.getBlogTagTextItemView(
                                        getContext(), tag));
                    }
                    // Checked after each tag, so once 3 chips exist the remaining tags are not
                    // examined.
                    if (warpLinearLayout.getChildCount() >= maxDisplayTagNum) {
                        break;
                    }
                }
            }
            // The badge and title are looked up with findView, which yields null when the layout
            // has no such id; INVISIBLE keeps the badge's space.
            View info_top_image = (ImageView) helper.findView(R.id.info_top_image);
            if (info_top_image != null) {
                info_top_image.setVisibility(textBlogViewItem.isTop() ? View.VISIBLE : View.INVISIBLE);
            }
            TextView title = (TextView) helper.findView(R.id.info_stream_title);
            if (title != null) {
                title.setText(textBlogViewItem.getHighLightTitle());
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Routing value matched by the adapter against item types; each provider on the adapter
        // needs its own.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_text_blog_type;
    }
}
