/*
 * Binds video-course entries to list rows and passes row clicks on. convert checks that the entry
 * is an InfoVideoCourseItem and then fills the row: a channel and buy-count line, the cover, the
 * title, a date line, the channel avatar and a pinned marker. In search mode the line and the
 * title go through the item's highlight methods. onClick sends the item to a listener only if one
 * was set with setDataClick. getLayoutId supplies the row layout that convert fills.
 */
package com.syvibex.mproduct.InfoStream.adapter2.videoCourse;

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

public class InfoVideoCourseProvider extends AbstractBaseInfoStreamProvider {

    /**
     * Stays null until setDataClick is called, and while it is null clicks are ignored.
     */
    private Listener.DataClick<InfoVideoCourseItem> dataClick;

    public InfoVideoCourseProvider(ProviderModel model) {
        super(model);
    }

    public Listener.DataClick<InfoVideoCourseItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoVideoCourseItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public void convert(BaseViewHolder holder, InfoStreamTypeInterface data) {
        if (data instanceof InfoVideoCourseItem) {
            InfoVideoCourseItem item = (InfoVideoCourseItem) data;
            // For a channel titled "Java" with buy count "12", the label reads "Java · 12人购买".
            String value = item.getChannelTitle() + " · " + item.getBuyCount() + "人购买";
            holder.setText(R.id.info_stream_ext_info, ProviderModel.SEARCH == mProviderModel ? item.getHighLightName(value) : value);
            // 设置cover
            ImageLoaderUtil.clearImageDrawable(holder.getView(R.id.info_stream_course_cover));
            ReSizeUtil.setViewRadius(holder.getView(R.id.info_stream_course_cover), 8);
            ImageLoaderUtil.loadImage(item.getThumbnailUrl(0), holder.getView(R.id.info_stream_course_cover));
            // 设置title
            TextView titleView = holder.findView(R.id.info_stream_title);
            // findView can return null when the layout lacks this id, so each optional view is
            // checked before it is used.
            if (titleView != null) {
                CharSequence title = ProviderModel.SEARCH == mProviderModel ? item.getHighLightTitle() : item.getTitle();
                titleView.setText(title);
            }
            TextView dateView = holder.findView(R.id.info_stream_date_info);
            if (dateView != null) {
                // Non-empty tips take the place of the publish time, and null or empty tips fall
                // back to the publish time.
                if (TextUtils.isEmpty(item.getTips())) {
                    dateView.setText(item.getPublishTime());
                } else {
                    dateView.setText(item.getTips());
                }
            }
            // 设置userHead
            ImageView userHeadView = holder.findView(R.id.info_stream_user_head);
            if (userHeadView != null) {
                userHeadView.setVisibility(View.VISIBLE);
                userHeadView.setBackgroundResource(R.drawable.shape_blog_user_bg);
                ImageLoaderUtil.loadUserHead(item.getChannelAvatar(), userHeadView);
            }
            ImageView topImageView = holder.findView(R.id.info_top_image);
            if (topImageView != null) {
                // INVISIBLE rather than GONE keeps the marker's space, so rows that are pinned and
                // rows that are not stay aligned.
                topImageView.setVisibility(item.isTop() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, InfoStreamTypeInterface data, int position) {
        // The click is dropped if no listener is set or if the row holds another item type.
        if (dataClick != null && data instanceof InfoVideoCourseItem) {
            dataClick.onClick((InfoVideoCourseItem) data);
        }
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_video_course_type;
    }

}
