/*
 * Binds one course card in an information-stream list. For each InfoStreamViewItem it fills the
 * intro, the purchase count ("人购买") and the section count ("小节"), then loads the first thumbnail
 * into a cover with a 4f corner radius. It also toggles the optional pin badge and the highlighted
 * title. Items of any other type are skipped, leaving the recycled row as it was.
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

public class SimpleCourseCardItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {
    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface item) {
        // Only InfoStreamViewItem carries the fields read below, so any other item type leaves the
        // holder unchanged.
        if (item instanceof InfoStreamViewItem) {
            InfoStreamViewItem simpleCourseItem = (InfoStreamViewItem) item;
            helper.setText(R.id.info_stream_introduce, ((InfoStreamViewItem) item).getText());
            helper.setText(R.id.info_stream_ext_info, ((InfoStreamViewItem) item).getBuyCount() + "人购买");
            helper.setText(R.id.info_stream_info, ((InfoStreamViewItem) item).getChapter() + "小节");
            // The holder is recycled, so the old cover is cleared first; otherwise the previous
            // item's image could stay visible until the new load finishes.
            ImageLoaderUtil.clearImageDrawable((ImageView) helper.getView(R.id.info_stream_course_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_course_cover), 4f);
            // Index 0 selects the first thumbnail of the item.
            ImageLoaderUtil.loadImage(((InfoStreamViewItem) item).getThumbnailUrl(0),
                    (ImageView) helper.getView(R.id.info_stream_course_cover));
            // findView returns null when the inflated layout has no such id, hence the checks;
            // INVISIBLE hides the badge but keeps its space, so the row layout does not shift.
            View info_top_image = (ImageView) helper.findView(R.id.info_top_image);
            if (info_top_image != null) {
                info_top_image.setVisibility(simpleCourseItem.isTop() ? View.VISIBLE : View.INVISIBLE);
            }
            TextView title = (TextView) helper.findView(R.id.info_stream_title);
            if (title != null) {
                title.setText(simpleCourseItem.getHighLightTitle());
            }
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter matches an item's type against this value to choose this provider, so it
        // must differ from the other providers registered with it.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_simple_course_type;
    }
}
