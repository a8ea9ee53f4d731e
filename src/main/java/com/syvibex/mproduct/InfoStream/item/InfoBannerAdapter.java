/*
 * Adapts a list of InfoBannerViewModelItem to the banner library: each page is an ImageView
 * inflated from a banner layout with rounded corners and loaded from the item's URL, and a tap
 * goes to an optional listener and then to the analytics auto-track helper. InfoBannerProvider
 * creates one per bound banner row.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class InfoBannerAdapter extends BannerAdapter<InfoBannerViewModelItem, InfoBannerAdapter.InfoBannerViewHolder> {

    public static class InfoBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerItemImage;

        public InfoBannerViewHolder(@NonNull View view) {
            super(view);


            // The cast holds because onCreateHolder passes the inflated root, which is itself an
            // ImageView.
            bannerItemImage = (ImageView) view;
        }
    }

    public interface BannerOnItemOnClickListener
    {
        void onClick(InfoBannerViewModelItem detail, int position);
    }

    /**
     * Stays null until setItemOnClickListener is called; taps are then only tracked.
     */
    private BannerOnItemOnClickListener itemOnClickListener = null;

    public InfoBannerAdapter(List<InfoBannerViewModelItem> mDatas) {
        super(mDatas);
    }

    public void setItemOnClickListener(InfoBannerAdapter.BannerOnItemOnClickListener clickListener) {
        itemOnClickListener = clickListener;

    }

    @Override
    public InfoBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.layout_banner_image);
        // Radius is 8 dp converted to pixels for the screen density.
        BannerUtils.setBannerRound(imageView, PxUtil.dipToPx(8));

        return new InfoBannerViewHolder(imageView);
    }

    @Override
    public void onBindView(InfoBannerViewHolder holder, InfoBannerViewModelItem data, int position, int bannerHeight) {
        ImageLoaderUtil.loadImageBanner(data.getUrl(), holder.bannerItemImage);

        // The listener is read when the tap happens, so one set after binding still receives
        // clicks, with the position passed to this bind.
        holder.bannerItemImage.setOnClickListener(v -> {
            if (itemOnClickListener != null) {
                itemOnClickListener.onClick(data, position);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
