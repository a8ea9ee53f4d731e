/*
 * Shows videos inside mission cards for view type 14. For a MissionCardVideoItem, it sets the
 * player container to a 16:9 box as wide as the cached width limit, creates a rounded cover image
 * and registers the row with the shared GSYVideoHelper under its adapter position. The tag is the
 * same one ContentVideoProvider uses. A tap on the play button records that position and tag,
 * refreshes the list, sets the video URL on the shared builder and starts playback. The helper and
 * builder are supplied by the caller's constructor call.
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
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardVideoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class MissionCardVideoProvider extends BaseItemProvider<AbstractMissionContentItem> {

    /**
     * Player helper shared with the caller. convert registers rows with it, and the click handler
     * starts playback through it.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private int maxWidth = 0;//最大宽度
    private int maxHeight = 0;//最大高度
    /**
     * 0 means not yet computed. It is filled in once from maxWidth and reused for every row.
     */
    private int resizeHeight = 0;//调整后的高度

    public MissionCardVideoProvider(
            GSYVideoHelper smallVideoHelper,
            GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getItemViewType() {
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_mission_card_video;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {

        if (iItem instanceof MissionCardVideoItem) {
            View containerView = helper.findView(R.id.list_item_container);
            if (containerView != null) {
                if (maxWidth == 0) {
                    maxWidth = MobileInfoUtil.getDeviceWidth(getContext()) - PxUtil.dipToPx(52);
                }
                if (maxHeight == 0) {
                    maxHeight = MobileInfoUtil.getDeviceHeight(getContext()) - PxUtil.dipToPx(100);
                }
                if (resizeHeight == 0) {
                    // Integer 16:9 height. For example, a maxWidth of 1000 gives 1000 * 9 / 16 =
                    // 562, with the fraction dropped.
                    resizeHeight = maxWidth * 9 / 16;
                }

                // Width and limit are both maxWidth, so the box spans the allowed width, and
                // maxHeight serves only as the height limit.
                ReSizeUtil.resizeView(containerView, maxWidth, resizeHeight, maxWidth, maxHeight);
            }

            // Looked up from the adapter's data on every bind. The lambda below captures this
            // value, so a later move of the item is seen only after a rebind.
            int position = getAdapter().getItemPosition(iItem);
            MissionCardVideoItem item = (MissionCardVideoItem) iItem;
            // A new cover view is built on each bind and passed to the helper, rather than taken
            // from the layout.
            ShapeableImageView imageView = new ShapeableImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setShapeAppearanceModel(ReSizeUtil.getShapeAppearanceModel(8));
            ImageLoaderUtil.loadImage(item.getVideoCoverUrl(), imageView);
            ImageView playBtn = helper.findView(R.id.list_item_btn);
            FrameLayout frameLayout = helper.findView(R.id.list_item_container);
            // This tag must stay identical to the one given to setPlayPositionAndTag below.
            smallVideoHelper.addVideoPlayer(
                    position,
                    imageView,
                    "MissionContentListAdapter",
                    frameLayout,
                    playBtn
            );

            // The order matters. Position and tag are set first, so rows rebound after
            // notifyDataSetChanged register against the new play position. The URL is placed on
            // the builder before startPlay.
            playBtn.setOnClickListener(view -> {
                smallVideoHelper.setPlayPositionAndTag(position, "MissionContentListAdapter");
                getAdapter().notifyDataSetChanged();
                gsySmallVideoHelperBuilder.setUrl(item.getVideoUrl());
                smallVideoHelper.startPlay();
                // The tap is passed to the analytics auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            });

        }
    }
}
