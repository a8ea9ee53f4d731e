/*
 * RecyclerView adapter that shows a list of InfoTag items as blog tags, putting each tag's title
 * into one text view per row of the item_display_blog_tags_list layout.
 */
package com.syvibex.mproduct.Blog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class DisplayBlogTagsListAdapter extends BaseQuickAdapter<InfoTag, BaseViewHolder> {

    public DisplayBlogTagsListAdapter() {
        // The no-argument form starts from an empty ArrayList, so rows appear only once data is
        // supplied later.
        super(R.layout.item_display_blog_tags_list, new ArrayList<>());
    }

    public DisplayBlogTagsListAdapter(List<InfoTag> data) {
        super(R.layout.item_display_blog_tags_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoTag item) {
        helper.setText(R.id.display_blog_tag_text, item.getTitle());
    }
}
