/*
 * Renders the replies under one comment: avatar, user name, formatted creation time, content, and
 * the same reply-target name on every row. Each row's container gets a background chosen by its
 * position so the group reads as one card. A single reply gets the all-rounded shape, the first of
 * several gets the top shape and the last gets the bottom shape.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DateUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.List;

public class VideoSecondCommentsListAdapter extends RecyclerView.Adapter<VideoSecondCommentsListAdapter.VideoSecondCommentsListViewHolder> {

    /**
     * One shared name written into every row's reply-name view; it is not taken from each reply.
     */
    private String replayUserName;
    /**
     * Stored as given; getItemCount reads its size directly, so it must not be null.
     */
    private List<CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean> repliesBeanList;

    public VideoSecondCommentsListAdapter(String replayUserName, List<CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean> repliesBeanList) {
        this.replayUserName = replayUserName;
        this.repliesBeanList = repliesBeanList;
    }

    @NonNull
    @Override
    public VideoSecondCommentsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_comments_list, parent, false);
        return new VideoSecondCommentsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSecondCommentsListViewHolder holder, int position) {
        // Each reply bean is read without a null check.
        CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean bean = repliesBeanList.get(position);
        ImageLoaderUtil.loadImage(bean.getUserAvatar(), holder.userHead);
        holder.userName.setText(bean.getUserName());
        // createTime becomes display text through DateUtil.timeStampToDate.
        holder.commentTime.setText(DateUtil.timeStampToDate(bean.getCreateTime()));
        holder.commentContent.setText(bean.getContent());
        holder.replayUserName.setText(this.replayUserName);

        // Example: with 1 reply, row 0 gets the all-rounded shape; with 3 replies, row 0 gets top,
        // row 2 gets bottom, and row 1 gets no background call here, so it keeps the background
        // its view already has.
        if (repliesBeanList.size() == 1) {
            holder.second_comments.setBackgroundResource(R.drawable.shape_second_comments_back_all_r);
        } else if (position == 0) {
            holder.second_comments.setBackgroundResource(R.drawable.shape_second_comments_back_top_r);
        } else if (position == repliesBeanList.size() - 1) {
            holder.second_comments.setBackgroundResource(R.drawable.shape_second_comments_back_bottom_r);
        }
    }

    @Override
    public int getItemCount() {
        return this.repliesBeanList.size();
    }

    /**
     * Looks up the row views once at creation so binding does no view searches.
     */
    public static class VideoSecondCommentsListViewHolder extends RecyclerView.ViewHolder {
        ImageView userHead;
        TextView userName;
        TextView commentTime;
        TextView commentContent;
        TextView replayUserName;
        ConstraintLayout second_comments;
        public VideoSecondCommentsListViewHolder(View itemView) {
            super(itemView);
            // second_comments is the container whose background carries the rounded shape.
            second_comments = itemView.findViewById(R.id.second_comments_content);
            userHead = itemView.findViewById(R.id.comments_user_head);
            userName = itemView.findViewById(R.id.comments_user_name);
            commentTime = itemView.findViewById(R.id.comments_time);
            commentContent = itemView.findViewById(R.id.comments_content);
            replayUserName = itemView.findViewById(R.id.replay_user_name);
        }
    }
}
