/*
 * Shows video blocks of mission content for view type 15. For a ContentVideoItem, it resizes the
 * player container to a 16:9 box as wide as the cached width limit, builds a rounded cover image,
 * and registers the row with the shared GSYVideoHelper under its adapter position and a fixed tag.
 * Tapping the play button records that position as the one to play, refreshes the list, puts the
 * video URL on the builder and starts playback. The helper and builder come from the caller.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentVideoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class ContentVideoProvider extends BaseItemProvider<AbstractMissionContentItem> {

    /**
     * Shared player helper. Rows are registered with it on bind, and playback is started through
     * it on click.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private int maxWidth = 0;//最大宽度
    private int maxHeight = 0;//最大高度
    /**
     * 0 means not yet computed. It is derived from maxWidth once and reused for every row.
     */
    private int resizeHeight = 0;//调整后的高度

    public ContentVideoProvider(
            GSYVideoHelper smallVideoHelper,
            GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getItemViewType() {
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_knowledge_video_item;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {

        if (iItem instanceof ContentVideoItem) {
            View containerView = helper.findView(R.id.list_item_container);
            if (containerView != null) {
                if (maxWidth == 0) {
                    maxWidth = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(52);
                }
                if (maxHeight == 0) {
                    maxHeight = MobileInfoUtil.getDeviceHeight(getContext()) - PxUtil.dipToPx(100);
                }
                // Integer 16:9 height from the width limit. For example, if maxWidth is 1000, then
                // 1000 * 9 / 16 = 562 after truncation.
                if (resizeHeight == 0) {
                    resizeHeight = maxWidth * 9 / 16;
                }

                ReSizeUtil.resizeView(containerView, maxWidth, resizeHeight, maxWidth, maxHeight);
            }

            // The position is looked up on each bind, so it reflects the item's current index. It
            // is captured both by the registration below and by the click handler.
            int position = getAdapter().getItemPosition(iItem);
            ContentVideoItem item = (ContentVideoItem) iItem;
            // A fresh cover view is created on every bind and handed to the helper. It uses
            // center-crop scaling and a corner radius of 8.
            ShapeableImageView imageView = new ShapeableImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setShapeAppearanceModel(ReSizeUtil.getShapeAppearanceModel(8));
            ImageLoaderUtil.loadImage(item.getVideoCoverUrl(), imageView);
            ImageView playBtn = helper.findView(R.id.list_item_btn);
            FrameLayout frameLayout = helper.findView(R.id.list_item_container);
            // The tag string here must match the one passed to setPlayPositionAndTag in the click
            // handler below. MissionCardVideoProvider uses the same string.
            smallVideoHelper.addVideoPlayer(
                    position,
                    imageView,
                    "MissionContentListAdapter",
                    frameLayout,
                    playBtn
            );

            // Position and tag are recorded before the refresh, so rows rebound by
            // notifyDataSetChanged register with the new play position already in effect. The URL
            // goes onto the builder before startPlay is called.
            playBtn.setOnClickListener(view -> {
                smallVideoHelper.setPlayPositionAndTag(position, "MissionContentListAdapter");
                getAdapter().notifyDataSetChanged();
                gsySmallVideoHelperBuilder.setUrl(item.getVideoUrl());
                smallVideoHelper.startPlay();
                // Reports the click to the analytics auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            });

        }
    }
}
