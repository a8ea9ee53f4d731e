/*
 * Shows a lesson's comment list with pull-to-refresh and load-more, and hands data and the adapter
 * to the presenter. createView reads the course and lesson ids from the arguments, passes them to
 * the presenter, builds the list around the presenter's adapter and requests the first comments.
 * While the fragment is started, it listens on the event bus and reloads comments when a comment
 * event names its lesson.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.categroy.VideoCommentsPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCommentsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

	@InjectPresenter
	private VideoCommentsPresenter presenter;

	private int courseId;
	private int lessonId;

	/**
	 * 评论列表的数量
	 */
	private TextView commentsCount;

	/**
	 * 评论列表
	 */
	private RecyclerView commentsList;

	/**
	 * 刷新控件
	 */
	private BGARefreshLayout refreshLayout;

	private ImageView commentCourseImage;

	/**
	 * 评论列表的布局管理
	 */
	private LinearLayoutManager lm;

	/**
	 * Tracks attachment, not on-screen visibility: it is true between onAttach and onDetach.
	 */
	private boolean isVisible = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		isVisible = true;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		isVisible = false;
	}

	public boolean getVisible() {
		return isVisible;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle bundle = getArguments();

		// Without arguments a toast is shown but the view is still built, leaving both ids at 0.
		if (bundle == null) {

			ToastUtil.showCenterTextToast("评论加载失败");

		} else {

			this.courseId = bundle.getInt("courseId");
			this.lessonId = bundle.getInt("lessonId");

		}

		View contentView = LayoutInflater
			.from(container.getContext())
			.inflate(R.layout.fragment_video_comments_list, container, false);

		// The ids reach the presenter before the initial fetch below requests comments.
		initData();

		initView(contentView);

		presenter.getAllComments();

		return contentView;

	}

	private void initData() {
		presenter.setCourseId(courseId);
		presenter.setLessonId(lessonId);
	}

	private void initView(View contentView) {

		refreshLayout = contentView.findViewById(R.id.refresh_comments_layout);
		refreshLayout.setDelegate(this);
		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
		refreshLayout.setRefreshViewHolder(refreshViewHolder);

		// 评论数量
		commentsCount = contentView.findViewById(R.id.comments_count);

		// 获取列表控件
		commentsList = contentView.findViewById(R.id.comments_list);

		lm = new LinearLayoutManager(getContext());

		lm.setOrientation(LinearLayoutManager.VERTICAL);
		commentsList.setLayoutManager(lm);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		commentsList.setLayoutParams(lp);

		commentsList.setAdapter(presenter.getAdapter());

	}

	public void setCommentsCountText(int commentsCount) {
		// A count of 12 shows as "全部评论（12）".
		this.commentsCount.setText("全部评论（" + commentsCount + "）");

	}

	public VideoCommentsPresenter getPresenter() {

		return presenter;

	}

	@Override
	public void onStart() {
		super.onStart();

		// Registering here and unregistering in onStop keep the pairing balanced, because the
		// event bus rejects a second registration of the same subscriber.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UwaEventBus.CourseCommendMessageEvent event) {

		// The null check avoids unboxing a missing id, and only events for this fragment's lesson
		// reach the presenter.
		if (event.getId() != null && event.getId() == lessonId) {

			presenter.addCommentLessonComment();

		}

	}

	/**
	 * explain: 实现 BGARefreshLayout 的下拉刷新代理
	 * 下拉刷新，则重新加载评论列表
	 *
	 * @param refreshLayout refreshLayout
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// The indicator is closed at once, and the reload itself is passed true, unlike the
		// initial fetch.
		refreshLayout.endRefreshing();
		presenter.getAllComments(true);
	}

	/**
	 * 加载更多
	 *
	 * @param refreshLayout
	 * @return
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

		// Returning false tells the layout that no load-more is running. A request is made only
		// when nothing is loading, the presenter has not marked all comments loaded, and
		// listCanShowMore is false.
		if (refreshLayout.isLoadingMore() || listCanShowMore() || presenter.isCommentsIsLoaded()) {

			return false;

		} else {

			presenter.getAllComments();

			return true;

		}

	}

	public BGARefreshLayout getRefreshLayout() {

		return this.refreshLayout;

	}


	/**
	 * 判断 列表控件是否允许显示更多
	 *
	 * @return boolean
	 */
	public boolean listCanShowMore() {

		// With no completely visible item the position is -1, so getChildAt returns null and the
		// visibility check throws. The catch then returns false, which lets load-more proceed.
		int lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition();

		boolean itemViewCompletelyVisiblePosition = false;

		try {

			itemViewCompletelyVisiblePosition = isVisible(commentsList.getChildAt(lastVisiblePosition));

		} catch (Exception e) {

			e.printStackTrace();

			return false;

		}

		// True means the child at that position is not visible, which blocks load-more.
		return !itemViewCompletelyVisiblePosition;

	}

	/**
	 * desc : 判断 控件 是否可见
	 *
	 * @param target 控件
	 * @return boolean
	 */
	private boolean isVisible(View target) {

		Rect currentViewRect = new Rect();

		// getLocalVisibleRect returns true when any part of the view is visible on screen.
		return target.getLocalVisibleRect(currentViewRect);

	}

}
