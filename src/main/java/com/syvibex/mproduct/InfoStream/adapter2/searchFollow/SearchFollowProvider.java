/*
 * Binds FollowItem rows to the user follow layout and routes their clicks. A tap on the avatar
 * goes to an optional head listener. Taps on the follow or unfollow button go through onChildClick
 * to an optional ViewDataClick listener, together with the tapped view. The follow button shows
 * only when isShowButton is true and isFocus is false, and the unfollow button only when both are
 * true, so at most one is visible.
 */
package com.syvibex.mproduct.InfoStream.adapter2.searchFollow;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class SearchFollowProvider extends AbstractBaseInfoStreamProvider {

    private Listener.ViewDataClick<FollowItem> viewDataClickListener;
    private Listener.DataClick<FollowItem> headClickListener;

    public SearchFollowProvider() {
        // Registering both button ids makes taps on them reach onChildClick; the listener tells
        // them apart by the view it receives.
        addChildClickViewIds(R.id.focus_user, R.id.un_focus_user);
    }

    public void setClickListener(Listener.ViewDataClick<FollowItem> listener) {
        this.viewDataClickListener = listener;
    }

    public void setHeadClickListener(Listener.DataClick<FollowItem> headClickListener) {
        this.headClickListener = headClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        if (data instanceof FollowItem) {
            FollowItem followItem = (FollowItem) data;
            ImageView head = helper.findView(R.id.focus_user_head);
            ImageLoaderUtil.loadUserHead(followItem.getImageUrl(), head);
            if (head != null) {
                // Each bind replaces the avatar's click listener with one tied to this row's item.
                // headClickListener is read at tap time, so a listener set after binding still
                // applies.
                head.setOnClickListener(v -> {
                    if (headClickListener != null) {
                        headClickListener.onClick(followItem);
                    }
                    // Runs even when no head listener is set, so every avatar tap is reported.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            View focusView = helper.findView(R.id.focus_user);
            if (focusView != null) {
                // With type UNFOLLOW the follow button is hidden and the unfollow button shown;
                // with an empty type both are hidden.
                helper.setVisible(R.id.focus_user, followItem.isShowButton() && !followItem.isFocus());
            }
            View unFocusView = helper.findView(R.id.un_focus_user);
            if (unFocusView != null) {
                helper.setVisible(R.id.un_focus_user, followItem.isShowButton() && followItem.isFocus());
            }
            helper.setText(R.id.focus_user_name, followItem.getTitle());
            helper.setText(R.id.focus_user_info, followItem.getText());
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // A tap is forwarded only when a listener is set and the row holds a FollowItem.
        if (viewDataClickListener != null && data != null && data instanceof FollowItem) {
            viewDataClickListener.onClick(view, (FollowItem) data);
        }
    }

    @Override
    public int getItemViewType() {
        // Matches FollowItem.getInfoStreamType.
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_user_focus;
    }
}
