/*
 * Draws a first-level comment row: avatar, bold user name, time and content. The name and content
 * are blue for admin comments and dark grey otherwise. The reply icon and the delete text are
 * visible only when the item is in admin view. When hidden they are INVISIBLE rather than GONE, so
 * they keep their space in the layout. Taps are passed to the listeners the fragment sets, which
 * open the reply input or delete the comment.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.widget.view.DebouncedOnClickListener;

public class FirstCommentItemProvider extends BaseItemProvider<CommentItemModel> {

    /**
     * The six-digit "#036BFF" is parsed as fully opaque, so it is the same color as "#FF036BFF" in
     * SecondCommentItemProvider.
     */
    public int black = Color.parseColor("#FF4A4A4A");
    public int blue = Color.parseColor("#036BFF");

    /**
     * Both listeners may be null; a tap then does nothing.
     */
    public Listener.ViewListener<CommentItemModel> onCommentClick;
    public Listener.ViewListener<CommentItemModel> onDeleteClick;

    public void setOnCommentClick(com.syvibex.mproduct.InfoStream.Listener.ViewListener<CommentItemModel> onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    public void setOnDeleteClick(com.syvibex.mproduct.InfoStream.Listener.ViewListener<CommentItemModel> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Every view lookup is null-checked, so a layout missing one of these IDs simply skips that
     * part.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, CommentItemModel commentItemModel) {
        ImageFilterView userHeadImageView = baseViewHolder.findView(R.id.comments_user_head);
        if (userHeadImageView != null) {
            ImageLoaderUtil.loadUserHead(commentItemModel.getUserAvatar(), userHeadImageView);
        }
        TextView userNameTextView = baseViewHolder.findView(R.id.comments_user_name);
        if (userNameTextView != null) {
            // setFakeBoldText draws the name bold through the paint, without needing a bold
            // typeface.
            userNameTextView.getPaint().setFakeBoldText(true);
            userNameTextView.setTextColor(commentItemModel.isAdminComment() ? blue : black);
            userNameTextView.setText(commentItemModel.getUserName());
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
        ImageView commentImageView = baseViewHolder.findView(R.id.user_comment);
        if (commentImageView != null) {
            commentImageView.setVisibility(commentItemModel.isAdminView() ? View.VISIBLE : View.INVISIBLE);
            // Listeners are set again on each bind, so a recycled row always calls back with the
            // item it currently shows.
            commentImageView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (onCommentClick != null) {
                        onCommentClick.onListener(commentItemModel);
                    }
                }
            });
        }
        TextView deleteTextView = baseViewHolder.findView(R.id.comments_content_delete);
        if (deleteTextView != null) {
            deleteTextView.setVisibility(commentItemModel.isAdminView() ? View.VISIBLE : View.INVISIBLE);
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
        // Must equal the item's getItemType so that CommentListAdapter routes first-level items to
        // this provider.
        return CommentItemProviderInterface.FIRST_RECOMMEND_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_comment;
    }
}
