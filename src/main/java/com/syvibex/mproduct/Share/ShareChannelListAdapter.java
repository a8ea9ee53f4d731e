/*
 * Binds share-channel entries to a horizontal list. Each row is inflated from
 * item_share_channel_list. Its view holder looks up the icon and label once and rounds the icon's
 * corners, while convert copies one entry's icon resource and name into those views.
 */
package com.syvibex.mproduct.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ReSizeUtil;

import java.util.List;

public class ShareChannelListAdapter extends BaseQuickAdapter<ShareChannelItem,ShareChannelListAdapter.ShareChannelViewHolder> {


    public ShareChannelListAdapter(List<ShareChannelItem> data) {
        super(R.layout.item_share_channel_list,data);
    }



    @Override
    protected void convert(ShareChannelViewHolder shareChannelViewHolder, ShareChannelItem item) {

        // The icon is a boxed resource id, so it may be null. A null skips setImageResource, and a
        // recycled row keeps whatever image it already shows.
        if(item.getChannelImageRes() != null) {
            shareChannelViewHolder.channelView.setImageResource(item.getChannelImageRes());
        }

        shareChannelViewHolder.channelName.setText(item.getChannelName());
    }



    public static class ShareChannelViewHolder extends BaseViewHolder {

        private ImageView channelView;

        private TextView channelName;

        public ShareChannelViewHolder(View itemView) {
            super(itemView);

            channelView = itemView.findViewById(R.id.share_channel_item_image);
            channelName = itemView.findViewById(R.id.share_channel_item_text);

            // The 22.0F corner radius is set once per holder, so recycled rows keep it without
            // convert redoing it.
            ReSizeUtil.setViewRadius(channelView,22.0F);
        }
    }

}
