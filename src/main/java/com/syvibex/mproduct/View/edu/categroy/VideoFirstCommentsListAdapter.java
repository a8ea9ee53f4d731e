/*
 * Binds top-level video comments into a RecyclerView, each comment with its own nested list of
 * replies. Every bind fills the avatar, name, formatted time and text, and wires the reply button
 * to the listener with the comment and its position. It also builds a fresh reply adapter and
 * layout manager for the nested list. The adapter reads dataBeanList directly for counts and
 * binding.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CommentsApi.CommentsApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DateUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoFirstCommentsListAdapter extends RecyclerView.Adapter<VideoFirstCommentsListAdapter.VideoFirstCommentsListViewHolder> {

	/**
	 * The constructor and setDataBeanList replace this with the caller's list, so changes made to
	 * that list are what getItemCount and onBindViewHolder see.
	 */
	private List<CommentsApi.GetAllCommentsResultBean.DataBean> dataBeanList = new ArrayList<>();

	private VideoCommentsListAdapterListener listener;

	/**
	 * Taken from the parent in onCreateViewHolder and reused during binding to build the nested
	 * layout managers; RecyclerView creates a holder before binding it.
	 */
	private Context context;

	public VideoFirstCommentsListAdapter(List<CommentsApi.GetAllCommentsResultBean.DataBean> dataBeanList) {
		this.dataBeanList = dataBeanList;
	}

	@Override
	public VideoFirstCommentsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		context = parent.getContext();

		View itemView = LayoutInflater
			.from(context)
			.inflate(R.layout.item_video_first_comments_list, parent, false);

		VideoFirstCommentsListViewHolder holder = new VideoFirstCommentsListViewHolder(itemView);

		return holder;

	}

	@Override
	public void onBindViewHolder(VideoFirstCommentsListViewHolder holder, int position) {

		CommentsApi.GetAllCommentsResultBean.DataBean dataBean = dataBeanList.get(position);

		ImageLoaderUtil.loadImage(dataBean.getUserAvatar(), holder.userHead);
		holder.userName.setText(dataBean.getUserName());
		holder.commentTime.setText(DateUtil.timeStampToDate(dataBean.getCreateTime()));
		holder.commentContent.setText(dataBean.getContent());

		// 用户回复，回调当前父级评论及其位置
		holder.userComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (listener != null) {

					// The position passed is the one captured when this row was bound.
					listener.addSecondComment(dataBean, position);

				}

				SensorsDataAutoTrackHelper.trackViewOnClick(view);

			}
		});

		List<CommentsApi.GetAllCommentsResultBean.DataBean.RepliesBean> replies = dataBean.getReplies();

		// With null replies the nested list is cleared, so a recycled holder does not keep showing
		// the previous item's replies.
		if (replies != null) {

			// The reply adapter also receives the parent comment's user name alongside the
			// replies.
			VideoSecondCommentsListAdapter secondAdapter = new VideoSecondCommentsListAdapter(dataBean.getUserName(), replies);

			// 获取RecyclerView控件，并且加上LinearLayoutManager的线性管理器
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);

			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			holder.secondCommentsList.setLayoutManager(layoutManager);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.secondCommentsList.setLayoutParams(lp);

			holder.secondCommentsList.setAdapter(secondAdapter);

		} else {

			holder.secondCommentsList.setAdapter(null);

		}

	}

	@Override
	public int getItemCount() {
		return dataBeanList.size();
	}

	/**
	 * Text and avatar views are looked up inside the first_comment sub-view, while the reply list
	 * is found directly on the item view.
	 */
	public static class VideoFirstCommentsListViewHolder extends RecyclerView.ViewHolder {

		ImageView userHead;
		TextView userName;
		TextView commentTime;
		TextView commentContent;
		ImageView userComment;
		RecyclerView secondCommentsList;

		public VideoFirstCommentsListViewHolder(View itemView) {
			super(itemView);

			this.userHead = findFirstComment(itemView).findViewById(R.id.comments_user_head);
			this.userComment = findFirstComment(itemView).findViewById(R.id.user_comment);
			this.userName = findFirstComment(itemView).findViewById(R.id.comments_user_name);
			this.commentTime = findFirstComment(itemView).findViewById(R.id.comments_time);
			this.commentContent = findFirstComment(itemView).findViewById(R.id.comments_content);
			this.secondCommentsList = findSecondComments(itemView);

		}

	}

	public interface VideoCommentsListAdapterListener {

		void addSecondComment(CommentsApi.GetAllCommentsResultBean.DataBean dataBean, int position);

	}

	/**
	 * Each call does a fresh lookup, and the holder constructor calls it once per field.
	 */
	private static View findFirstComment(View itemView) {
		return itemView.findViewById(R.id.first_comment);
	}

	private static RecyclerView findSecondComments(View itemView) {
		return itemView.findViewById(R.id.second_comments_list);
	}

	public void setListener(VideoCommentsListAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the reference changes; no change notification is sent from here.
	 */
	public void setDataBeanList(List<CommentsApi.GetAllCommentsResultBean.DataBean> dataBeanList) {
		this.dataBeanList = dataBeanList;
	}

}
