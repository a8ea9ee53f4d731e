/*
 * Draws a reply row: avatar, bold user name, the bold name of the user being answered, time and
 * content. The name and content are blue for admin comments. Only a delete action is offered. It
 * is visible when the item is in admin view and INVISIBLE otherwise, and taps go to the listener
 * the fragment sets.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.view.DebouncedOnClickListener;

public class SecondCommentItemProvider extends BaseItemProvider<CommentItemModel> {

    public int black = Color.parseColor("#FF4A4A4A");
    public int blue = Color.parseColor("#FF036BFF");

    /**
     * May be null, in which case delete taps do nothing.
     */
    public Listener.ViewListener<CommentItemModel> onDeleteClick;

    public void setOnDeleteClick(com.syvibex.mproduct.InfoStream.Listener.ViewListener<CommentItemModel> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CommentItemModel commentItemModel) {
        // Every view lookup is null-checked, so a layout without one of these IDs just leaves that
        // part out.
        ImageFilterView userHeadImageView = baseViewHolder.findView(R.id.comments_user_head);
        if (userHeadImageView != null) {
            ImageLoaderUtil.loadUserHead(commentItemModel.getUserAvatar(), userHeadImageView);
        }
        TextView userNameTextView = baseViewHolder.findView(R.id.comments_user_name);
        if (userNameTextView != null) {
            userNameTextView.getPaint().setFakeBoldText(true);
            userNameTextView.setTextColor(commentItemModel.isAdminComment() ? blue : black);
            userNameTextView.setText(commentItemModel.getUserName());
        }
        // The reply target comes from getReplayName, which addUserComment fills with the parent's
        // user name for newly posted replies.
        TextView replayTextView = baseViewHolder.findView(R.id.replay_user_name);
        if (replayTextView != null) {
            replayTextView.getPaint().setFakeBoldText(true);
            replayTextView.setText(commentItemModel.getReplayName());
        }
        TextView createTimeTextView = baseViewHolder.findView(R.id.comments_time);
        if (createTimeTextView != null) {
            createTimeTextView.setText(commentItemModel.getCreateTime());
        }
        TextView userCommentContentTextView = baseViewHolder.findView(R.id.comments_content);
        if (userCommentContentTextView != null) {
            userCommentContentTextView.setText(commentItemModel.getCommentContent());
            userCommentContentTextView.setTextColor(commentItemModel.isAdminComment() ? blue : black);
        }
        TextView deleteTextView = baseViewHolder.findView(R.id.comments_content_delete);
        if (deleteTextView != null) {
            deleteTextView.setVisibility(commentItemModel.isAdminView() ? View.VISIBLE : View.INVISIBLE);
            // Rebound on each bind, so a recycled row deletes the item it currently shows.
            deleteTextView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (onDeleteClick != null) {
                        onDeleteClick.onListener(commentItemModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType() {
        // addUserComment calls setViewType with this same value for new replies, so that they are
        // routed here.
        return CommentItemProviderInterface.SECOND_RECOMMEND_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_comment;
    }
}
