/*
 * Shows a list of banner entries as pages of a banner carousel. Each page is a rounded image view
 * inflated from a layout, with its picture loaded from the entry's img value. A tap on a page
 * passes the entry and its position to an optional listener, then reports the click to analytics
 * tracking. The click handler reads the listener field at tap time, so setItemOnClickListener can
 * be called before or after binding.
 */
package com.syvibex.mproduct.View.edu.course.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.BannerApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.RadiusImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CourseBannerAdapter extends BannerAdapter<BannerApi.BannerResultBean.BannerListBean, CourseBannerAdapter.CourseMainBannerVieHolder > {

    /**
     * Stays null until setItemOnClickListener is called; until then taps are only tracked.
     */
    private BannerOnItemOnClickListener itemOnClickListener = null;

    public interface BannerOnItemOnClickListener {
        void onItemClick(BannerApi.BannerResultBean.BannerListBean bean,int position);
    }

    private Context context;

    public CourseBannerAdapter(Context context ,List<BannerApi.BannerResultBean.BannerListBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public CourseMainBannerVieHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of layout_banner_image to be a RadiusImageView, otherwise a
        // ClassCastException is thrown here.
        RadiusImageView v = (RadiusImageView) BannerUtils.getView(parent, R.layout.layout_banner_image);

        return new CourseMainBannerVieHolder(v);
    }


    @Override
    public void onBindView(CourseMainBannerVieHolder holder, BannerApi.BannerResultBean.BannerListBean data , final int position, int size) {
        holder.bannerItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null){
                    // The entry is read from the adapter's data list at tap time, using the
                    // position captured at bind.
                    itemOnClickListener.onItemClick(mDatas.get(position),position);
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Recycled holders get a new image on every bind, so the load cannot be done once in
        // onCreateHolder.
        ImageLoaderUtil.loadImageBanner(data.getImg(), holder.bannerItemImage);
    }

    public void setItemOnClickListener(BannerOnItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }


    public static class CourseMainBannerVieHolder extends RecyclerView.ViewHolder{
        RadiusImageView bannerItemImage;

        public CourseMainBannerVieHolder(@NonNull View itemView) {
            super(itemView);
            // The holder treats the inflated root view itself as the banner image.
            bannerItemImage = (RadiusImageView) itemView;
        }
    }
}
