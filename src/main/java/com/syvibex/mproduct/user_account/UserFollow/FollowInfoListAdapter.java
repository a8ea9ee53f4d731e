/*
 * Fills each row of a follow list from a FollowInfoItem: avatar, channel title, description, and
 * either a follow or an unfollow button chosen by the item's state. Clicks go to listeners set
 * after construction: focusListener for follow and unfollow, and headerClickListener for the
 * avatar. Either listener may be null, and then the click is only reported to SensorsData
 * auto-tracking. Rows are recycled, so each bind sets a new click listener in place of the one
 * left by the previous item.
 */
package com.syvibex.mproduct.user_account.UserFollow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.adapter.ClickListener;
import com.syvibex.mproduct.InfoStream.adapter.FocusListener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class FollowInfoListAdapter extends BaseQuickAdapter<FollowInfoItem, BaseViewHolder> {

    private FocusListener<FollowInfoItem> focusListener;
    private ClickListener<FollowInfoItem> headerClickListener;

    public void setFocusListener(FocusListener<FollowInfoItem> focusListener) {
        this.focusListener = focusListener;
    }

    public void setHeaderClickListener(ClickListener<FollowInfoItem> headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public FollowInfoListAdapter() {
        super(R.layout.item_follow_info_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FollowInfoItem followInfoItem) {
        ImageView userHead = holder.findView(R.id.focus_user_head);
        // The avatar is optional in the row; when it is missing, the image load and the header
        // click are both skipped.
        if (userHead != null) {
            //加载用户头像
            ImageLoaderUtil.loadUserHead(followInfoItem.getAvatarUrl(), userHead);
            userHead.setOnClickListener(v -> {
                if (headerClickListener != null) {
                    headerClickListener.OnClick(followInfoItem);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        holder.setText(R.id.focus_user_name, followInfoItem.getChannelTitle());
        holder.setText(R.id.focus_user_info, followInfoItem.getChannelDescription());

        // Unlike userHead, these two views are used without a null check, so the row layout must
        // contain both ids.
        ImageView focusUser = holder.findView(R.id.focus_user);
        ImageView unFocusUser = holder.findView(R.id.un_focus_user);

        // The self check comes first, so your own row shows neither button even if it is marked as
        // following.
        if (followInfoItem.isMyself()) {
            //是自己的话,都去掉
            focusUser.setVisibility(View.GONE);
            unFocusUser.setVisibility(View.GONE);
        } else if (followInfoItem.isFollowing()) {
            //已经关注了，显示取消关注
            focusUser.setVisibility(View.INVISIBLE);
            unFocusUser.setVisibility(View.VISIBLE);
            unFocusUser.setOnClickListener(v -> {
                if (focusListener != null) {
                    focusListener.unFocus(followInfoItem);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            //未关注，显示关注
            focusUser.setVisibility(View.VISIBLE);
            unFocusUser.setVisibility(View.INVISIBLE);
            focusUser.setOnClickListener(v -> {
                if (focusListener != null) {
                    focusListener.focus(followInfoItem);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
