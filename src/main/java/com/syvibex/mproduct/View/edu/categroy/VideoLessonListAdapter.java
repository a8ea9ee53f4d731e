/*
 * Shows lesson titles in a RecyclerView and highlights one row as the selected lesson. The
 * constructor falls back to an empty list and position 0 when it gets a null list or a position at
 * or past the list size. Clicking a row hands that lesson bean and its position to the registered
 * listener. The adapter does not move the highlight on its own, so the caller must call
 * upDataSelectView, which redraws only the old and new rows.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

// 视频课程列表适配器
public class VideoLessonListAdapter extends RecyclerView.Adapter<VideoLessonListAdapter.VideoLessonListViewHolder> {

    /**
     * Compared with each bound position in onBindViewHolder and changed only through
     * upDataSelectView.
     */
    private int selectPosition; // 当前选择的视频位置, 即已经播放的视频位置
    // 监听
    public interface VideoLessonListAdapterListener {
        /**
         * Called from a row click with the non-null lesson bean and the position captured when
         * that row was bound.
         */
        void tryToWatch(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean videoUrl, int playPosition);
    }
    /**
     * Stays null until setListener is called; while null, clicks reach only the analytics
     * tracking.
     */
    private VideoLessonListAdapterListener listener = null;

    private List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> courseInfoList;

    /**
     * Example: with 3 lessons and selectPosition 5, the adapter starts with an empty list and
     * position 0, so no rows show; with selectPosition 1 it keeps the caller's list reference as
     * given.
     */
    public VideoLessonListAdapter(int selectPosition, List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> courseInfoList) {
        if (courseInfoList == null || selectPosition >= courseInfoList.size()) {
            this.selectPosition = 0;
            this.courseInfoList = new ArrayList<>();
        } else {
            this.selectPosition = selectPosition;
            this.courseInfoList = courseInfoList;
        }
    }

    @NonNull
    @Override
    public VideoLessonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_lesson_list, parent, false);
        return new VideoLessonListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoLessonListViewHolder holder, int position) {
        // A null entry shows an empty title, and its click never reaches the listener.
        CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean bean = courseInfoList.get(position);
        if (bean != null) {
            holder.videoLesson.setText(bean.getTitle());
        } else {
            holder.videoLesson.setText("");
        }
        // A new click listener is made on every bind, capturing this bind's bean and position.
        holder.videoLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && bean != null) {
                    listener.tryToWatch(bean, position);
                }
                // Click tracking runs on every click, even when there is no listener or the bean
                // is null.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both branches set a background because holders are reused; without the unselected case a
        // recycled row could stay highlighted.
        if (position == selectPosition) {
            holder.uoDataSelectView(true);
        } else {
            holder.uoDataSelectView(false);
        }
    }

    @Override
    public int getItemCount() {
        return courseInfoList.size();
    }


    public static class VideoLessonListViewHolder extends RecyclerView.ViewHolder {
        private TextView videoLesson;
        /**
         * Drawable resource ids that uoDataSelectView applies as the title's background.
         */
        private int selectBgColorDrawable = R.drawable.shape_item_lesson_list_is_select;
        private int unselectBgColorDrawable = R.drawable.shape_item_lesson_list_not_select;
        public VideoLessonListViewHolder(View itemView) {
            super(itemView);
            videoLesson = itemView.findViewById(R.id.video_lesson_list_item);
        }

        public void uoDataSelectView(boolean isSelect) {
            if (isSelect) {
                videoLesson.setBackgroundResource(selectBgColorDrawable);
            } else {
                videoLesson.setBackgroundResource(unselectBgColorDrawable);
            }
        }
    }

    public void setListener(VideoLessonListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Example: moving from 0 to 2 stores 2 and notifies rows 0 and 2, and each rebind picks its
     * background by comparing with selectPosition. The same position does nothing, and an index at
     * or past the list size is ignored.
     */
    public void upDataSelectView(int newSelectPosition) {
        if (newSelectPosition >= courseInfoList.size()) {
            return;
        }
        if (selectPosition != newSelectPosition) {
            int lastSelect = this.selectPosition;
            this.selectPosition = newSelectPosition;
            notifyItemChanged(lastSelect);
            notifyItemChanged(this.selectPosition);
        }
    }
}
