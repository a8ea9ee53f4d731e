/*
 * Binds CompanyProductInfoViewModel items into item_company_product_info_display_list rows through
 * BaseQuickAdapter. convert sizes each card by item count and fills the logo, name and date. It
 * then shows either a still image or a lazily set up GSY video player with cover, fullscreen
 * button, play tag and position. Only the first video bound starts playback on its own, guarded by
 * firstAutoPlay. Card widths come from the device width and are computed once, then cached.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.View.recruitment.boss.company.product.v.CompanyProductInfoViewModel;

public class CompanyProductsInfoAdapter extends BaseQuickAdapter<CompanyProductInfoViewModel, CompanyProductsInfoAdapter.DisplayViewHolder> {

    /**
     * Play tag given to every player in this list so the GSY manager can group them.
     */
    public static final String TAG = "ListNormalAdapter";

    private Context context;

    /**
     * Cached card widths in pixels; -1 means not yet computed.
     */
    private int onlyOneWidth = -1;
    private int moreOneWidth = -1;

    public CompanyProductsInfoAdapter(Context context) {
        super(R.layout.item_company_product_info_display_list);
        this.context = context;
    }

    /**
     * With fewer than two items the single card gets the wide width; otherwise every card gets the
     * narrower one. A video item with an empty URL returns after the text is set, leaving the
     * image and player untouched.
     */
    @Override
    protected void convert(DisplayViewHolder holder, CompanyProductInfoViewModel data) {
        if (getData().size() < 2) {
            ViewGroup.LayoutParams layoutParams = holder.constraintLayout.getLayoutParams();
            layoutParams.width = getOnlyOneWidth();
            holder.constraintLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.constraintLayout.getLayoutParams();
            layoutParams.width = getMoreOneWidth();
            holder.constraintLayout.setLayoutParams(layoutParams);
        }
        ImageLoaderUtil.loadImage(data.getLogoUrl(), holder.productLogo);
        holder.productName.setText(data.getProductName());
        holder.productOnlineTime.setText(data.getOnlineTime().replace("-", "/"));

        if (data.getType().equals("img")) {
            holder.productImage.setVisibility(View.VISIBLE);
            holder.gsyVideoPlayer.setVisibility(View.INVISIBLE);
            ImageLoaderUtil.loadImage(data.getImageUrl(), holder.productImage);
        } else if (data.getType().equals("video")) {
            String url = data.getVideoUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            holder.productImage.setVisibility(View.INVISIBLE);
            holder.gsyVideoPlayer.setVisibility(View.VISIBLE);

            // Lazy setup defers preparing the player until playback starts; the second argument
            // turns on caching.
            holder.gsyVideoPlayer.setUpLazy(url, true, null, null, "d");
            holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //增加全屏按钮
            holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
            holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.gsyVideoPlayer.startWindowFullscreen(context, false, true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //设置tag
            holder.gsyVideoPlayer.setPlayTag(TAG);
            //设置播放位置
            Integer playPosition = getItemPosition(data);
            // The tag and the item's position together let the manager tell which row owns the
            // current playback.
            holder.gsyVideoPlayer.setPlayPosition(playPosition);
            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
            holder.gsyVideoPlayer.setAutoFullWithSize(true);
            //音频焦点冲突时是否释放
            holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
            //全屏动画
            holder.gsyVideoPlayer.setShowFullAnimation(true);
            //小屏时不触摸滑动
            holder.gsyVideoPlayer.setIsTouchWiget(false);

            // A new cover view is inflated on each bind, and its frame is loaded from the video
            // URL.
            ImageView cover_Image = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_item_video_cover_image, null);
            ImageLoaderUtil.loadVideoCoverImage(data.getVideoUrl(),cover_Image);
            holder.gsyVideoPlayer.setThumbImageView(cover_Image);
            holder.gsyVideoPlayer.setThumbPlay(true);
            holder.gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            // 首个视频自动播放
            if (firstAutoPlay) {
                try {
                    holder.gsyVideoPlayer.getStartButton().performClick();
                    firstAutoPlay = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Per adapter instance, so a new adapter auto-plays once more.
     */
    private boolean firstAutoPlay = true;

    private int getOnlyOneWidth() {
        if (onlyOneWidth < 0) {
            // Full device width minus 36 dp.
            onlyOneWidth = MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(36);
        }
        return onlyOneWidth;
    }

    private int getMoreOneWidth() {
        if (moreOneWidth < 0) {
            // Device width minus 46 dp, then 7/8 of that: at 1080 px wide with 46 dp equal to 138
            // px, (1080 - 138) * 7 / 8 = 824 after integer division.
            moreOneWidth = (MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(46)) * 7 / 8;
        }
        return moreOneWidth;
    }

    /**
     * Finds every bound view once when the holder is created, so convert uses the cached fields
     * instead of looking up ids on each bind.
     */
    public static class DisplayViewHolder extends BaseViewHolder {
        private ImageView productLogo;
        private TextView productName;
        private TextView productOnlineTime;
        private ImageView productImage;
        private StandardGSYVideoPlayer gsyVideoPlayer;
        public ConstraintLayout constraintLayout;

        public DisplayViewHolder(View view) {
            super(view);
            productLogo = view.findViewById(R.id.company_product_image);
            productName = view.findViewById(R.id.company_product_name);
            productOnlineTime = view.findViewById(R.id.company_product_online_time);
            productImage = view.findViewById(R.id.company_product_display_image);
            gsyVideoPlayer = view.findViewById(R.id.company_product_display_image_player);
            constraintLayout = view.findViewById(R.id.company_product_info_layout);
        }
    }

}
