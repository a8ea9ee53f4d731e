/*
 * Binds text-course rows in the info-stream list and forwards their clicks. convert takes an
 * InfoTextCourseItem and fills the title and the two text blocks, using highlighted variants in
 * search mode. It also fills a channel line with the buy count, a rounded cover from the first
 * thumbnail, the date or tip, the avatar and the pinned marker. onClick hands the item to
 * dataClick when a listener has been set.
 */
package com.syvibex.mproduct.InfoStream.adapter2.textCourse;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class InfoTextCourseProvider extends AbstractBaseInfoStreamProvider {

    /**
     * Optional click listener. While it is null, clicks do nothing.
     */
    private Listener.DataClick<InfoTextCourseItem> dataClick;

    public InfoTextCourseProvider(ProviderModel providerModel) {
        super(providerModel);
    }

    public Listener.DataClick<InfoTextCourseItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoTextCourseItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        // Must equal InfoTextCourseItem.getInfoStreamType (1) so that items are routed to this
        // provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_text_course_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        // Items of other types are skipped and the row is left unchanged.
        if (!(data instanceof InfoTextCourseItem)) {
            return;
        }
        final InfoTextCourseItem item = (InfoTextCourseItem) data;

        TextView titleTv = (TextView) helper.findView(R.id.info_stream_title);
        if (titleTv != null) {
            titleTv.setText(ProviderModel.SEARCH == mProviderModel ? item.getHighLightTitle() : item.getTitle());
        }
        TextView introduce = (TextView) helper.findView(R.id.info_stream_introduce);
        if (introduce != null) {
            CharSequence text = ProviderModel.SEARCH == mProviderModel ? item.getHighLightText() : item.getText();
            if (EmptyHelper.isEmpty(text)) {
                introduce.setVisibility(View.GONE);
            } else {
                introduce.setVisibility(View.VISIBLE);
                introduce.setText(text);
            }
        }
        TextView introduce2 = (TextView) helper.findView(R.id.info_stream_introduce2);
        if (introduce2 != null) {
            CharSequence text = ProviderModel.SEARCH == mProviderModel ? item.getHighLightContent() : item.getContent();
            // Empty content collapses the view with GONE.
            if (EmptyHelper.isEmpty(text)) {
                introduce2.setVisibility(View.GONE);
            } else {
                introduce2.setVisibility(View.VISIBLE);
                introduce2.setText(text);
            }
        }

        // The separator and buy count are always added, even when the channel title is empty. For
        // example, "A" with buy count "12" gives "A · 12人购买".
        String channelInfo = item.getChannelTitle() + " · " + item.getBuyCount() + "人购买";

        helper.setText(R.id.info_stream_ext_info, ProviderModel.SEARCH == mProviderModel ? item.getHighLightName(channelInfo) : channelInfo);

        ImageView cover = helper.getView(R.id.info_stream_course_cover);

        // The old drawable is cleared first, so a recycled row does not show the previous course's
        // cover while the new image loads.
        ImageLoaderUtil.clearImageDrawable(cover);
        ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_course_cover), 4);
        // Only the first thumbnail, at index 0, is used as the cover.
        ImageLoaderUtil.loadImage(item.getThumbnailUrl(0), (ImageView) helper.getView(R.id.info_stream_course_cover));

        TextView publish = (TextView) helper.findView(R.id.info_stream_date_info);
        if (publish != null) {
            // A non-empty tip is shown in place of the publish time.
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
            // INVISIBLE keeps the marker's space, so the row layout does not shift.
            topLabelImageIv.setVisibility(item.isTop() ? View.VISIBLE : View.INVISIBLE);
        }

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // Only InfoTextCourseItem data reaches the typed listener.
        if (dataClick != null && data instanceof InfoTextCourseItem) {
            dataClick.onClick((InfoTextCourseItem) data);
        }
    }
}
